/*
 * Gson-mapped payment result carrying a redirect flag and an optional URL.
 */
package com.dordatec.gulfstream.models.payments

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Redirect : PayResult(), Serializable {

    /**
     * Either key name fills the field when JSON is read.
     */
    @SerializedName(value = "shouldRedirect", alternate = ["shouldRedirectToPaymentPage"])
    var shouldRedirect = false
    @SerializedName(value = "redirect", alternate = ["paymentPageUrl"])
    var url: String? = null
}
