/*
 * An array adapter for payment operation history with a header that holds a PaymentSummaryModel.
 * The footer type is Unit, so no footer data is set.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.dordatec.gulfstream.adapters.holders.PayButtonsHolder
import com.dordatec.gulfstream.adapters.holders.PaymentHistoryHolder2
import com.dordatec.gulfstream.models.payments.OperationHistoryModel
import com.dordatec.gulfstream.models.payments.PaymentSummaryModel

class PayOperationsAdapter(
    context: Context, items: List<OperationHistoryModel>
) : HeaderArrayAdapter<OperationHistoryModel, PaymentSummaryModel, Unit>(
    context, items
) {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BindingHolder<out ViewDataBinding> = when (viewType) {

        HEADER_TYPE -> PayButtonsHolder(parent)

        else -> PaymentHistoryHolder2(parent)
    }
}
