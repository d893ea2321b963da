/*
 * Serializable pair of a camera id and a mute flag, unmuted by default.
 */
package com.dordatec.gulfstream.models.videos

import java.io.Serializable

/**
 * Local state of one IP camera kept with its panel.
 */
class IpCameraState : Serializable {
    var id: Int = 0
    var isMuted: Boolean = false
}
