/*
 * Sends a picked date range to the suspension server and closes the picker on success.
 * confirmPeriod runs each network request on the IO dispatcher. In edit mode it changes the dates
 * of suspension suspensionId. Otherwise it loads the list of reasons, picks one and creates a new
 * suspension.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.suspensions.Period
import com.dordatec.gulfstream.models.suspensions.Reason
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.SuspensionService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.SuspendPickerView
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.presenterScope
import com.dordatec.gulfstream.views.`SuspendPickerView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class SuspendPickerPresenter(private val suspensionId: Int) : AppPresenter<SuspendPickerView>() {

    // -1 means a new suspension is being created
    val isEditMode get() = suspensionId != -1

    fun confirmPeriod(start: Calendar?, end: Calendar?): Job = withProgress(presenterScope.launchHere {
        // If either date is missing, nothing is sent and the view stays open.
        if (start == null || end == null) return@launchHere
        val isSuccess = if (isEditMode) {
            withContext(Dispatchers.IO) {
                SuspensionService.changeDates(suspensionId, Period(start, end))
                    .call<ApiResult<Any>>(this@SuspendPickerPresenter)
                    .isSuccess
            }
        } else {
            // If there is no result, or no entry is flagged isDefault, a default-constructed
            // Reason is sent instead.
            val reason = withContext(Dispatchers.IO) { SuspensionService.reasons().call<ApiResult<Array<Reason>>>(this@SuspendPickerPresenter).result() }
                ?.firstOrNull { it.isDefault } ?: Reason()
            withContext(Dispatchers.IO) {
                // The new suspension is tied to the id of the current ObjectManager instance, not
                // to suspensionId, which is -1 here.
                SuspensionService.create(ObjectManager.getInstance().id, Period(start, end), reason)
                    .call<ApiResult<Any>>(this@SuspendPickerPresenter)
                    .isSuccess
            }
        }
        // A failed request keeps the picker open so the user can try again.
        if (isSuccess) viewState.exit()
    }, ProgressMode.ACTION)
}

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `SuspendPickerPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new view state object.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `SuspendPickerView$$State`()
}
