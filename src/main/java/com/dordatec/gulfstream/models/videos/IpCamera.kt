/*
 * Models an IP camera read from JSON, exposing its serial number, name, icon and last stream frame
 * through the BaseDevice contract. Its model string decides the camera type, which in turn picks
 * the error drawable. savePreview stores a snapshot from a play window in CacheManager under a key
 * made from the current ObjectManager id, the actual panel id and the serial number, and
 * existingPreviewPath reads that same key back, so a preview is only found while the same object
 * and panel are current. validatePass checks a password against length, character-set and
 * character-class rules.
 */
package com.dordatec.gulfstream.models.videos

import com.google.gson.annotations.SerializedName
import com.briletec.requests.serializers.Ignore
import com.briletec.ui.utils.drawable
import com.briletec.utils.CacheManager
import com.lorreno.opensdk.media.LCOpenSDK_PlayWindow
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.ipcameras.IpCameraType

import java.io.Serializable
import java.util.regex.Pattern

class IpCamera(

    val lastStreamFrame: Icon? = null,

    @SerializedName("online")
    val isOnline: Boolean = false,

    @SerializedName("motionDetectionIsOn")
    var isMotionDetectionOn: Boolean = false,

    val vendor: String? = null,

    val model: String? = null,

    val serialNumber: String? = null

) : BaseCamera(), BaseDevice, Serializable {

    /**
     * Recomputed from model on every access.
     */
    val cameraType: IpCameraType
        get() = IpCameraInfoModel.typeByModel(model)

    @Ignore
    override var loadState: LoadState = LoadState.COMPLETE

    override val serial: String?
        get() = serialNumber

    override val image: Icon?
        get() = icon

    override val label: String?
        get() = name

    override val preview: Icon?
        get() = lastStreamFrame

    override val type: DeviceType
        get() = DeviceType.IP_CAMERA

    /**
     * Each camera type maps to one drawable resource, and the when covers them without an else
     * branch.
     */
    val errorImage
        get() = drawable(
            when (cameraType) {
                IpCameraType.LOOC, IpCameraType.LOOC2 -> R.drawable.add_camera_indicator_red
                IpCameraType.DB11, IpCameraType.CUE2 -> R.drawable.img_camera_cue_eror
            }
        )

    /**
     * Null when nothing is cached under the key, for example before the first successful
     * savePreview or after one failed.
     */
    val existingPreviewPath: String?
        get() = CacheManager.getFile(buildPreviewCacheKey())?.path

    override val iconId: Int
        get() = R.drawable.ic_icon_add_camera

    fun savePreview(playWindow: LCOpenSDK_PlayWindow) {
        // Clearing the old entry first ensures a stale snapshot is never returned alongside the
        // new file.
        CacheManager.removeData(buildPreviewCacheKey())
        // Keep the snapshot for ten years
        val file = CacheManager.createEmptyFile(buildPreviewCacheKey(), 1000L * 60 * 60 * 24 * 365 * 10, ".jpg")
        file?.let {
            try {
                // The cache may hand back a path whose file is not yet on disk, so it is created
                // before the snapshot writes to it.
                if (!it.exists()) it.createNewFile()
                playWindow.snapShot(it.path)
            } catch (e: Throwable) {
                // Any failure, including errors, drops the cache entry so existingPreviewPath does
                // not point at an empty or partial file.
                e.printStackTrace()
                CacheManager.removeData(buildPreviewCacheKey())
            }
        }
    }

    /**
     * Depends on global ObjectManager state, so it must be called while the intended object and
     * panel are current.
     */
    private fun buildPreviewCacheKey() =
        "ipCamera-${ObjectManager.getInstance().id}-${ObjectManager.getActualPanel().id}-$serialNumber"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Unlike Camera, this uses an is check, so subclass instances can compare equal.
        if (other !is IpCamera) return false
        if (!super.equals(other)) return false

        if (isOnline != other.isOnline) return false
        if (isMotionDetectionOn != other.isMotionDetectionOn) return false
        if (lastStreamFrame != other.lastStreamFrame) return false
        if (vendor != other.vendor) return false
        if (model != other.model) return false
        if (serialNumber != other.serialNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (lastStreamFrame?.hashCode() ?: 0)
        result = 31 * result + (if (isOnline) 1 else 0)
        result = 31 * result + (if (isMotionDetectionOn) 1 else 0)
        result = 31 * result + (vendor?.hashCode() ?: 0)
        result = 31 * result + (model?.hashCode() ?: 0)
        result = 31 * result + (serialNumber?.hashCode() ?: 0)
        return result
    }

    companion object {

        /**
         * A null password is always rejected.
         */
        fun validatePass(pass: String?): Boolean {
            if (pass != null) {
                // Requires 8 to 32 characters, ASCII letters and digits only, with at least one
                // lowercase letter, one digit and one uppercase letter: "abcdefg1" fails for lack
                // of an uppercase letter, "Abcdefg1" passes, and "Abcdef1!" fails on the "!".
                return Pattern.compile("[A-Za-z0-9]{8,32}").matcher(pass).matches() &&
                    Pattern.compile(".*[a-z]+.*").matcher(pass).matches() &&
                    Pattern.compile(".*[0-9]+.*").matcher(pass).matches() &&
                    Pattern.compile(".*[A-Z]+.*").matcher(pass).matches()
            }

            return false
        }
    }
}
