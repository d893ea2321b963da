/*
 * Builds, without sending, the requests for a video clip's info, its play details and alarm
 * confirmation, each with the clip id in its path.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object VideoClipsService {
    fun getInfo(clipId: Int): AppRequest = AppRequest("video-clips/$clipId/info").apply {
        httpMethod = "GET"
    }

    fun getClipPlayInfo(clipId: Int): AppRequest = AppRequest("video-clips/$clipId/client-side-downloading").apply {
        httpMethod = "GET"
    }

    /**
     * No method is set, so this request keeps the AppRequest default, unlike the two GET requests
     * above.
     */
    fun confirmAlarm(clipId: Int?): AppRequest = AppRequest("video-clips/$clipId/confirm-alarm")
}
