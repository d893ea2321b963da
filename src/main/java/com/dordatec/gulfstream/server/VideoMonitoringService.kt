/*
 * Builds the requests for the video-monitoring endpoints, all under the NAME prefix. They cover
 * reading the options chosen for an agreement, creating an agreement, checking a camera by its
 * manufacturer id, committing a request and attaching a camera to a panel. Only the options lookup
 * is a GET with URL parameters, and the others carry their data through setParams.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.models.videos.CreateNewAgreementModel
import com.dordatec.gulfstream.server.requests.AppRequest

object VideoMonitoringService {
    /**
     * userAgreementId travels as a URL parameter because this is a GET.
     */
    fun getOptionsByAgreement(userAgreementId: Int): AppRequest = AppRequest("${NAME}option-selected").also { request ->
        request.httpMethod = "GET"
        request.urlParams =
            mapOf("userAgreementId" to userAgreementId)
    }

    /**
     * The whole CreateNewAgreementModel is handed to setParams as the request params.
     */
    fun createNewAgreement(creator: CreateNewAgreementModel): AppRequest = AppRequest("${NAME}create-new-agreement").also { request ->
        request.setParams(creator)
    }

    /**
     * This check and the online check below both send the same single key, uniqueManufacturersId,
     * to different paths.
     */
    fun checkAlreadyBoundOrNot(uniqueManufacturersId: String): AppRequest = AppRequest("${NAME}installation/dahua/check-already-bound-or-not").also { request ->
        request.setParams(
            mapOf("uniqueManufacturersId" to uniqueManufacturersId)
        )
    }

    fun checkOnlineOrNot(uniqueManufacturersId: String): AppRequest = AppRequest("${NAME}installation/dahua/check-online-or-not").also { request ->
        request.setParams(
            mapOf("uniqueManufacturersId" to uniqueManufacturersId)
        )
    }

    /**
     * The request id goes in the path, while the camera's manufacturer id goes in the params.
     */
    fun commit(requestId: Int, uniqueManufacturersIdOfCamera: String): AppRequest = AppRequest("${NAME}requests/$requestId/commit").also { request ->
        request.setParams(
            mapOf("uniqueManufacturersIdOfCamera" to uniqueManufacturersIdOfCamera)
        )
    }

    /**
     * The panelId argument is sent under the key transmitterId.
     */
    fun addNewCameraToExistingPanel(panelId: Int, uniqueManufacturersIdOfCamera: String): AppRequest = AppRequest("${NAME}add-new-camera-to-existing-panel").also { request ->
        request.setParams(
            mapOf(
                "transmitterId" to panelId,
                "uniqueManufacturersIdOfCamera" to uniqueManufacturersIdOfCamera
            )
        )
    }

    /**
     * The trailing slash lets each path be appended directly, for example giving
     * video-monitoring/create-new-agreement.
     */
    private const val NAME = "video-monitoring/"
}
