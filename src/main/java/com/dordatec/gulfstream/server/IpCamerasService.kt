/*
 * Builds request descriptions for the IP camera endpoints of one transmitter, without sending
 * them. Every public method starts from the shared prefix made by name() and returns a new
 * AppRequest. Some methods then set an HTTP method, body params, URL params or a longer
 * readTimeout inside apply. The object keeps no state, so calls can be made in any order and the
 * returned requests are independent of each other.
 */
package com.dordatec.gulfstream.server

import com.dordatec.gulfstream.server.requests.AppRequest

object IpCamerasService {

    /**
     * The trailing slash lets callers append a camera id or a literal straight after it;
     * transmitterId 5 and cameraId 3 with "/details" give "transmitters/5/ip-cameras/3/details".
     */
    private fun name(transmitterId: Int): String {
        return "transmitters/$transmitterId/ip-cameras/"
    }

    /**
     * Addresses the transmitter-wide "query" path, e.g. "transmitters/5/ip-cameras/query", and
     * sends cached as a URL parameter rather than in the body.
     */
    fun ipCameras(transmitterId: Int, cached: Boolean): AppRequest {
        return AppRequest(name(transmitterId) + "query").apply {
            useOnlyUrlForCacheKey = true
            urlParams = mapOf(
                "cached" to cached
            )
        }
    }

    /**
     * readTimeout of 75000 is raised here and in several calls below; calls that leave it unset
     * keep AppRequest's default.
     */
    fun startVideoSession(transmitterId: Int, cameraId: Int): AppRequest {
        return AppRequest(name(transmitterId) + cameraId + "/start-video-session").apply {
            readTimeout = 75000
        }
    }

    /**
     * The session id is a plain path segment, e.g. ".../3/keep-session/42"; no HTTP method is set,
     * so AppRequest's default applies.
     */
    fun keepSession(transmitterId: Int, cameraId: Int, sessionId: Int): AppRequest {
        return AppRequest(name(transmitterId) + cameraId + "/keep-session/" + sessionId)
    }

    fun stopSession(transmitterId: Int, cameraId: Int, sessionId: Int): AppRequest {
        return AppRequest(name(transmitterId) + cameraId + "/sessions/" + sessionId + "/stop")
    }

    /**
     * newName is nullable and goes into the body map as given, null included.
     */
    fun rename(transmitterId: Int, cameraId: Int, newName: String?): AppRequest {
        return AppRequest(name(transmitterId) + cameraId + "/rename").apply {
            httpMethod = "PUT"
            params = mapOf("newName" to newName)
        }
    }

    fun details(transmitterId: Int, cameraId: Int): AppRequest {
        return AppRequest(name(transmitterId) + cameraId + "/details").apply {
            httpMethod = "GET"
            readTimeout = 75000
        }
    }

    /**
     * The Wi-Fi credentials travel in the body params, not in the URL.
     */
    fun switchToOtherWifi(
        transmitterId: Int,
        cameraId: Int,
        ssid: String,
        password: String
    ): AppRequest {
        return AppRequest(name(transmitterId) + cameraId + "/switch-to-other-wifi").apply {
            params = mapOf(
                "ssid" to ssid,
                "password" to password
            )
            readTimeout = 75000
        }
    }

    fun resetParameters(transmitterId: Int, cameraId: Int): AppRequest {
        return AppRequest(name(transmitterId) + cameraId + "/reset-parameters")
    }

    fun remove(transmitterId: Int, cameraId: Int): AppRequest {
        return AppRequest(name(transmitterId) + cameraId + "/remove")
    }

    /**
     * Bare request with path only, keeping every AppRequest default.
     */
    fun callArmedForces(transmitterId: Int, cameraId: Int) =
        AppRequest(name(transmitterId) + cameraId + "/call-armed-forces")

    /**
     * This and the other settings toggles below share one body shape, a single "value" key holding
     * the Boolean, sent with PUT.
     */
    fun changeFlipView(transmitterId: Int, cameraId: Int, flipView: Boolean): AppRequest {
        return AppRequest(name(transmitterId) + cameraId + "/settings/flip-picture").apply {
            httpMethod = "PUT"
            params = mapOf("value" to flipView)
            readTimeout = 75000
        }
    }

