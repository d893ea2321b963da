/*
 * Serializable description and amount pair whose cost is rendered as styled text. The sign of the
 * amount picks the colour, and the number is shown without its sign.
 */
package com.dordatec.gulfstream.models.payments

import android.text.SpannableStringBuilder
import com.briletec.ui.controls.append
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.NumberUtils
import java.io.Serializable
import kotlin.math.abs

data class PayDetails(
        var description: String? = null,
        var amount: Float? = null
) : Serializable {
    val formattedCost: SpannableStringBuilder
        get() = SpannableStringBuilder().apply {
            amount?.let {
                // The absolute value is formatted, so -250 shows as 250 in gray9, while 250 or 0
                // shows in red. A null amount leaves the builder empty.
                append(Utils.context, R.font.roboto_regular, 17f, colorId = if (it < 0) R.color.gray9 else R.color.red, text = NumberUtils.formatRubles(Utils.context, abs(it), false, false))
                append(" ")
                append(Utils.context, R.font.roboto_regular, 16f, colorId = if (it < 0) R.color.gray7 else R.color.red, text = string(R.string.rubles_symbol))
            }
        }

}
