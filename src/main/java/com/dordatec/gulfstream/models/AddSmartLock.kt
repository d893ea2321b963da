/*
 * Holds smart lock login form input and its errors; validate fills both error fields, and
 * isNextStep switches the shown text resource.
 */
package com.dordatec.gulfstream.models

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.AppUtils

data class AddSmartLock(
    var login: String? = "", var password: String? = "",
    var loginError: String? = null, var passwordError: String? = null
) {
    var isNextStep = false
    fun getFormattedInfo() = string(if (isNextStep) R.string.connection_process else R.string.smart_lock_instruction)
    fun validate(): Boolean {
        loginError = AppUtils.emptyValidateError(login)
        passwordError = AppUtils.passwordValidateError(password)
        // Passes only when both errors are null, so an empty error string still fails.
        return loginError == null && passwordError == null
    }
}
