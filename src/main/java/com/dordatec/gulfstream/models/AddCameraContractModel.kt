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
        // The phone is checked on every call, so a corrected phone clears its earlier error.
        // A missing phone number is checked as an empty string.
        phoneNumberError = AppUtils.phoneValidate(data.clientInfo?.phoneNumber ?: "")
        if (!phoneNumberError.isNullOrEmpty()) return false
        return objectNameIsEmpty
    }
}
