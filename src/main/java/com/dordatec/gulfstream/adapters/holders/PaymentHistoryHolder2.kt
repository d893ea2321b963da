/*
 * Shows one OperationHistoryModel in a payment-history row; the binding runs at once, so a
 * recycled row is drawn with its current data.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPaymentHistory2Binding
import com.dordatec.gulfstream.models.payments.OperationHistoryModel

class PaymentHistoryHolder2(parent: ViewGroup)
    : BindingHolder<ItemPaymentHistory2Binding>(parent, R.layout.item_payment_history_2) {

    override fun update(item: Any) {
        super.update(item)
        binding.model = item as OperationHistoryModel
        binding.executePendingBindings()
    }
}
