/*
 * Holds the three fields of a camera password-change form, each with an error message. validate()
 * rebuilds every error from scratch, stores localized messages the form can show, and reports
 * whether the form may be submitted.
 */
package com.dordatec.gulfstream.models.videos

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R

data class IpCameraChangePassModel(
        var currentPass: String? = null,
        var currentPassError: String? = null,
        var newPass: String? = null,
        var newPassError: String? = null,
        var confirmNewPass: String? = null,
        var confirmNewPassError: String? = null
) {
    fun validate(): Boolean {
        var valid = true
        // Errors are cleared first, so a field fixed since the last call loses its old message.
        currentPassError = null
        newPassError = null
        confirmNewPassError = null

        if (currentPass.isNullOrEmpty()) {
            currentPassError = string(R.string.empty_error)
            valid = false
        }
        if (newPass.isNullOrEmpty()) {
            newPassError = string(R.string.empty_error)
            valid = false
        }
        if (confirmNewPass.isNullOrEmpty()) {
            confirmNewPassError = string(R.string.empty_error)
            valid = false
        }
        // The mismatch and strength checks run only when both new fields are filled. For example,
        // "abc" and "abd" put the mismatch error on both new fields. IpCamera.validatePass is
        // reached only when the two values are equal.
        if (!newPass.isNullOrEmpty() && !confirmNewPass.isNullOrEmpty()) {
            if (newPass != confirmNewPass) {
                newPassError = string(R.string.confirm_error)
                confirmNewPassError = string(R.string.confirm_error)
                valid = false
            } else if (!IpCamera.validatePass(newPass)) {
                newPassError = string(R.string.ai_camera_pass_invalid_error)
                confirmNewPassError = string(R.string.ai_camera_pass_invalid_error)
                valid = false
            }
        }

        return valid
    }
}
