/*
 * Holds one IP camera's editable settings as a Serializable data class; the sensitivity and siren
 * options default to null.
 */
package com.dordatec.gulfstream.models.ipcameras

import java.io.Serializable

data class IpCameraSettings(
    var cameraId: Int = 0,
    var caption: String? = null,
    var enableMotionDetectionOnArming: Boolean = false,
    var soundOn: Boolean = false,
    var flipPicture: Boolean = false,
    val timeZone: String? = "",
    var motionDetectionSensitivity: Int? = null,
    var enableSirenOnMotionDetected: Boolean? = null,
) : Serializable
