/*
 * Binds a ChangePanelNameViewModel into a panel-name row, either on a full update or when a
 * partial update carries the ALL payload.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPanelNameBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.ChangePanelNameViewModel

class PanelNameHolder(parent: ViewGroup)
    : BindingHolder<ItemPanelNameBinding>(parent, R.layout.item_panel_name) {

    override fun update(item: Any) {
        super.update(item)
        binding.model = item as ChangePanelNameViewModel
        binding.executePendingBindings()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        // Other payloads leave the row untouched, so any change that must redraw it has to include
        // ALL.
        if (payloads.contains(UiConstants.Payload.ALL)) {
            binding.model = item as ChangePanelNameViewModel
            binding.executePendingBindings()
        }
    }
}
