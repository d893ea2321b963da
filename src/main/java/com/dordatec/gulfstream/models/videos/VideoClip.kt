/*
 * Describes a recorded camera clip, turning its shotAt text into epoch milliseconds for start and
 * end times, with every clip counted as 32 seconds long.
 */
package com.dordatec.gulfstream.models.videos

import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.utils.DateUtils

import java.text.ParseException

data class VideoClip(
    var id: Int = 0,
    var shotAt: String? = null,
    var cameraId: Int = 0,
    var cameraName: String? = null,
    var transmitterId: Int = 0,
    var isAlarm: Boolean = false,
    var codec: String? = null,
    var thumbnail: Icon? = null,
    var duration: String? = null
) {

    // Every clip is treated as having a fixed length
    fun getDurationInMillis(): Long {
        return 32 * 1000
    }

    fun getShotAtMillis(): Long {
        try {
            return DateUtils.appDateTimeFormatter().parse(shotAt).time
        } catch (pe: ParseException) {
            pe.printStackTrace()
        }
        // Signals that shotAt could not be parsed.
        return -1
    }

    /**
     * Null only for a negative sum; a failed parse gives -1 + 32000 = 31999.
     */
    fun getEndMillis(): Long? = (getShotAtMillis() + getDurationInMillis()).let { if (it < 0) null else it }

}
