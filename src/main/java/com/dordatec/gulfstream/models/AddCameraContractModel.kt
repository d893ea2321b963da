package com.dordatec.gulfstream.models

import com.dordatec.gulfstream.models.videos.CreateNewAgreementModel
import com.dordatec.gulfstream.utils.AppUtils

data class AddCameraContractModel(
    val data: CreateNewAgreementModel = CreateNewAgreementModel(),
    var objectNameError: String? = null,
    var phoneNumberError: String? = null,
    var agree: Boolean = false
) {
    /**
     * Returns false on a phone error even when the name is valid.
     */
    fun validate(): Boolean {
        objectNameError = AppUtils.emptyValidateError(data.objectName)
        val objectNameIsEmpty = objectNameError.isNullOrEmpty()
        // Runs the phone check only when no phone error is already set. An existing error is kept
        // and does not make this return false.
        if (phoneNumberError.isNullOrEmpty()) {
            // A missing phone number is checked as an empty string.
            phoneNumberError = AppUtils.phoneValidate(data.clientInfo?.phoneNumber ?: "")
            if (!phoneNumberError.isNullOrEmpty()) return false
        }
        return objectNameIsEmpty
    }
}
