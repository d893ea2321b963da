/*
 * Short camera description with model, serial and software version. Its companion maps a model
 * string to an IpCameraType, and IpCameraInfo uses the same mapping. type is derived on each
 * access, and image picks a small settings picture from it.
 */
package com.dordatec.gulfstream.models.videos

import android.graphics.drawable.Drawable
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ipcameras.IpCameraType
import com.dordatec.gulfstream.utils.digitsOnly

data class IpCameraInfoModel(
        val model: String? = null,
        val serial: String? = null,
        val softwareVersion: String? = null
) {
    companion object {
        /**
         * The numeric ids are compared with the model's digitsOnly form. The DB11 id is compared
         * with the raw model string instead.
         */
        private const val MODEL_LOOC_ID = "26"
        private const val MODEL_LOOC2_ID = "262"
        private const val MODEL_CUE2_ID = "22"
        private const val MODEL_DB11_ID = "DB11"

        // Matches the display name first, then the numeric model id; unknown models fall back to LOOC
        fun typeByModel(model: String?) = when {
            model == string(R.string.looc_name) -> IpCameraType.LOOC
            model == string(R.string.looc2_name) -> IpCameraType.LOOC2
            model == string(R.string.cue2_name) -> IpCameraType.CUE2
            model == string(R.string.db11_name) -> IpCameraType.DB11
            // These are equality tests, so "26" and "262" cannot match each other's type. A null
            // model fails every branch (null?.digitsOnly is null) and ends at LOOC.
            model?.digitsOnly == MODEL_LOOC_ID -> IpCameraType.LOOC
            model?.digitsOnly == MODEL_LOOC2_ID -> IpCameraType.LOOC2
            model?.digitsOnly == MODEL_CUE2_ID -> IpCameraType.CUE2
            model == MODEL_DB11_ID -> IpCameraType.DB11
            else -> IpCameraType.LOOC
        }
    }

    val type: IpCameraType
        get() = typeByModel(model)

    val image: Drawable
        get() = drawable(
                when (type) {
                    IpCameraType.LOOC, IpCameraType.LOOC2 -> R.drawable.pic_camera_settings
                    // CUE2 and DB11 share one small image.
                    IpCameraType.CUE2, IpCameraType.DB11 -> R.drawable.icon_camera_cue_small_padding
                }
        )
}
