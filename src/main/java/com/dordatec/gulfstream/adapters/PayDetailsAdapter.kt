/*
 * An array adapter for payment details with an optional header and a footer that holds a
 * TotalPrice. The header type is Unit, so the header carries no data of its own, and
 * onCreateViewHolder picks one of three holders from the view type.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.dordatec.gulfstream.adapters.holders.PayDetailsHeaderHolder
import com.dordatec.gulfstream.adapters.holders.PayDetailsHolder
import com.dordatec.gulfstream.adapters.holders.TotalPriceHolder
import com.dordatec.gulfstream.models.payments.PayDetails
import com.dordatec.gulfstream.models.payments.TotalPrice

class PayDetailsAdapter(
    context: Context, items: List<PayDetails>
) : HeaderArrayAdapter<PayDetails, Unit, TotalPrice>(
    context, items
) {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BindingHolder<out ViewDataBinding> = when (viewType) {

        FOOTER_TYPE -> TotalPriceHolder(parent)

        HEADER_TYPE -> PayDetailsHeaderHolder(parent)

        else -> PayDetailsHolder(parent)
    }
}
