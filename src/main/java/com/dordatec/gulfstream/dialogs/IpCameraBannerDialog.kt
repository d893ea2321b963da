/*
 * Shows a full-screen banner dialog for one promo, opened through showIfNeeded and backed by
 * IpCameraBannerPresenter. The presenter passes the promo in through init, which stores it in the
 * data binding. It toggles the in-layout progress view through showProgress and dismiss, and
 * closes the dialog through exit. The close button and a tap on the backdrop close the dialog. The
 * More button closes it and navigates to that promo. Every callback that touches binding relies on
 * onCreateDialog having set it first.
 */
package com.dordatec.gulfstream.dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.navigation.findNavView
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.controls.ProgressView
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.showDialog
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.DialogIpCameraBannerBinding
import com.dordatec.gulfstream.fragments.PromosFragmentDirections
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.promos.PromoModel
import com.dordatec.gulfstream.presenters.IpCameraBannerPresenter
import com.dordatec.gulfstream.views.IpCameraBannerView
import kotlinx.coroutines.Job
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import moxy.viewstate.strategy.StateStrategyType

class IpCameraBannerDialog : MvpAppCompatDialogFragment(), IpCameraBannerView {

    companion object {

        /**
         * Clears shouldShowIpFullBanner before showing, so a second call does nothing until that
         * flag is set again, whatever the viewed check returns.
         */
        fun showIfNeeded(activity: Activity) {
            if (Settings.shouldShowIpFullBanner && !Settings.isIpFullBannerAlreadyViewed()) {
                Settings.shouldShowIpFullBanner = false
                showDialog(activity, IpCameraBannerDialog::class, tag = buildTag(IpCameraBannerDialog::class))
            }
        }
    }

    private val presenter: IpCameraBannerPresenter by moxyPresenter { IpCameraBannerPresenter() }

    private lateinit var binding: DialogIpCameraBannerBinding

    /**
     * Runs under the AddToEndSingleByTagStateStrategy with tag TAG_PROGRESS.
     */
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun dismissProgress() = super.dismissProgress()

    override fun onCreateDialog(inState: Bundle?): Dialog {
        val d = Dialog(requireActivity(), R.style.DialogSolid_WindowTransparent_NoShadow_MatchParent)
        d.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Inflates with a null parent and sets the root as the dialog's content, so the style and
        // the match-parent layout set above size the view.
        DataBindingUtil.bind<DialogIpCameraBannerBinding>(
            LayoutInflater.from(requireContext()).inflate(R.layout.dialog_ip_camera_banner, null))?.let {
            binding = it
            d.setContentView(it.root)
            it.btnClose.setOnClickListener { dismissAllowingStateLoss() }
            it.btnMore.setOnClickListener { onMoreClick() }
            it.root.setOnClickListener { dismissAllowingStateLoss() }
        }

        return d
    }

    // Switches to the "more" tab, opens the promo list and then the shown promo
    private fun onMoreClick(): Job = lifecycleScope.launchHere {
        dismissAllowingStateLoss()
        findNavView(this@IpCameraBannerDialog)?.selectTab(R.xml.nav_more)
        findNavView(this@IpCameraBannerDialog)?.popCurrentToRoot()
        findNavView(this@IpCameraBannerDialog)?.currentNavController?.navigate(R.id.action_more_to_promos)
        findNavView(this@IpCameraBannerDialog)?.currentNavController?.navigate(
            PromosFragmentDirections.actionPromosToPromo(binding.model ?: return@launchHere))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Applies the same match-parent size again once the activity is created, matching the call
        // in onCreateDialog.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun showProgress(mode: ProgressMode) {
        ProgressView.show(this, mode, null, binding.progressView)
    }

    /**
     * Only hides the progress overlay and leaves the dialog open; closing uses
     * dismissAllowingStateLoss.
     */
    override fun dismiss() {
        ProgressView.dismiss(this, null, binding.progressView)
    }

    override fun init(model: PromoModel) {
        // onMoreClick reads this model to choose the promo it opens.
        binding.model = model
    }

    override fun exit() {
        dismissAllowingStateLoss()
    }
}
