/*
 * HeaderArrayAdapter over payments, with a MonthlyFeeHeader as the header and a TotalPrice as the
 * footer; the view type reported by the base adapter selects the holder.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.dordatec.gulfstream.adapters.holders.MonthlyFeeHeaderHolder
import com.dordatec.gulfstream.adapters.holders.PaymentHolder
import com.dordatec.gulfstream.adapters.holders.TotalPriceHolder
import com.dordatec.gulfstream.models.payments.MonthlyFeeHeader
import com.dordatec.gulfstream.models.payments.Payment
import com.dordatec.gulfstream.models.payments.TotalPrice

/**
 * Monthly fee payments under a MonthlyFeeHeader, with their TotalPrice as the footer.
 */
class MonthlyFeeAdapter(context: Context, items: List<Payment>) :
    HeaderArrayAdapter<Payment, MonthlyFeeHeader, TotalPrice>(context, items) {

    /**
     * HEADER_TYPE and FOOTER_TYPE come from HeaderArrayAdapter; every other type is a payment row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> = when (viewType) {
        HEADER_TYPE -> MonthlyFeeHeaderHolder(parent)
        FOOTER_TYPE -> TotalPriceHolder(parent)
        else -> PaymentHolder(parent)
    }
}
