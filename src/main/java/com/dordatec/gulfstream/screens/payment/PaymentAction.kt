package com.dordatec.gulfstream.screens.payment

import java.io.Serializable

/**
 * How a payment was made; PaymentActivity hands it back in its result as the "action" extra.
 */
enum class PaymentAction : Serializable {
    BY_CARD, BY_GOOGLE, BY_EMAIL
}
