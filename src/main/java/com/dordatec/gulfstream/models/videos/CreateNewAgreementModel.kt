/*
 * Serializable holder for the options, object name and client details of a new agreement.
 */
package com.dordatec.gulfstream.models.videos

import com.dordatec.gulfstream.models.ClientInfo

import java.io.Serializable

data class CreateNewAgreementModel(
        var videoMonitoringOptionId: Int? = null,
        var doorLockOptionId: Int? = null,
        var objectName: String? = null,
        var clientInfo: ClientInfo? = ClientInfo()
) : Serializable
