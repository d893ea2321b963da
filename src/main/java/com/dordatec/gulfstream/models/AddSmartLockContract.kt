/*
 * Holds the form data for adding a smart lock, along with per-field error messages that validate()
 * fills in for the screen to show.
 */
package com.dordatec.gulfstream.models

import com.dordatec.gulfstream.models.videos.CreateNewAgreementModel
import com.dordatec.gulfstream.utils.AppUtils

data class AddSmartLockContract(
    val data: CreateNewAgreementModel = CreateNewAgreementModel(),
    var objectNameError: String? = null,
    var phoneNumberError: String? = null
) {

    fun validate(): Boolean {
        objectNameError = AppUtils.emptyValidateError(data.objectName)

        val isObjectNameValid = objectNameError == null
        // The phone number is optional and only checked when it was entered
        if (!data.clientInfo?.phoneNumber.isNullOrEmpty()) {
            phoneNumberError = AppUtils.phoneValidate(
                data.clientInfo?.phoneNumber ?: ""
            )
            // An empty error string counts as valid here, while the object name needs a strict
            // null, and both must pass.
            return phoneNumberError.isNullOrEmpty() && isObjectNameValid
        }
        return isObjectNameValid
    }
}
