/*
 * Form screen for a new camera contract. The phone field gets RussiaPhoneFormatter, Next asks the
 * presenter to create the agreement, and the presenter answers through init, nextStep or
 * terminate. A terminate message is shown as an alert tagged TAG_EXIT. The alert's result arrives
 * as a broadcast routed to onReceive, which leaves for the objects list, or for the empty-objects
 * screen when there are no managers.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import android.os.Bundle
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityAddCameraContractBinding
import com.dordatec.gulfstream.models.AddCameraContractModel
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.presenters.AddCameraContractPresenter
import com.dordatec.gulfstream.screens.ToolbarActivity2
import com.dordatec.gulfstream.screens.objects.ObjectsActivity
import com.dordatec.gulfstream.screens.objects.ObjectsIsEmptyActivity
import com.dordatec.gulfstream.utils.phoneformatters.RussiaPhoneFormatter
import com.dordatec.gulfstream.views.AddCameraContractView
import moxy.presenter.InjectPresenter

/**
 * First step of adding an IP camera as a new object: the object name and contact phone make a
 * video monitoring agreement request, whose id goes on to the camera's QR code scan.
 */
class AddCameraContractActivity : ToolbarActivity2<ActivityAddCameraContractBinding>(R.layout.activity_add_camera_contract), AddCameraContractView {

    companion object {
        private const val TAG_EXIT = "TAG_EXIT"
    }

    @InjectPresenter
    lateinit var presenter: AddCameraContractPresenter

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // The alert result is read in onReceive from broadcasts of this action; registering it
        // here covers every dialog this screen shows.
        receiver(::onReceive, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
        supportActionBar?.setTitle("")
        binding.etNumber.addTextChangedListener(RussiaPhoneFormatter())
        binding.btnNext.setOnClickListener { presenter.createNewAgreement() }
        // The binding observes no field of the model: a tick binds again, so Next follows model.agree.
        binding.cbAgreement.setOnClickListener { binding.invalidateAll() }
    }

    override fun init(model: AddCameraContractModel) {
        binding.model = model
    }

    override fun nextStep(requestId: Int) {
        // CLEAR_TOP removes the screens above an existing QR reader in the task; the request id
        // goes on as "id".
        showActivity(QrCodeReaderActivity::class, bundle("id" to requestId), Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    override fun terminate(message: String) {
        showDialog(AlertFragment::class, AlertFragment.args(message = message), TAG_EXIT)
    }

    private fun onReceive(intent: Intent) {
        AlertResult.fromIntent(intent)?.let {
            when (it.tag) {
                // Results with any other tag are ignored.
                TAG_EXIT -> showActivity(if (ObjectManager.getAllManagers().isEmpty()) ObjectsIsEmptyActivity::class else ObjectsActivity::class)
            }
        }
    }
}
