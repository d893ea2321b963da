/*
 * Binds a Payment item into an item_payment row, casting it on each update and running pending
 * bindings at once.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPaymentBinding
import com.dordatec.gulfstream.models.payments.Payment

class PaymentHolder(parent: ViewGroup)
    : BindingHolder<ItemPaymentBinding>(parent, R.layout.item_payment) {

    override fun update(item: Any) {
        super.update(item)
        binding.model = item as Payment
        binding.executePendingBindings()
    }
}
