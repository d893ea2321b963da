/*
 * Shows a Device in a list row through data binding and passes taps on the row to the callback
 * supplied by the adapter.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemAddDeviceBinding
import com.dordatec.gulfstream.models.Device

class AddDeviceHolder(parent: ViewGroup, onItemClick: (Device) -> Unit) : BindingHolder<ItemAddDeviceBinding>(parent, R.layout.item_add_device) {

    init {
        // The listener is set once per holder but reads the item at tap time, so it reports
        // whichever Device was bound most recently.
        binding.item.setOnClickListener { onItemClick(item as Device) }
    }

    override fun update(item: Any) {
        super.update(item)
        binding.model = item as Device
        binding.executePendingBindings()
    }
}
