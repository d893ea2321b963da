/*
 * Models a temperature sensor with a mutable serial, label and degree reading, a fixed type and
 * icon, no image and no alarm. formatted() fills a string template with the reading and restyles
 * its last two characters. Equality and hashing cover load state, serial, label, degrees, image
 * and the alarm flag. The class is open, but equals requires the exact same runtime class.
 */
package com.dordatec.gulfstream.models.devices

import android.text.Spannable
import android.text.SpannableString
import com.briletec.requests.serializers.Ignore
import com.briletec.ui.controls.TypefaceSpanEx
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.AlarmSensor
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import java.io.Serializable

open class Temperature : Serializable, BaseDevice, AlarmSensor {

    @Ignore
    override var loadState = LoadState.COMPLETE

    /**
     * Empty until assigned, which also makes it part of equality and hashing.
     */
    override var serial: String = ""

    var degrees: Int? = null

    override val image: Icon? = null

    override var label: String = ""

    override val type: DeviceType
        get() = DeviceType.TEMPERATURE

    override val iconId: Int
        get() = R.drawable.devices_icn_temperature

    /**
     * Always false for this class, yet still compared in equals and included in the hash.
     */
    override val hasAlarm: Boolean = false

    fun formatted(): CharSequence {
        // A null reading is shown as 0.
        val formatted = string(R.string.degrees_template, degrees ?: 0)
        val spannable = SpannableString(formatted)

        // Restyles only the final two characters of the text with the regular font in gray7.
        spannable.setSpan(TypefaceSpanEx(Utils.context, R.font.roboto_regular, 14f, 2, colorId = R.color.gray7), spannable.length - 2, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so an instance of a subclass never equals a plain
        // Temperature.
        if (javaClass != other?.javaClass) return false

        other as Temperature

        if (loadState != other.loadState) return false

        if (serial != other.serial) return false
        if (label != other.label) return false
        if (degrees != other.degrees) return false

        if (image != other.image) return false
        if (hasAlarm != other.hasAlarm) return false

        return true
    }

    override fun hashCode(): Int {
        var result = loadState.hashCode()
        result = 31 * result + serial.hashCode()
        result = 31 * result + label.hashCode()
        // A null reading hashes the same as 0, while equals keeps them apart.
        result = 31 * result + (degrees ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + hasAlarm.hashCode()
        return result
    }

}
