/*
 * Models a smart plug device whose single status code drives detection, power state and the icon
 * shown. Whether the plug can be switched is asked of the current panel from ObjectManager, based
 * on the operation the plug's power state calls for. Consumption is rendered as text with the last
 * two characters restyled. Equality combines the ImageItem superclass check with load state,
 * consumption and status.
 */
package com.dordatec.gulfstream.models.devices

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import com.briletec.requests.serializers.Ignore
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.gallarix.controls.TypefaceSpanEx
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.devices.manager.core.DeviceData
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.utils.ImageItem
import com.dordatec.gulfstream.utils.DateUtils
import java.io.Serializable

class SmartPlug : ImageItem(), Serializable, BaseDevice {

    @Ignore
    override var loadState = LoadState.COMPLETE

    /**
     * Holds one of the companion codes POWER_ON, POWER_OFF or NOT_DETECTED; a null status counts
     * as detected but not powered.
     */
    private var status: Int? = NOT_DETECTED

    @get:JvmName("getConsumption")
    var consumption: Int? = null
        private set

    override val serial: String
        get() = id.toString()

    override val type: DeviceType
        get() = DeviceType.SMART_PLUG

    override val iconId: Int
        get() = if (isPower) R.drawable.ic_smart_plug_on else R.drawable.ic_smart_plug_off

    override val label: String
        get() = name ?: ""

    /**
     * True for null or for any code other than NOT_DETECTED, so a plug that is switched off still
     * counts as detected.
     */
    val isDetected: Boolean
        get() = status == null || status != NOT_DETECTED

    /**
     * The answer depends on the power state: a plug that is off needs ACTIVATE_SMART_PLUG support,
     * and a plug that is on needs DEACTIVATE_SMART_PLUG support.
     */
    val support: Boolean
        get() = !isPower && ObjectManager.getActualPanel().support(OperationType.ACTIVATE_SMART_PLUG) || isPower && ObjectManager.getActualPanel().support(OperationType.DEACTIVATE_SMART_PLUG)

    val isPower: Boolean
        get() = status == POWER_ON

    /**
     * Either value replaces NOT_DETECTED, so any call also makes the plug count as detected.
     */
    fun setPower(power: Boolean) {
        status = if (power) POWER_ON else POWER_OFF
    }

    fun consumptionFormatted(): CharSequence {
        // A null consumption is shown as 0 watts.
        val formatted = string(R.string.watts_template, consumption ?: 0)
        val spannable = SpannableString(formatted)

        // Only the last two characters of the formatted text get the 14-size regular font in
        // gray7.
        spannable.setSpan(TypefaceSpanEx(Utils.context, R.font.roboto_regular, 14, R.color.gray7), spannable.length - 2, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The ImageItem fields must also match before this class's own fields are compared.
        if (!super.equals(other)) return false

        other as SmartPlug

        if (loadState != other.loadState) return false

        if (consumption != other.consumption) return false
        if (status != other.status) return false


        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + loadState.hashCode()
        // A null consumption or status hashes as 0, the same as POWER_ON; equals still tells them
        // apart.
        result = 31 * result + (consumption ?: 0)
        result = 31 * result + (status ?: 0)
        return result
    }

    companion object {

        const val POWER_ON = 0
        const val POWER_OFF = 1
        const val NOT_DETECTED = 2


        /**
         * Casts the panel's SMART_PLUG store entry to DeviceData and formats its last update time;
         * the cast throws if the entry is another type.
         */
        @JvmStatic
        fun getLastUpdate(context: Context): String =
                DateUtils.millisToSmartFormat(context, (ObjectManager.getActualPanel().deviceStore.get(DeviceType.SMART_PLUG) as DeviceData).lastUpdateMillis)
    }
}
