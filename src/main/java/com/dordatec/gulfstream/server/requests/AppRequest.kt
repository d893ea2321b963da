/*
 * Base request for POST calls to the versioned API. The main constructor attaches the access token
 * when present, the device language, an app flag and the user agent. The copy constructor, used by
 * copy(), rebuilds a request through the superclass copy and keeps isUseTransmitter. Once
 * useOnlyUrlForCacheKey is set, the cache key is built once from action's hash instead of coming
 * from the superclass.
 */
package com.dordatec.gulfstream.server.requests

import android.os.Build
import com.briletec.requests.ResponseInfo
import com.briletec.requests.http.HttpRequest
import com.dordatec.gulfstream.models.Settings
import java.util.Locale

open class AppRequest : HttpRequest {
    val isUseTransmitter: Boolean

    var useOnlyUrlForCacheKey = false
        set(value) {
            field = value
            // Clearing the stored key makes the getter rebuild it from action on its next read.
            cacheKey = ""
        }

    override var cacheKey: String = ""
        get() {
            return if (useOnlyUrlForCacheKey) {
                // An empty field means not yet computed; an action hashing to 123 gives "c123".
                if (field.isEmpty()) {
                    field = "c" + action.hashCode()
                }
                field
            } else {
                super.cacheKey
            }
        }
        protected set(value) {
            field = value
        }

    constructor(action: String, isUseTransmitter: Boolean = false) : super("https://api.backend.example/api/v11/" + action) {
        this.isUseTransmitter = isUseTransmitter
        val userToken = Settings.userToken
        if (userToken != null) {
            headers["Access-Token"] = userToken
        }
        headers["Accept-Language"] = Locale.getDefault().language
        headers["App"] = "1"
        headers["User-Agent"] = buildUserAgent()
        httpMethod = "POST"
        writeTimeout = 1000
    }

    constructor(request: AppRequest) : super(request) {
        isUseTransmitter = request.isUseTransmitter
    }

    override fun <T> parseResponse(code: Int, obj: Any?, contentType: String?): ResponseInfo<T>? {
        // A 404 yields no ResponseInfo at all instead of a parsed response.
        return if (code == 404) {
            null
        } else super.parseResponse(code, obj, contentType)
    }

    override fun copy(): AppRequest {
        return AppRequest(this)
    }

    companion object {
        fun buildUserAgent(): String {
            return String.format("AppVersion: %s (%s); OS: Android %s; Device: %s;",
                    "2.1.0", 55, Build.VERSION.RELEASE, Build.MODEL)
        }
    }
}
