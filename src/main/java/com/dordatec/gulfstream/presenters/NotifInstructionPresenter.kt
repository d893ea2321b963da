/*
 * Builds a help screen about notification settings. It always adds two general sections, then at
 * most one section for the device's manufacturer, and sends the list to the view once
 * onFirstViewAttach calls init.
 */
package com.dordatec.gulfstream.presenters

import android.os.Build
import com.briletec.mvp.BasePresenter
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.viewmodels.SectionViewModel
import com.dordatec.gulfstream.viewmodels.TextViewModel
import com.dordatec.gulfstream.views.NotifInstructionView
import moxy.InjectViewState
import com.dordatec.gulfstream.views.`NotifInstructionView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@InjectViewState
class NotifInstructionPresenter : BasePresenter<NotifInstructionView>() {

    /**
     * Holds SectionViewModel entries; each section's children carry a text resource id rather than
     * resolved text.
     */
    val model = arrayListOf<Any>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        init()
    }

    fun init() {
        // Build.MANUFACTURER is the device maker's name as reported by the system; it is only
        // compared below, never shown.
        val modelPhone = Build.MANUFACTURER
        model.add(
            SectionViewModel(
                title = string(R.string.how_to_high_priority_to_notifications)
            ).apply {
                children.add(
                    TextViewModel(textResId = R.string.how_to_high_priority_to_notifications_details)
                )
            }
        )
        model.add(
            SectionViewModel(
                title = string(R.string.how_notifications_can_be_blocked)
            ).apply {
                children.add(
                    TextViewModel(textResId = R.string.how_notifications_can_be_blocked_details)
                )
            }
        )

        // Vendor-specific instructions, matched by manufacturer name
        when {
            // contains with ignoreCase true matches anywhere in the name, in any letter case. The
            // when stops at the first matching branch, so at most one vendor section is added, and
            // other makers get none.
            modelPhone.contains(string(R.string.xiaomi), true) -> {
                model.add(
                    SectionViewModel(
                        title = string(R.string.how_to_set_up_notifications_for_xiaomi)
                    ).apply {
                        children.add(
                            TextViewModel(textResId = R.string.how_to_set_up_notifications_for_xiaomi_details)
                        )
                    }
                )
            }
            modelPhone.contains(string(R.string.meizu), true) -> {
                model.add(
                    SectionViewModel(
                        title = string(R.string.how_to_set_up_notifications_for_meizu)
                    ).apply {
                        children.add(
                            TextViewModel(textResId = R.string.how_to_set_up_notifications_for_meizu_details)
                        )
                    }
                )
            }
        }

        // The whole list is sent in one call after all sections are added, so the view never
        // receives a partial list.
        viewState.submitList(model)
    }
}

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `NotifInstructionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `NotifInstructionView$$State`()
}
