/*
 * Result of a payment. Gson maps the JSON strings PaymentFailed and PaymentSuccessful onto these
 * values.
 */
package com.dordatec.gulfstream.models.payments

import com.google.gson.annotations.SerializedName

enum class PaymentResultType {
    @SerializedName("PaymentFailed")
    PAYMENT_FAILED,
    @SerializedName("PaymentSuccessful")
    PAYMENT_SUCCESSFUL;

    val isFailed get() = this == PAYMENT_FAILED
}
