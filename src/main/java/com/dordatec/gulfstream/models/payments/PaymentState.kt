/*
 * Pairs a payment's result code with a name string, and can be serialized together with its enum
 * field.
 */
package com.dordatec.gulfstream.models.payments

import java.io.Serializable

data class PaymentState(
        val code: PaymentResultType,
        val name: String
) : Serializable
