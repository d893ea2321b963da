/*
 * Holds a payment form's amount, contract and email, converts the amount to and from text, and
 * validates the fields, storing error messages.
 */
package com.dordatec.gulfstream.viewmodels

import com.briletec.ui.utils.string
import com.gallarix.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.NumberUtils
import com.dordatec.gulfstream.utils.floatDigitsOnly

data class PaymentViewModel(
    var amount: Float? = null,
    var contract: String? = null,
    var email: String? = null) {

    var amountError: String? = null
    var emailError: String? = null

    var amountText: String?
        get() = amount?.toFloat()?.let { NumberUtils.DECIMAL_FORMAT.format(amount?.toDouble()) } ?: ""
        set(value) {
            // Input that still fails to parse after floatDigitsOnly sets amount to null, which
            // validate then rejects.
            amount = value?.floatDigitsOnly?.toFloatOrNull()
        }

    fun validate(): Boolean {
        // Both checks always run, so one call can set both amountError and emailError.
        var success = true

        if (amount == null || amount?.toFloat() ?: 0f <= 0f) {
            amountError = string(R.string.value_must_be_greater_zero)
            success = false
        }

        if (!Utils.isValidEmail(email)) {
            emailError = string(R.string.incorrect_email_format)
            success = false
        }

        return success
    }
}
