/*
 * Shows one device in a holder view and keeps it current while its type manager reloads. The
 * device lives in the fragment arguments. The manager's data list and state are observed once the
 * view exists, and each change ends in updateDeviceInternal, which redraws the holder and the
 * last-update label. The holder is built only in onActivityCreated, so a redraw before then
 * reaches nothing.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.view.View

import com.briletec.ui.utils.string
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.holders.DeviceHolder
import com.dordatec.gulfstream.databinding.FragmentDeviceControlBinding
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DevicePin
import com.dordatec.gulfstream.models.devices.manager.core.DeviceData
import com.dordatec.gulfstream.models.devices.manager.core.devicesByType

class DeviceControlFragment : ToolbarFragment2<FragmentDeviceControlBinding>(R.layout.fragment_device_control), DeviceFragment.DeviceUpdatable {

    private var deviceHolder: DeviceHolder? = null

    /**
     * Read from the arguments on every access, so the copy stored by updateDevice(device) is what
     * later reads return.
     */
    private val device: BaseDevice
        get() = arguments?.getObject<BaseDevice>("device") ?: throw IllegalArgumentException("Device must not be null")

    /**
     * Comes from the panel store entry for the whole device type, not for this serial; the cast
     * fails if that entry is not DeviceData.
     */
    private val lastUpdate: Long
        get() = (ObjectManager.getActualPanel().deviceStore[device.type] as DeviceData).lastUpdateMillis

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        devicesByType(device.type)?.let { manager ->
            // Pick up the fresh copy of this device whenever the manager reloads its list
            manager.data?.observe(viewLifecycleOwner) { list ->
                list?.firstOrNull { it.serial == device.serial }?.let { updateDevice(it) }
            }
            manager.state?.observe(viewLifecycleOwner) {
                // The spinner follows progress across the whole type, and the holder's current
                // item is redrawn so its label can switch between updating and the time.
                binding.srlItems.isRefreshing = manager.totalInProgress
                updateDevice()
            }
        }
    }

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)

        deviceHolder = DeviceHolder(binding.vDevice, true)
        updateDeviceInternal(device)

        binding.srlItems.setOnRefreshListener {
            devicesByType(device.type)?.reload()
        }
    }

    override fun updateDevice() {
        deviceHolder?.item?.let { updateDeviceInternal(it as BaseDevice) }
    }

    override fun updateDevice(device: BaseDevice?) {
        // Written back so the device getter returns the newest copy.
        arguments?.putSerializable("device", device)
        device?.let { updateDeviceInternal(it) }
    }

    private fun updateDeviceInternal(device: BaseDevice) {
        deviceHolder?.update(device)

        // A null serial is looked up as an empty string, and a type with no manager counts as not
        // in progress.
        val inProgress = devicesByType(device.type)?.inProgress(device.serial ?: "") ?: false
        binding.tvLastUpdate.text = if (inProgress) string(R.string.info_updating) else DevicePin.buildLastUpdate(lastUpdate)
    }
}
