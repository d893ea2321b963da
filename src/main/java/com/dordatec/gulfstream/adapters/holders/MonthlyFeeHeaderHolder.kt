/*
 * Binds a MonthlyFeeHeader to a header row as the layout's model and applies the binding at once;
 * any other item type makes the cast throw.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemMonthlyFeeHeaderBinding
import com.dordatec.gulfstream.models.payments.MonthlyFeeHeader

class MonthlyFeeHeaderHolder(parent: ViewGroup) : BindingHolder<ItemMonthlyFeeHeaderBinding>(parent, R.layout.item_monthly_fee_header) {

    override fun update(item: Any) {
        super.update(item)
        binding.model = item as MonthlyFeeHeader
        binding.executePendingBindings()
    }
}
