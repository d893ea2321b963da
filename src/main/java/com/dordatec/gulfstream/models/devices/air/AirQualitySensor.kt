/*
 * Models one air-quality sensor as a BaseDevice, mapping its nullable id, name and icon onto the
 * shared serial, label and image properties. It also exposes the readings as plain or styled text.
 * All four readings are nullable, and each text getter skips a missing reading, so an absent value
 * yields empty text. The decorated getters read Utils.context on every call to build a span over
 * the unit suffix.
 */
package com.dordatec.gulfstream.models.devices.air

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import com.briletec.requests.serializers.Ignore
import com.briletec.ui.controls.TypefaceSpanEx
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.LoadState

class AirQualitySensor : BaseDevice {

    /**
     * A null id yields an empty serial rather than null.
     */
    override val serial get() = id?.toString() ?: ""
    override val type get() = DeviceType.AIR_QUALITY_SENSOR
    override val image get() = icon
    override val label get() = name ?: ""
    override val iconId: Int get() = R.drawable.ic_devices_icn_air

    var id: Int? = null
    var icon: Icon? = null
    var name: String? = null
    var airQuality: Int? = null
    var humidity: Float? = null
    var temperature: Float? = null
    var airPressure: Float? = null
    @Ignore
    override var loadState: LoadState = LoadState.COMPLETE

    /**
     * True once any single reading is present; only all four null counts as not detected.
     */
    val isDetected: Boolean get() = temperature != null || humidity != null || airPressure != null || airQuality != null
    /**
     * The raw index, possibly null, is passed straight to getByIndex.
     */
    val airQualityState: AirQualityState? get() = AirQualityState.getByIndex(airQuality)

    /**
     * Humidity comes first, then temperature, with three spaces between them only when both exist;
     * 45.0 and 21.5 give "45.0 %   21.5 °C". Each read builds a new builder.
     */
    val summary: StringBuilder
            get() {
                val str = StringBuilder()
                if (humidity != null) {
                    str.append(humidity.toString())
                    str.append(" %")
                }
                if (temperature != null) {
                    if (str.isNotEmpty()) str.append("   ")
                    str.append(temperature).append(" °C")
                }
                return str
            }

    val humidityDecorated: SpannedString
        get() {
            val str = SpannableStringBuilder()
            if (humidity != null) {
                str.append(humidity.toString())
                str.append(" %")
                // The span covers only the final "%", so the space stays unstyled; "45.0 %" has
                // length 6, giving span 5..6.
                str.setSpan(TypefaceSpanEx(Utils.context, R.font.roboto_regular, size = 14f, colorId = R.color.gray7), str.length - 1, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Copied into an immutable SpannedString, which is empty when humidity is null.
            return SpannedString(str)
        }

    val temperatureDecorated: SpannedString
        get() {
            val str = SpannableStringBuilder()
            if (temperature != null) {
                str.append(temperature.toString())
                str.append(" °C")
                // The span starts two characters from the end to cover "°C" without the space;
                // "21.5 °C" has length 7, giving span 5..7.
                str.setSpan(TypefaceSpanEx(Utils.context, R.font.roboto_regular, size = 14f, colorId = R.color.gray7), str.length - 2, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return SpannedString(str)
        }

    /**
     * Same text as temperatureDecorated, but without styling.
     */
    val temperatureFormatted: String
        get() = if (temperature != null) "$temperature °C" else ""
}
