/*
 * Describes a camera read through Gson's short keys SN, DT and SC. Every other property is derived
 * from the model string. type is recomputed on each access through IpCameraInfoModel.typeByModel.
 * The other getters branch on it to choose the Wi-Fi network name, the drawables and indicator
 * bias, and whether a Wi-Fi password must exist before automatic connection.
 */
package com.dordatec.gulfstream.models.videos

import android.graphics.drawable.Drawable
import com.google.gson.annotations.SerializedName
import com.briletec.ui.utils.drawable
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ipcameras.IpCameraType
import java.io.Serializable

data class IpCameraInfo(
        @SerializedName("SN")
        var serial: String? = null,
        @SerializedName("DT")
        var model: String? = null,
        @SerializedName("SC")
        var wifiPass: String? = null
) : Serializable {

    /**
     * Not stored, so changing model changes every derived property at once.
     */
    val type: IpCameraType
        get() = IpCameraInfoModel.typeByModel(model)

    fun isSoftAdd() = type in arrayOf(
            IpCameraType.DB11,
            IpCameraType.LOOC2
    )

    val hasLgbtHeightLight: Boolean
        get() = type in arrayOf(
                IpCameraType.DB11
        )

    private val ssidPrefix: String
        get() = when (type) {
            // Types not listed get an empty prefix, so ssid then starts with a dash. A DB11 with
            // serial "ABC" gives "Doorbell-ABC". A null serial is written into the template as the
            // text "null".
            IpCameraType.DB11 -> "Doorbell"
            IpCameraType.LOOC2 -> "DAP"
            else -> ""
        }
    val ssid: String
        get() = "$ssidPrefix-$serial"

    /**
     * These when expressions have no else branch, so the compiler requires them to cover every
     * IpCameraType. A new type must be added here and in each mapping below.
     */
    val image: Drawable
        get() = drawable(
                when (type) {
                    IpCameraType.LOOC, IpCameraType.LOOC2 -> R.drawable.add_camera_model
                    IpCameraType.CUE2 -> R.drawable.ic_camera_cue_big_padding
                    IpCameraType.DB11 -> R.drawable.doorbell
                }
        )
    val indicatorVerticalBias: Float
        get() = when (type) {
            IpCameraType.LOOC, IpCameraType.LOOC2 -> 0.61f
            IpCameraType.CUE2 -> 0.2f
            IpCameraType.DB11 -> 0.2f
        }
    val imageWithIndicator: Drawable
        get() = drawable(
                when (type) {
                    IpCameraType.LOOC, IpCameraType.LOOC2 -> R.drawable.add_camera_indicator
                    IpCameraType.CUE2 -> R.drawable.ic_camera_cue_indicator_green_padding
                    // DB11 reuses the plain doorbell picture, so it shows no separate indicator
                    // variant.
                    IpCameraType.DB11 -> R.drawable.doorbell
                }
        )
    val infoImage: Drawable
        get() = drawable(
                when (type) {
                    IpCameraType.LOOC, IpCameraType.LOOC2 -> R.drawable.camera_photo
                    IpCameraType.CUE2 -> R.drawable.img_camera_helper
                    IpCameraType.DB11 -> R.drawable.doorbell_help
                }
        )

    val wifiPassRequired: Boolean
        get() = type in arrayOf(
                IpCameraType.LOOC2
        )

    /**
     * Auto-connect is refused only when a password is required and none is set. A LOOC2 with
     * wifiPass "" gives false. A DB11 with no password gives true.
     */
    val supportAutoConnect: Boolean
        get() = when {
            wifiPassRequired && wifiPass.isNullOrEmpty() -> false
            else -> true
        }

    val errorImage: Drawable
        get() = drawable(
                when (type) {
                    IpCameraType.LOOC, IpCameraType.LOOC2 -> R.drawable.add_camera_indicator_error
                    IpCameraType.CUE2 -> R.drawable.img_camera_cue_eror
                    IpCameraType.DB11 -> R.drawable.doorbell
                }
        )
}
