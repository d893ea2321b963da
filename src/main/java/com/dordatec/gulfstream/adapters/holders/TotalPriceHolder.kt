/*
 * Shows a TotalPrice in a row through data binding.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemTotalPriceBinding
import com.dordatec.gulfstream.models.payments.TotalPrice

class TotalPriceHolder(parent: ViewGroup) : BindingHolder<ItemTotalPriceBinding>(parent, R.layout.item_total_price) {

    override fun update(item: Any) {
        super.update(item)
        binding.model = item as TotalPrice
        // Runs the pending binding immediately so the price is in the views when this bind
        // returns.
        binding.executePendingBindings()
    }
}
