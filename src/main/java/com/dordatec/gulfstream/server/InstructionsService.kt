/*
 * Builds GET requests that list the manuals for a panel and fetch a single manual.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object InstructionsService {

    const val NAME = "manuals/"

    fun listInstructions(panelId: Int): AppRequest {
        return AppRequest(NAME + "for-panel").apply {
            httpMethod = "GET"
            urlParams = mapOf("panelId" to panelId)
        }
    }

    fun instruction(instructionId: Int): AppRequest {
        return AppRequest(NAME + "/$instructionId").apply {
            httpMethod = "GET"
            // The id is sent twice, in the path and as the manualId URL parameter.
            urlParams = mapOf("manualId" to instructionId)
        }
    }
}
