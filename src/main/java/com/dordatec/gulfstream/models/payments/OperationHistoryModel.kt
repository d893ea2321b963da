/*
 * Display model for one history operation. It turns the raw amount, date and description into text
 * a list can show, falling back to empty text when a field is missing. buildIds numbers a list of
 * these models by position.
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

data class OperationHistoryModel(
    var id: Int = 0,
    var date: String? = null,
    var description: String? = null,
    var amount: Float? = null
) {

    fun getFormattedDescr() = description ?: ""

    fun getFormattedValue(): SpannableStringBuilder = SpannableStringBuilder().apply {

        amount?.apply {
            // Negative amounts are drawn in red, while zero and positive amounts are drawn in
            // gray.
            val regColor = if (this < 0) R.color.red else R.color.gray1
            val rubles = NumberUtils.formatRubles(Utils.context, this, this != 0.0f, false)
            append(Utils.context, R.font.roboto_regular, 16f, colorId = regColor, text = rubles)
            append(" ")
            append(Utils.context, R.font.roboto_regular, 16f, colorId = R.color.gray7, text = string(R.string.rubles_symbol))
        }
    }

    /**
     * Any null date, unparseable date or exception during formatting gives an empty string rather
     * than failing.
     */
    fun getFormattedDate(): String = date?.let {
        try {
            // The parsed time is in milliseconds and is divided by 1000 to get seconds; for
            // example, 1700000000123 becomes 1700000000.
            DateUtils.appDateTimeFormatter().parse(it)?.let { parsed ->
                DateUtils.utcToSmartFormat(
                    Utils.context,
                    parsed.time / 1000,
                    ObjectManager.getInstance().timeZone.offsetSeconds,
                    string(R.string.full_date_format),
                    string(R.string.short_date_format)
                )
            } ?: ""
        } catch (e: Throwable) {
            ""
        }
    } ?: ""

    companion object {
        /**
         * Assigns ids 0 to n-1 in list order and overwrites any earlier ids; an empty list is left
         * untouched.
         */
        fun buildIds(items: List<OperationHistoryModel>) {
            for((index, item) in items.withIndex()) {
                item.id = index
            }
        }
    }
}
