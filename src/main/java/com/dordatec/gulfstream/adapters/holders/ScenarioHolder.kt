/*
 * Binds a ScenarioState to a row with its name and an enabled checkbox, and lets the user toggle
 * it. Full binds and ALL payload binds refresh the name and recompute clickability. A click flips
 * the model's flag and the checkbox, then broadcasts the scenario code locally.
 */
package com.dordatec.gulfstream.adapters.holders

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.sendLocalBroadcast
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemScenarioBinding
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.devices.ScenarioState
import com.dordatec.gulfstream.models.devices.manager.core.Provider
import com.dordatec.gulfstream.models.devices.manager.core.currentDevices
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.screens.UiConstants

class ScenarioHolder(parent: ViewGroup) : BindingHolder<ItemScenarioBinding>(parent, R.layout.item_scenario) {

    init {
        binding.btnEnabled.setOnClickListener(::onItemClick)
    }

    /**
     * Reads the bound item on every use; the cast throws if the adapter bound anything but a
     * ScenarioState.
     */
    private val model
        get() = item as ScenarioState

    override fun update(item: Any) {
        super.update(item)
        binding.tvName.text = model.name
        updateAvailable()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        // Payload binds without ALL leave the row untouched.
        if (payloads.contains(UiConstants.Payload.ALL)) {
            binding.tvName.text = model.name
            updateAvailable()
        }
    }

    private fun updateAvailable() = binding.run {
        cbEnabled.isChecked = model.isEnabled
        // The queue is looked up only for available scenarios; a null queue blocks clicks just as
        // a non-empty one does.
        val queue = if (model.isAvailable()) currentDevices().queue(Provider.HONEYWELL) else null
        // Clickable only when available, no pending operations are queued and the panel supports the change
        val isAvailable = model.isAvailable() && (queue?.isEmpty() ?: false) && ObjectManager.getActualPanel().support(OperationType.CHANGE_SMART_PLUG_SCENARIOS)
        btnEnabled.isClickable = isAvailable
        // Name and checkbox enabled states follow the button's clickability, so all three change
        // together.
        tvName.isEnabled = btnEnabled.isClickable
        cbEnabled.isEnabled = tvName.isEnabled
    }

    private fun onItemClick(@Suppress("UNUSED_PARAMETER") v: View) {
        model.isEnabled = !model.isEnabled
        // Flips the checkbox from its own state rather than from the model, so the two match only
        // if the last bind set them equal.
        binding.cbEnabled.isChecked = !binding.cbEnabled.isChecked
        context.sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_SELECT_SCENARIO").putExtra("selectedId", model.code))
    }
}
