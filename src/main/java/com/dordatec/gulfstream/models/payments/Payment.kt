/*
 * Serializable named cost that renders its amount as styled rubles text: the number first, then a
 * smaller gray ruble symbol.
 */
package com.dordatec.gulfstream.models.payments

import android.text.SpannableStringBuilder
import com.briletec.ui.controls.append
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.NumberUtils
import java.io.Serializable

data class Payment(
        var name: String? = null,
        var cost: Float = 0F
) : Serializable {

    fun getFormattedCost(): SpannableStringBuilder
            = SpannableStringBuilder().apply {
        // Unlike PayDetails, no abs is applied and the colour does not depend on the sign. Because
        // cost defaults to 0, the text is never empty.
        append(Utils.context, R.font.roboto_regular, 17f, colorId = R.color.gray1, text = NumberUtils.formatRubles(Utils.context, cost, false, false))
        append(" ")
        append(Utils.context, R.font.roboto_regular, 16f, colorId = R.color.gray7, text = string(R.string.rubles_symbol))
    }
}
