/*
 * Builds a GET image request to the versioned API, adding the stored access token when it is
 * non-empty, the shared user agent, a 1024 size and a 40000 timeout.
 */
package com.dordatec.gulfstream.server.requests

import android.text.TextUtils
import com.gallarix.server.http.HttpImageRequest
import com.dordatec.gulfstream.models.Settings

class AppImageRequest(action: String) : HttpImageRequest("https://api.backend.example/api/v11/" + action) {
    init {
        if (!TextUtils.isEmpty(Settings.userToken)) {
            headers["Access-Token"] = Settings.userToken
        }
        headers["User-Agent"] = AppRequest.buildUserAgent()
        setSize(1024, 0)
        setHttpMethod("GET")
        timeout = 40000
    }
}
