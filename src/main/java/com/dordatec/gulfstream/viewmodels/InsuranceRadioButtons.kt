/*
 * Reads the first two entries of an amounts string-array resource and exposes each as a Float and
 * as styled text. The styled text is the formatted number in one color followed by the ruble
 * symbol in another. Nothing is cached: every getter reads resources again on each access, and the
 * class has no fields, so serializing it carries no state.
 */
package com.dordatec.gulfstream.viewmodels

import android.text.SpannableStringBuilder
import com.briletec.ui.controls.append
import com.briletec.ui.utils.string
import com.briletec.ui.utils.stringArray
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.NumberUtils
import java.io.Serializable

class InsuranceRadioButtons : Serializable {

    /**
     * Takes index 0, so the array needs at least one entry; text that does not parse as a float
     * yields 0.0.
     */
    val price1 : Float
        get() = stringArray(R.array.happy_neighbors_amounts)[0].toFloatOrNull() ?: 0.0F

    /**
     * Index 1 means the array must hold at least two entries.
     */
    val price2 : Float
        get() = stringArray(R.array.happy_neighbors_amounts)[1].toFloatOrNull() ?: 0.0F

    val price1Formatted : SpannableStringBuilder
        get() {
            val builder = SpannableStringBuilder()
            // The number is in gray1 and a space plus the ruble symbol in gray7, both at 16f.
            builder.append(Utils.context, R.font.roboto_regular, 16f, 0,0, R.color.gray1, NumberUtils.formatRubles(Utils.context, price1, false, false))
            builder.append(Utils.context, R.font.roboto_regular, 16f, 0,0, R.color.gray7, " " + string(R.string.rubles_symbol))
            return builder
        }

    val price2Formatted : SpannableStringBuilder
        get() {
            val builder = SpannableStringBuilder()
            builder.append(Utils.context, R.font.roboto_regular, 16f, 0,0, R.color.gray1, NumberUtils.formatRubles(Utils.context, price2, false, false))
            builder.append(Utils.context, R.font.roboto_regular, 16f, 0,0, R.color.gray7, " " + string(R.string.rubles_symbol))
            return builder
        }
}
