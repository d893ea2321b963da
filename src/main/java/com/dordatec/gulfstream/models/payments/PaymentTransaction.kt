/*
 * Carries one payment operation's date, name and amount, and formats them for display. Each getter
 * returns an empty value when its field is null. The date is shown with the time zone offset from
 * the ObjectManager instance.
 */
package com.dordatec.gulfstream.models.payments

import android.text.SpannableStringBuilder

import com.briletec.ui.controls.append
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.utils.DateUtils
import com.dordatec.gulfstream.utils.NumberUtils

import java.io.Serializable

data class PaymentTransaction(
    var date: Long? = null,
    var name: String? = null,
    var amount: Float? = null
) : Serializable {
    fun getFormattedName() = name ?: ""

    /**
     * A null amount gives an empty builder. Negative amounts are red and all others gray1, so -200
     * shows in red and 0 in gray. The currency sign always follows after a space, in gray7.
     */
    fun getFormattedValue() = SpannableStringBuilder().apply {
        if (amount != null) {
            val color = if (amount!! < 0) R.color.red else R.color.gray1
            append(
                context = Utils.context,
                fontId = R.font.roboto_regular,
                textSize = 16f,
                colorResId = color,
                text = NumberUtils.formatRubles(Utils.context, amount!!, true, false)
            )
            append(" ")
            append(
                context = Utils.context,
                fontId = R.font.roboto_regular,
                textSize = 16f,
                colorResId = R.color.gray7,
                text = string(R.string.rubles_symbol)
            )
        }
    }

    /**
     * Passes the epoch value, the offset in seconds and both the full and short date formats to
     * DateUtils.utcToSmartFormat, which chooses the result; a null date gives an empty string.
     */
    fun getFormattedDate() = date?.let {
        DateUtils.utcToSmartFormat(
            Utils.context,
            it,
            ObjectManager.getInstance().timeZone.offsetSeconds,
            string(R.string.full_date_format),
            string(R.string.short_date_format)
        )
    } ?: ""
}
