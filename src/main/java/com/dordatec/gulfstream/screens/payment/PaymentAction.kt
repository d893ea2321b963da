/*
 * Each value names one payment method the result can report.
 */
package com.dordatec.gulfstream.screens.payment

/**
 * How a payment was made, handed back with the payment screen's result.
 */
enum class PaymentAction {
    BY_GOOGLE,
    BY_EMAIL,
    BY_CARD
}
