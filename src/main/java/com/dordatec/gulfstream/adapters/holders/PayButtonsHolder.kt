/*
 * Shows a payment summary header whose buttons each send their own local broadcast action, leaving
 * the response to whatever receives them. Binding the PaymentSummaryModel and setting the return
 * button's visibility happen together, on a full update or on an ALL payload.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.View
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.sendLocalBroadcast
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPayOperationsHeaderBinding
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.payments.PaymentSummaryModel
import com.dordatec.gulfstream.screens.UiConstants

class PayButtonsHolder(parent: ViewGroup)
    : BindingHolder<ItemPayOperationsHeaderBinding>(parent, R.layout.item_pay_operations_header) {

    /**
     * Click listeners are attached once per holder, not on each bind, since they carry no item
     * data.
     */
    init {
        binding.btnOperationsHistory.setOnClickListener {
            context.sendLocalBroadcast("com.dordatec.gulfstream.ACTION_PAYMENT_HISTORY")
        }
        binding.btnMonthlyFee.setOnClickListener {
            context.sendLocalBroadcast("com.dordatec.gulfstream.ACTION_MONTHLY_FEE")
        }
        binding.btnActivateAutoPayment.setOnClickListener {
            context.sendLocalBroadcast("com.dordatec.gulfstream.ACTION_AUTO_PAYMENT")
        }
        binding.btnPay.setOnClickListener {
            context.sendLocalBroadcast("com.dordatec.gulfstream.ACTION_PAYMENT")
        }
        binding.btnReturnToSecurity.setOnClickListener {
            context.sendLocalBroadcast("com.dordatec.gulfstream.ACTION_RETURN_TO_SECURITY")
        }
    }

    override fun update(item: Any) {
        super.update(item)
        binding.model = item as PaymentSummaryModel
        binding.executePendingBindings()
        // Rechecked on every bind because it depends on the current panel from ObjectManager, not
        // on the bound model.
        initBtnReturnVisibility()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) {
            binding.model = item as PaymentSummaryModel
            binding.executePendingBindings()
            initBtnReturnVisibility()
        }
    }

    private fun initBtnReturnVisibility() {
        binding.btnReturnToSecurity.visibility =
            if (ObjectManager.getActualPanel().support(OperationType.RETURN_TO_NORMAL_SERVICE_PLAN))
                View.VISIBLE
            else
                View.GONE
    }
}
