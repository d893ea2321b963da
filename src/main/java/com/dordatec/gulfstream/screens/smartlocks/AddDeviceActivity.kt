/*
 * Lists the device types the user can add and opens the contract screen for the one tapped. Moxy
 * injects the presenter through the binder class, and the presenter hands over the list through
 * init, which relies on the adapter created in onCreate.
 */
package com.dordatec.gulfstream.screens.smartlocks

import android.content.Intent
import android.os.Bundle
import com.briletec.ui.utils.showActivity
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.AddDeviceAdapter
import com.dordatec.gulfstream.databinding.ActivityAddDeviceBinding
import com.dordatec.gulfstream.models.Device
import com.dordatec.gulfstream.presenters.smartlocks.AddDevicePresenter
import com.dordatec.gulfstream.screens.ToolbarActivity2
import com.dordatec.gulfstream.screens.ipcameras.AddCameraContractActivity
import com.dordatec.gulfstream.views.AddDeviceView
import moxy.presenter.InjectPresenter

class AddDeviceActivity : ToolbarActivity2<ActivityAddDeviceBinding>(R.layout.activity_add_device), AddDeviceView {

    @InjectPresenter
    lateinit var presenter: AddDevicePresenter

    lateinit var adapter: AddDeviceAdapter

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        // onClick is passed as the item click callback.
        adapter = AddDeviceAdapter(applicationContext, mutableListOf(), ::onClick)
        binding.rvItems.adapter = adapter
    }

    override fun init(devices: List<Device>) {
        adapter.animateTo(devices)
    }

    fun onClick(item: Device?) {
        // The device is chosen by the string resource id of its name. A null item or any other id
        // does nothing.
        when (item?.nameId) {
            // CLEAR_TOP clears any activities above the target if it is already in the back stack.
            R.string.smart_lock -> showActivity(AddSmartLockContractActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
            R.string.ip_camera -> showActivity(AddCameraContractActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        }
    }

}
