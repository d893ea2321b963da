/*
 * Binds a TimeZoneViewModel to a row and passes it to the caller's callback when the button is
 * single-tapped.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.setOnSingleTap
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemTimeZoneBinding
import com.dordatec.gulfstream.viewmodels.TimeZoneViewModel

class TimeZoneHolder(parent: ViewGroup, onTimeZoneClick: (TimeZoneViewModel) -> Unit) : BindingHolder<ItemTimeZoneBinding>(parent, R.layout.item_time_zone) {

    init {
        binding.btnTimeZone.setOnSingleTap { binding.viewModel?.let(onTimeZoneClick) }
    }

    override fun update(item: Any) {
        super.update(item)
        binding.viewModel = item as TimeZoneViewModel
        // Applies the binding at once so the row shows the new zone when this bind returns.
        binding.executePendingBindings()
    }
}
