/*
 * Formats readings of an optional air quality sensor for display. Each reading getter builds a
 * fresh SpannableStringBuilder with the number large and dark and its unit smaller and lighter, or
 * returns an empty builder when the sensor or that reading is null. Quality colour and label come
 * from the sensor's airQualityState. The in-progress flag is read from the device list of
 * DevicesManager.current(). Nothing is cached, so each property read repeats the lookup or
 * formatting.
 */
package com.dordatec.gulfstream.viewmodels

import android.text.SpannableStringBuilder
import com.briletec.ui.controls.append
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.devices.air.AirQualitySensor
import com.dordatec.gulfstream.models.devices.manager.AirSensorManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager

data class AirQualitySensorViewModel(
    var sensor: AirQualitySensor? = null
) {
    val airSensorsStatusInProgress: Boolean
        get() = DevicesManager.current().devices.firstOrNull { it is AirSensorManager }
                            ?.let { it as AirSensorManager }
                            ?.totalInProgress ?: false


    val qualityTextColor: Int?
        get() = sensor?.airQualityState?.color

    val temperatureFormatted: SpannableStringBuilder
        get() {
            val spannable = SpannableStringBuilder()
            // A null sensor or temperature leaves the builder empty; otherwise the value is drawn
            // at size 17 in gray1 and the unit at size 14 in gray7.
            sensor?.temperature?.let {
                spannable.append(
                    Utils.getContext(),
                    R.font.roboto_regular,
                    17f,
                    colorId = R.color.gray1,
                    text = it.toString()
                )
                spannable.append(
                    Utils.getContext(),
                    R.font.roboto_regular,
                    14f,
                    colorId = R.color.gray7,
                    text = " °C"
                )
            }
            return spannable
        }

    val humidityFormatted: SpannableStringBuilder
        get() {
            val spannable = SpannableStringBuilder()
            sensor?.humidity?.let {
                spannable.append(
                    Utils.getContext(),
                    R.font.roboto_regular,
                    17f,
                    colorId = R.color.gray1,
                    text = it.toString()
                )
                // The unit has two leading spaces, unlike the single space before °C.
                spannable.append(
                    Utils.getContext(),
                    R.font.roboto_regular,
                    14f,
                    colorId = R.color.gray7,
                    text = "  %"
                )
            }
            return spannable
        }


    val pressureFormatted: SpannableStringBuilder
        get() {
            val spannable = SpannableStringBuilder()
            // hPa to mmHg
            sensor?.airPressure?.times(0.75006375541921)?.let {
                    spannable.append(
                        Utils.getContext(),
                        R.font.roboto_regular,
                        17f,
                        colorId = R.color.gray1,
                        text = String.format("%.2f", it)
                    )
                    // The unit label goes on its own line and uses the smaller size 12.
                    spannable.append(
                        Utils.getContext(),
                        R.font.roboto_regular,
                        12f,
                        colorId = R.color.gray7,
                        text = "\n${Utils.getContext().getString(R.string.millimeters_of_mercury)}"
                    )
                }

            return spannable
        }


    val qualityText: String?
        get() = sensor?.airQualityState?.getName()

}
