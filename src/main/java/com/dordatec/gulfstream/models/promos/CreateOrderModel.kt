/*
 * Mutable holder for an order's id, price, agreement number and payment state, all defaulted.
 */
package com.dordatec.gulfstream.models.promos

import com.dordatec.gulfstream.models.payments.PaymentState

data class CreateOrderModel(
    var id: Int = 0,
    var price: Float = 0f,
    var installationAgreementNumber: String? = null,
    var state: PaymentState? = null
)
