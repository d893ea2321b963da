/*
 * Validates phone numbers, required fields and passwords, returning a localized error text when
 * the input fails and null when it passes. Also builds an embedded viewer link for a PDF and the
 * set of biometric authenticators the app accepts.
 */
package com.dordatec.gulfstream.utils

import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import com.briletec.ui.utils.string
import com.briletec.ui.utils.text
import com.dordatec.gulfstream.R
import java.net.URLEncoder
import java.util.regex.Pattern

object AppUtils {

    fun phoneValidate(phone: String): String? {
        var campedPhone = phone.phoneNumber

        // Only one prefix is removed, after phoneNumber has kept just the digits and '+'. For
        // example, "8 (912) 345-67-89" becomes "89123456789", then "9123456789", which is 10
        // digits and passes. "+79123456789" passes the same way.
        campedPhone = when {
            //Strip leading 8
            campedPhone.startsWith("8") && campedPhone.length > 1 -> {
                campedPhone.substring(1)
            }
            //Strip leading +7
            campedPhone.startsWith("+7") && campedPhone.length > 2 -> {
                campedPhone.substring(2)
            }
            //Just validate
            else -> {
                campedPhone
            }
        }

        //The remaining number has to be 10 digits long
        return if (campedPhone.length != 10) {
            string(R.string.incorrect_mobile_phone)
        } else {
            null
        }
    }

    fun emptyValidateError(field: String?) = when {
        field.isNullOrEmpty() -> string(R.string.empty_error)
        else -> null
    }


    /**
     * The pattern is read from a string resource and compiled on every call. matches() requires
     * the whole password to fit the pattern, and null or empty input always fails.
     */
    fun passwordValidateError(field: String?) = when {
        !field.isNullOrEmpty() && Pattern.compile(text(R.string.pass_pattern).toString())
            .matcher(field).matches() -> null
        else -> text(R.string.incorrect_pass_format).toString()
    }

    fun buildPdfReaderUrl(pdfUrl: String): String {
        // The PDF address is URL-encoded so that its own '?' and '&' stay inside the url
        // parameter.
        return "https://drive.google.com/viewerng/viewer?embedded=true&url=${URLEncoder.encode(pdfUrl, "UTF-8")}"
    }

    /**
     * The bitwise OR combines both authenticator flags, so either strong or weak biometrics
     * qualify.
     */
    val appBiometricTypes get() =
        BIOMETRIC_STRONG or BIOMETRIC_WEAK

}