    fun changeSoundRecord(transmitterId: Int, cameraId: Int, soundOn: Boolean): AppRequest {
        return AppRequest(name(transmitterId) + cameraId + "/settings/sound").apply {
            httpMethod = "PUT"
            params = mapOf("value" to soundOn)
            readTimeout = 75000
        }
    }

    fun changeDetection(transmitterId: Int, cameraId: Int, enabled: Boolean): AppRequest {
        return AppRequest(name(transmitterId) + cameraId + "/settings/motion-detection-on-arming").apply {
            httpMethod = "PUT"
            params = mapOf("value" to enabled)
            readTimeout = 75000
        }
    }

    /**
     * Overload without a camera: "settings" follows the prefix directly, e.g.
     * "transmitters/5/ip-cameras/settings", versus ".../3/settings" in the two-argument version.
     */
    fun settings(transmitterId: Int): AppRequest {
        return AppRequest(name(transmitterId) + "settings").apply {
            httpMethod = "GET"
            readTimeout = 75000
        }
    }

    fun settings(transmitterId: Int, cameraId: Int): AppRequest {
        return AppRequest(name(transmitterId) + cameraId + "/settings").apply {
            httpMethod = "GET"
            readTimeout = 75000
        }
    }

    /**
     * Notification toggles reuse the PUT {"value": Boolean} body under "/notifications/...".
     */
    fun changeNotifHasMotion(transmitterId: Int, cameraId: Int, enable: Boolean): AppRequest {
        return AppRequest(name(transmitterId) + cameraId + "/notifications/on-motion-detected").apply {
            httpMethod = "PUT"
            params = mapOf("value" to enable)
            readTimeout = 75000
        }
    }

    fun changeNotifHasOffline(transmitterId: Int, cameraId: Int, enable: Boolean): AppRequest {
        return AppRequest(name(transmitterId) + cameraId + "/notifications/on-camera-offline").apply {
            httpMethod = "PUT"
            params = mapOf("value" to enable)
            readTimeout = 75000
        }
    }

    fun notifSettings(transmitterId: Int, cameraId: Int): AppRequest {
        return AppRequest(name(transmitterId) + cameraId + "/notifications").apply {
            httpMethod = "GET"
            readTimeout = 75000
        }
    }

    /**
     * The body key is capitalized, unlike the other keys in this object; changing its spelling
     * changes what is sent.
     */
    fun changeTimeZone(transmitterId: Int, cameraId: Int, newTimeZone: String): AppRequest {
        return AppRequest(name(transmitterId) + cameraId + "/settings/timezone").apply {
            httpMethod = "PUT"
            params = mapOf("NewTimeZone" to newTimeZone)
        }
    }

    fun changeMotionSensitivity(
        transmitterId: Int,
        cameraId: Int,
        newLevel: Int
    ): AppRequest {
        return AppRequest(name(transmitterId) + cameraId + "/settings/motion-detection-sensitivity").apply {
            httpMethod = "PUT"
            params = mapOf("newLevel" to newLevel)
        }
    }

    fun lampState(transmitterId: Int, cameraId: Int): AppRequest {
        return AppRequest(name(transmitterId) + cameraId + "/lamp").apply {
            httpMethod = "GET"
        }
    }

    /**
     * The flag picks the last path segment: true gives ".../3/lamp/turn-on", false gives
     * ".../3/lamp/turn-off"; no body is attached.
     */
    fun enableLamp(transmitterId: Int, cameraId: Int, isEnabled: Boolean): AppRequest {
        val s = if (isEnabled) "turn-on" else "turn-off"
        return AppRequest(name(transmitterId) + cameraId + "/lamp/" + s)
    }

    fun enableSirenSound(transmitterId: Int, cameraId: Int, isEnabled: Boolean): AppRequest {
        return AppRequest(name(transmitterId) + cameraId + "/settings/enable-siren-on-motion-detected").apply {
            httpMethod = "PUT"
            params = mapOf("value" to isEnabled)
        }
    }
}
