/*
 * Holds Wi-Fi name and password input with their error texts; any non-empty name enables next, but
 * validate() decides acceptance.
 */
package com.dordatec.gulfstream.models.ipcameras

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R

data class WifiPassModel(
    var name: String? = "",
    var nameError: String? = null,
    var isValidName: Boolean = false,
    var pass: String? = "",
    var passError: String? = null,
) {
    val isNextEnabled: Boolean
        get() = !name.isNullOrEmpty()

    /**
     * Sets nameError from isValidName but leaves passError untouched, and passes only when both
     * errors are null or empty.
     */
    fun validate(): Boolean {
        nameError = if (isValidName) null else string(R.string.select_wifi)
        return nameError.isNullOrEmpty() && passError.isNullOrEmpty()
    }
}
