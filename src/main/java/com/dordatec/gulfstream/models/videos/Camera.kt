/*
 * Models a camera device with an optional temperature reading, fitting it to the BaseDevice and
 * AlarmSensor contracts by mapping its id, name, icon and main picture onto serial, label, image
 * and preview. formattedDegrees turns the reading into styled text, equals and hashCode add this
 * class's fields to the superclass comparison, and create builds an instance from an id, name and
 * icon.
 */
package com.dordatec.gulfstream.models.videos

import android.text.SpannableStringBuilder

import com.google.gson.annotations.SerializedName
import com.briletec.requests.serializers.Ignore
import com.briletec.ui.controls.append
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.AlarmSensor
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.LoadState

class Camera : BaseCamera(), BaseDevice, AlarmSensor {

    var degrees: Int? = null

    @Ignore
    override var loadState: LoadState = LoadState.COMPLETE

    /**
     * Filled from the "mainpicture" JSON key; the private setter leaves deserialization and this
     * class as the only writers.
     */
    @SerializedName("mainpicture")
    var mainPicture: Icon? = null
        private set

    override val serial: String
        get() = id.toString()

    override val image: Icon?
        get() = icon

    /**
     * A missing name becomes an empty string, so sorting by label never meets null.
     */
    override val label: String
        get() = name ?: ""

    override val preview: Icon?
        get() = mainPicture

    override val type: DeviceType
        get() = DeviceType.CAMERA

    override val iconId: Int
        get() = R.drawable.ic_photo_alert_red

    override var hasAlarm = false

    /**
     * For degrees = 21 the result is "21" in 24sp medium gray1 followed by " °C" in 14sp regular
     * gray7; with no reading it stays empty.
     */
    fun formattedDegrees(): SpannableStringBuilder {
        val s = SpannableStringBuilder()
        if (degrees != null) {
            s.append(
                Utils.context,
                fontId = R.font.roboto_medium,
                size = 24f,
                colorId = R.color.gray1,
                text = "$degrees"
            )
            s.append(
                Utils.context,
                fontId = R.font.roboto_regular,
                size = 14f,
                colorId = R.color.gray7,
                text = " °C"
            )
        }
        return s
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means an instance of any subclass never equals a plain Camera.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as Camera

        if (degrees != other.degrees) return false
        if (mainPicture != other.mainPicture) return false
        if (loadState != other.loadState) return false
        if (hasAlarm != other.hasAlarm) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null reading hashes like 0; equals still tells the two apart, so only collisions grow.
        result = 31 * result + (degrees ?: 0)
        result = 31 * result + (mainPicture?.hashCode() ?: 0)
        result = 31 * result + loadState.hashCode()
        result = 31 * result + hasAlarm.hashCode()
        return result
    }

    companion object {

        /**
         * Only id, name and icon are set; every other field keeps its default.
         */
        fun create(
            id: Int,
            name: String,
            icon: Icon?
        ) = Camera().also {
            it.id = id
            it.name = name
            it.icon = icon
        }
    }
}
