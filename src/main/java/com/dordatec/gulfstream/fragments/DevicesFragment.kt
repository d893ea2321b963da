/*
 * Lists the current devices in a pull-to-refresh RecyclerView and keeps smart plug and lock states
 * in step with broadcast intents. The Moxy presenter drives the screen through the DevicesView
 * callbacks. Progress toggles the refresh spinner, device lists are animated into the adapter with
 * a footer, and an empty-state decoration shows a message. Refresh, resume and an OK activity
 * result reload data through the current devices manager. The adapter and empty decoration are
 * lateinit and set in onActivityCreated, so view callbacks arriving earlier would throw.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity

import androidx.navigation.fragment.findNavController

import com.briletec.ui.decorations.DividerDecoration
import com.briletec.ui.decorations.EmptyDecoration
import com.briletec.ui.utils.attr
import com.briletec.ui.utils.color
import com.briletec.ui.utils.receiver
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.DevicesAdapter
import com.dordatec.gulfstream.databinding.FragmentDevicesBinding
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.manager.LockManager
import com.dordatec.gulfstream.models.devices.manager.SmartPlugManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.devices.manager.core.currentDevices
import com.dordatec.gulfstream.presenters.DevicesPresenter
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.views.DevicesView

import moxy.ktx.moxyPresenter

class DevicesFragment : ToolbarFragment2<FragmentDevicesBinding>(R.layout.fragment_devices), DevicesView {

    // region Members

    private val presenter by moxyPresenter { DevicesPresenter() }

    private lateinit var adapter: DevicesAdapter

    private lateinit var emptyDecoration: EmptyDecoration

    // Placeholder item shown as the list footer when there are devices
    private val footerInstance = Any()

    // endregion Members

    // region Lifecycle

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        // Each receiver acts only when the intent carries a "serial" extra, and a missing "power"
        // or "lock" extra counts as false.
        receiver({
            it?.getStringExtra("serial")?.let { serial -> onSmartPlugStatusChanged(serial, it.getBooleanExtra("power", false)) }
        }, "com.dordatec.gulfstream.ACTION_SMART_PLUG_CHANGE_STATUS")

        receiver({
            it?.getStringExtra("serial")?.let { serial -> onSmartLockStatusChanged(serial, it.getBooleanExtra("lock", false)) }
        }, "com.dordatec.gulfstream.ACTION_SMART_LOCK_CHANGE_STATUS")
    }

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)

        binding.srlItems.setColorSchemeColors(color(requireContext().attr(R.attr.colorPrimary)))
        // A swipe reloads the main device group, and the spinner is then driven by
        // onProgressStateChanged.
        binding.srlItems.setOnRefreshListener { currentDevices().mainGroup.reload() }

        adapter = DevicesAdapter(requireContext(), ArrayList()) {
            onConfigPinnedClick()
        }
        binding.rvItems.adapter = adapter

        binding.rvItems.addItemDecoration(DividerDecoration(requireContext(), dimenRes = R.dimen.divider_size, colorRes = R.color.black_12, orientation = 1))

        // run configures the decoration and returns it through this@run, so the field holds the
        // decoration itself rather than the last setter's result.
        emptyDecoration = EmptyDecoration(requireContext(), R.layout.item_simple_empty).run {
            textView(R.id.tv_message)
            text(R.string.no_devices)
            drawable(R.drawable.icon_devices_empty)
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            this@run
        }
    }

    override fun onResume() {
        super.onResume()

        currentDevices().mainGroup.reloadLiveDevicesByPeriod()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // When request code 36 returns RESULT_OK, the first LockManager among the current
            // devices is reloaded, and any other result is ignored.
            requestCode == 36 && resultCode == Activity.RESULT_OK ->
                DevicesManager.current().devices.find { it is LockManager }?.let { (it as? LockManager)?.reload() }
        }
    }

    // endregion Lifecycle

    // region Class Methods

    private fun onSmartPlugStatusChanged(serial: String, powerOn: Boolean) {
        // Only the first SmartPlugManager found gets the change, so if none is registered the
        // broadcast has no effect.
        DevicesManager.current().devices.find { it is SmartPlugManager }?.let {
            (it as? SmartPlugManager)?.changeState(serial, powerOn)
        }
    }

    private fun onSmartLockStatusChanged(serial: String, isLock: Boolean) {
        DevicesManager.current().devices.find { it is LockManager }?.let {
            (it as? LockManager)?.changeState(serial, isLock)
        }
    }

    // endregion Class Methods

    // region DevicesView

    override fun onProgressStateChanged(inProgress: Boolean) {
        binding.srlItems.isRefreshing = inProgress
        // Rebinds every row with the ALL payload so that each row reflects the new progress state.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, UiConstants.Payload.ALL)
    }

    override fun onDevicesChanged(items: List<BaseDevice>?) {
        // A null list is treated as empty, and the footer is added only when devices remain, so an
        // empty list shows just the empty decoration.
        adapter.animateTo(items ?: ArrayList())
        if (!adapter.isEmpty()) {
            adapter.setFooter(footerInstance)
        }
        adapter.notifyItemRangeChanged(0, adapter.itemCount, UiConstants.Payload.ALL)
        // Resets the message to the default text, replacing any text set by updateEmptyMessage.
        emptyDecoration.text(R.string.no_devices)
        // Removing before adding keeps a single instance of the decoration attached and makes it
        // draw again with the current text.
        binding.rvItems.removeItemDecoration(emptyDecoration)
        binding.rvItems.addItemDecoration(emptyDecoration)
    }

    override fun updateEmptyMessage(msg: String) {
        emptyDecoration.text = msg
        binding.rvItems.removeItemDecoration(emptyDecoration)
        binding.rvItems.addItemDecoration(emptyDecoration)
    }

    // endregion DevicesView

    // region listeners

    private fun onConfigPinnedClick() {
        // Passes the adapter's current items under the "data" key to the pin configuration screen.
        findNavController().navigate(R.id.action_devices_to_configPinDevices,
                bundle(Pair("data", adapter.items)))
    }

    // endregion listeners
}
