/*
 * Binds a PinDeviceInfoViewModel into the pinned-device info row; it has no listeners or payload
 * handling, so every change needs a full update.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPinDeviceInfoBinding
import com.dordatec.gulfstream.viewmodels.pinned.PinDeviceInfoViewModel

class PinDeviceInfoHolder(parent: ViewGroup)
    : BindingHolder<ItemPinDeviceInfoBinding>(parent, R.layout.item_pin_device_info) {

    override fun update(item: Any) {
        super.update(item)
        binding.viewModel = item as PinDeviceInfoViewModel
        binding.executePendingBindings()
    }
}
