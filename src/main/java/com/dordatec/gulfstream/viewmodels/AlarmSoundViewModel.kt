/*
 * Holds alarm sound flags; the help text shows the video-only or video-SOS message depending on
 * isVideoOnly.
 */
package com.dordatec.gulfstream.viewmodels

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R

data class AlarmSoundViewModel(var isEnabled: Boolean, var isVideoOnly: Boolean) {

    val helpText: String
        get() = string(if (isVideoOnly) R.string.video_only_alarm_sound_info else R.string.video_sos_alarm_sound_info)
}
