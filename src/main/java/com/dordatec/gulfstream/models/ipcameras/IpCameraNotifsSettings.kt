/*
 * Motion and offline alert toggles for a camera, both off by default.
 */
package com.dordatec.gulfstream.models.ipcameras

data class IpCameraNotifsSettings(
        var notifyOnMotionDetected: Boolean = false,
        var notifyOnCameraOffline: Boolean = false)
