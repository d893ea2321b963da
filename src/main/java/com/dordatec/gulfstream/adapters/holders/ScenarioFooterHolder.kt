/*
 * A footer for the scenario list whose save button sends a local broadcast asking for scenarios to
 * be saved. The bound item is a Boolean, and the button is enabled only when it is true and the
 * actual panel supports changing smart plug scenarios.
 */
package com.dordatec.gulfstream.adapters.holders

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.sendLocalBroadcast
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemScenarioFooterBinding
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.screens.UiConstants

class ScenarioFooterHolder(parent: ViewGroup) : BindingHolder<ItemScenarioFooterBinding>(parent, R.layout.item_scenario_footer), View.OnClickListener {

    init {
        binding.btnSave.setOnClickListener(this)
    }

    override fun update(item: Any) {
        super.update(item)
        // Panel support is checked on every bind. For example, true with an unsupporting panel
        // still gives a disabled button.
        binding.btnSave.isEnabled = (item as Boolean) && ObjectManager.getActualPanel().support(OperationType.CHANGE_SMART_PLUG_SCENARIOS)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)

        if (payloads.contains(UiConstants.Payload.ALL)) {
            // Only the ALL payload re-evaluates the enabled state.
            binding.btnSave.isEnabled = (item as Boolean) && ObjectManager.getActualPanel().support(OperationType.CHANGE_SMART_PLUG_SCENARIOS)
        }
    }

    override fun onClick(v: View) {
        // The intent carries no extras; whatever receives this action performs the save.
        context.sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_SAVE_SCENARIOS"))
    }
}
