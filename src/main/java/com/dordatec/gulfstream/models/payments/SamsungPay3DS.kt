/*
 * Wraps the optional string payload held in a token's 3DS field.
 */
package com.dordatec.gulfstream.models.payments

data class SamsungPay3DS(
    val data: String? = null
)
