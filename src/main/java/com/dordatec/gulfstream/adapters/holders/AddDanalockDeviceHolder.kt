/*
 * Shows a SmartLock in a list row by handing it to the data-binding layout and flushing the
 * bindings at once.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemAddDanalockDeviceBinding
import com.dordatec.gulfstream.models.devices.lock.SmartLock

class AddDanalockDeviceHolder(parent: ViewGroup)
    : BindingHolder<ItemAddDanalockDeviceBinding>(parent, R.layout.item_add_danalock_device) {

    override fun update(item: Any) {
        super.update(item)
        // The cast throws ClassCastException for any other item type, so the adapter must give
        // this holder only SmartLock items.
        binding.model = item as SmartLock
        binding.executePendingBindings()
    }
}
