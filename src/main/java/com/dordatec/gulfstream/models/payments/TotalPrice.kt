/*
 * Builds a styled price text: the amount in medium font at size 17, a space, then the rouble
 * symbol at size 16.
 */
package com.dordatec.gulfstream.models.payments

import android.text.SpannableStringBuilder

import com.briletec.ui.controls.append
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.NumberUtils

data class TotalPrice(var totalPrice: Float? = 0f) {
    /**
     * Turns both parts red instead of their two gray shades.
     */
    var highlightInRed = false
    val formattedTotalPrice: SpannableStringBuilder
        get() = SpannableStringBuilder().apply {
            if (totalPrice != null) {
                // The local non-null copy feeds both the sign check and the formatter.
                val totalPrice = totalPrice!!
                // Negative totals print as zero, so -5f shows as 0.
                append(
                    Utils.context,
                    R.font.roboto_medium,
                    17f,
                    colorId = if (highlightInRed) R.color.red else R.color.gray1,
                    text = NumberUtils.formatRubles(
                        Utils.context,
                        if (totalPrice < 0) 0f else totalPrice,
                        false,
                        false
                    )
                )
                append(" ")
                append(
                    Utils.context,
                    R.font.roboto_medium,
                    16f,
                    colorId = if (highlightInRed) R.color.red else R.color.gray7,
                    text = string(R.string.rubles_symbol)
                )
            }
        }
}
