/*
 * Lets the user pick a camera model for an IP camera that arrives as an IpCameraInfo under the
 * "model" intent extra, together with a request id under "id". The presenter is built from that
 * camera's serial and supplies the view model bound to the list and the Next button. On Next, the
 * chosen model's type name is written into the same IpCameraInfo, which is then forwarded with the
 * unchanged request id to AddWifiHelpActivity.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.briletec.ui.decorations.DividerDecoration
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.IpCameraModelsAdapter
import com.dordatec.gulfstream.databinding.ActivityIpCameraModelSelectionBinding
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.presenters.IpCameraModelSelectionPresenter
import com.dordatec.gulfstream.screens.ToolbarActivity2
import com.dordatec.gulfstream.viewmodels.IpCameraModelSelectionViewModel
import com.dordatec.gulfstream.views.IpCameraModelSelectionView
import moxy.ktx.moxyPresenter

class IpCameraModelSelectionActivity : ToolbarActivity2<ActivityIpCameraModelSelectionBinding>(R.layout.activity_ip_camera_model_selection),
    IpCameraModelSelectionView {

    companion object {
        /**
         * Opens AddWifiHelpActivity with CLEAR_TOP and request code -1, packing the id and the
         * camera info under the same "id" and "model" keys this screen reads.
         */
        fun showAddScreenByModel(activity: Activity, requestId: Int, ipCameraInfo: IpCameraInfo) {
            val args = bundle("id" to requestId, "model" to ipCameraInfo)
            activity.showActivity(AddWifiHelpActivity::class, args, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        }
    }

    /**
     * The exception is raised on first access, which happens when the presenter is created or when
     * Next is clicked, not at launch.
     */
    private val ipCameraInfo by lazy {
        (intent.getObject("model") as IpCameraInfo?) ?: throw IllegalArgumentException("ipCameraInfo must not be null")
    }

    /**
     * Read from the intent on every access; -1 when the extra is absent.
     */
    private val requestId get() = intent.getIntExtra("id", -1)

    private val presenter: IpCameraModelSelectionPresenter by moxyPresenter {
        // The serial must be present, or creating the presenter throws.
        IpCameraModelSelectionPresenter(
                ipCameraInfo.serial ?: throw IllegalArgumentException("serial must not be null")
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter callback invalidates every binding, so views bound to the selection (such as
        // the Next button) refresh when an item is picked.
        binding.rvItems.adapter = IpCameraModelsAdapter { binding.invalidateAll() }
        binding.rvItems.addItemDecoration(DividerDecoration(this, colorId = android.R.color.transparent, orientation = 1))
        binding.btnNext.setOnClickListener { onNextClick() }
    }

    override fun init(model: IpCameraModelSelectionViewModel) {
        binding.model = model
    }

    private fun onNextClick() {
        // With nothing selected, model is set to null and the next screen still opens.
        ipCameraInfo.model = presenter.model.selected?.type?.nameText
        showAddScreenByModel(this, requestId, ipCameraInfo)
    }
}
