/*
 * Pairs a payment id with its PaymentState as one immutable value.
 */
package com.dordatec.gulfstream.models.payments

data class PaymentWaitModel(
    val id: Int,
    val state: PaymentState
)
