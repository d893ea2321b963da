/*
 * Hosts a device screen as tabbed pages. The tabs are chosen from the device type and panel
 * support and handed to DevicePagerAdapter, and the tab strip and pager drive each other. Smart
 * plug and lock status broadcasts go to the first matching manager of the current DevicesManager.
 * Errors posted on the type manager's lastError appear as snackbars and are then cleared.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showSnackbar
import com.briletec.ui.utils.string
import com.briletec.utils.addOnPageChangeCallbacks
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.DevicePagerAdapter
import com.dordatec.gulfstream.databinding.FragmentDeviceBinding
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DeviceTab
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.LockManager
import com.dordatec.gulfstream.models.devices.manager.SmartPlugManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.devices.manager.core.devicesByType
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.utils.addOnTabSelectedCallback

class DeviceFragment : ToolbarFragment2<FragmentDeviceBinding>(R.layout.fragment_device) {

    /**
     * Implemented by child pages such as DeviceControlFragment, so they can redraw from what they
     * show or from a fresh device copy.
     */
    interface DeviceUpdatable {
        fun updateDevice()
        fun updateDevice(device: BaseDevice?)
    }

    private var adapter: DevicePagerAdapter? = null

    /**
     * The cast fails when the arguments hold no device; buildArgs puts it there.
     */
    private val device: BaseDevice
        get() = arguments?.getSerializable("device") as BaseDevice

    /**
     * A scenarios page at position 1 exists only when the pager has more than one page; with no
     * adapter the count is taken as 0.
     */
    private val scenariosFragment: ScenariosFragment? get() = if (adapter?.count ?: 0 > 1) fragment(1) as? ScenariosFragment else null

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Status broadcasts for smart plugs and locks are forwarded to the matching manager
        receiver({ intent ->
            intent?.let { received ->
                received.getStringExtra("serial")?.let { onSmartPlugStatusChanged(it, received.getBooleanExtra("power", false)) }
            }
        }, "com.dordatec.gulfstream.ACTION_SMART_PLUG_CHANGE_STATUS")
        // Broadcasts without a serial extra are dropped, and a missing lock extra reads as false.
        receiver({ intent ->
            intent?.let { received ->
                received.getStringExtra("serial")?.let { onSmartLockStatusChanged(it, received.getBooleanExtra("lock", false)) }
            }
        }, "com.dordatec.gulfstream.ACTION_SMART_LOCK_CHANGE_STATUS")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onError sets the value back to null after showing it, so the same error is not shown
        // twice.
        devicesByType(device.type)?.lastError?.observe(viewLifecycleOwner) { result ->
            onError(result)
        }
    }

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)
        toolbar?.title = device.type.getNameFormatted()
        // A tab click moves the pager, a swipe moves the tab selection, and the page callback
        // starts scenario loading.
        binding.tabLayout.addOnTabSelectedCallback { onTabSelected(it) }
        binding.viewpager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
        binding.viewpager.addOnPageChangeCallbacks({ onPageSelected(it) })
        val support = ObjectManager.getActualPanel().support(OperationType.GET_SMART_PLUG_SCENARIOS)
        // For example, a smart plug on a panel supporting GET_SMART_PLUG_SCENARIOS gets Control
        // and Scenario, an air quality sensor gets only its sensor tab, and every other case gets
        // Control alone.
        val tabs =
                if (device.type == DeviceType.AIR_QUALITY_SENSOR) {
                    arrayOf(DeviceTab.AIR_SENSOR)
                } else if (device.type == DeviceType.SMART_PLUG && support) {
                    arrayOf(DeviceTab.CONTROL, DeviceTab.SCENARIO)
                } else {
                    arrayOf(DeviceTab.CONTROL)
                }
        adapter = DevicePagerAdapter(childFragmentManager, tabs, device)
        binding.viewpager.adapter = adapter
        tabs.forEach { tab ->
            binding.tabLayout.addTab(binding.tabLayout.newTab().apply {
                text = getString(tab.resId)
            }, tab == DeviceTab.CONTROL)
        }
        // With a single tab the strip is hidden.
        if (tabs.size == 1) binding.tabLayout.visibility = View.GONE
    }

    private fun onTabSelected(tab: TabLayout.Tab) {
        binding.viewpager.currentItem = tab.position
    }

    private fun onPageSelected(index: Int) {
        // Index 1 exists only in the two-tab smart plug case; otherwise scenariosFragment is null
        // and nothing runs.
        if (index == 1) {
            scenariosFragment?.loadScenariosIfNeeded()
        }
    }

    private fun onSmartPlugStatusChanged(serial: String, powerOn: Boolean) {
        // Only the first SmartPlugManager is told, and with none registered the change is ignored.
        DevicesManager.current().devices.filterIsInstance<SmartPlugManager>().firstOrNull()?.changeState(serial, powerOn)
    }

    private fun onSmartLockStatusChanged(serial: String, isLock: Boolean) {
        DevicesManager.current().devices.filterIsInstance<LockManager>().firstOrNull()?.changeState(serial, isLock)
    }

    private fun fragment(number: Int): Fragment? {
        // The adapter builds the tag from the pager and the position; a page not yet created gives
        // null.
        return childFragmentManager.findFragmentByTag(adapter?.fragmentTag(binding.viewpager, number))
    }

    private fun onError(info: ApiResult<*>?) {
        info?.let { result ->
            scenariosFragment?.updateEnabled()
            // Code 3104 gets the fixed busy message; other errors show their own text only while
            // the activity is not finishing and the text is non-empty.
            if (result.code == 3104) activity?.showSnackbar(string(R.string.server_is_busy))
            else activity?.let {
                if (!it.isFinishing && result.msgNonNull.isNotEmpty()) {
                    it.showSnackbar(result.msg)
                }
            }
            // Clearing notifies the observer again with null, which the info?.let guard ignores.
            devicesByType(device.type)?.lastError?.value = null
        }
    }

    companion object {

        fun buildArgs(device: BaseDevice): Bundle = bundle(
            "device" to device
        )
    }
}
