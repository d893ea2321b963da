/*
 * A help step in camera setup. The presenter is built from the camera type carried in the
 * launching intent, falling back to LOOC when no model is present, and it hands a view model back
 * through init for data binding. Ticking the indicator checkbox is forwarded to the presenter, and
 * the next button reopens SoftAddActivity with the same extras.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import android.os.Bundle
import com.briletec.ui.utils.showActivity
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivitySoftAddHelpBinding
import com.dordatec.gulfstream.models.ipcameras.IpCameraType
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.presenters.SoftAddHelpPresenter
import com.dordatec.gulfstream.screens.ToolbarActivity2
import com.dordatec.gulfstream.viewmodels.SoftAddHelpViewModel
import com.dordatec.gulfstream.views.SoftAddHelpView
import moxy.ktx.moxyPresenter

class SoftAddHelpActivity : ToolbarActivity2<ActivitySoftAddHelpBinding>(R.layout.activity_soft_add_help), SoftAddHelpView {

    private val presenter by moxyPresenter {
        SoftAddHelpPresenter(info?.type ?: IpCameraType.LOOC)
    }

    /**
     * Read from the intent on each access rather than cached.
     */
    private val info get() = intent.getObject<IpCameraInfo>("model")

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        binding.run {
            cbIndicator.setOnCheckedChangeListener { _, isChecked -> presenter.changeChecked(isChecked) }
            btnNext.setOnClickListener { onNextClick() }
        }
    }

    override fun init(model: SoftAddHelpViewModel) {
        binding.model = model
    }

    private fun onNextClick() {
        // Passes the incoming extras through unchanged, so the model, id and wifi set by
        // WifiPassActivity reach SoftAddActivity.
        showActivity<SoftAddActivity>(intent.extras, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

}
