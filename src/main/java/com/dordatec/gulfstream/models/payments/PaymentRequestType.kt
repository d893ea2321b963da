/*
 * Picks the service that PaymentRequest calls. Its when blocks cover every value, so a new value
 * needs a branch in each.
 */
package com.dordatec.gulfstream.models.payments

import java.io.Serializable

enum class PaymentRequestType : Serializable {
    DEFAULT,
    INSURANCE,
    PROMO
}
