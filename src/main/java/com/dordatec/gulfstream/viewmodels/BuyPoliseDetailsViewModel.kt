/*
 * Holds the state of an insurance policy purchase form and turns it into display values. The
 * policy type is fixed at construction. The caller sets the insured amount and the start and end
 * times as epoch milliseconds. Each read of a derived property rebuilds its Calendar objects from
 * those millis, so nothing is cached. For types other than INSURANCE_BY_DAY, a missing end
 * defaults to one year after the start. newInsuranceAmount stores an amount and looks up its cost
 * in paired string-array resources.
 */
package com.dordatec.gulfstream.viewmodels

import android.annotation.SuppressLint
import android.view.View
import com.briletec.ui.utils.plural
import com.briletec.ui.utils.string
import com.briletec.ui.utils.stringArray
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.insurance.PoliseType
import com.dordatec.gulfstream.models.suspensions.Period
import com.dordatec.gulfstream.utils.DateUtils
import com.dordatec.gulfstream.utils.NumberUtils
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class BuyPoliseDetailsViewModel(
    val poliseType: PoliseType,
    var poliseCost: Float = 0f,
    var insuranceAmount: Float = 0f,
    var fioInsurant: String = "",
    var startPeriodTime: Long? = null,
    var endPeriodTime: Long? = null
) : Serializable {

    val isInsuranceByDay: Boolean
        get() = poliseType == PoliseType.INSURANCE_BY_DAY

    val isInsuranceLiability: Boolean
        get() = poliseType == PoliseType.INSURANCE_LIABILITY

    val poliseCostFormatted: String
        get() = NumberUtils.formatRubles(Utils.context, poliseCost, false)

    val insuranceAmountFormatted: String
        get() = NumberUtils.formatRubles(Utils.context, insuranceAmount, false)

    /**
     * Requires both stored millis. A derived end for non-daily types does not count here, so
     * endPeriodTime must still be set.
     */
    val nextEnabled: Boolean get() = startPeriodTime != null && endPeriodTime != null

    val minDateCalendar: Calendar
        get() = Calendar.getInstance().apply {
            // The earliest selectable date is today plus 2 days for daily insurance and plus 6
            // days for other types. The current time of day is kept.
            add(Calendar.DAY_OF_MONTH, if (isInsuranceByDay) 2 else 6)
        }

    /**
     * Returns a fresh Calendar on every read, or null when no start time is stored.
     */
    val startPerionCalendar
        get() = if (startPeriodTime != null) {
            Calendar.getInstance().apply {
                startPeriodTime?.run {
                    this@apply.timeInMillis = this
                }
            }
        } else null

    val endPeriodCalendar
        get() = when {
            endPeriodTime != null -> {
                Calendar.getInstance().apply {
                    endPeriodTime?.run {
                        this@apply.timeInMillis = this
                    }
                }

            }
            // With no stored end on a non-daily type, the end is start plus one year minus one
            // day, e.g. start 10.03 gives end 09.03 of the next year. If the start is also null,
            // this Calendar stays at the current time instead of being null.
            !isInsuranceByDay -> {
                Calendar.getInstance().apply {
                    startPerionCalendar?.run {
                        this@apply.timeInMillis = this.timeInMillis
                        this@apply.add(Calendar.YEAR, 1)
                        this@apply.add(Calendar.DAY_OF_MONTH, -1)

                    }
                }
            }
            else -> null
        }

    val poliseStartDateFormatted: String?
        get() = startPerionCalendar?.run { DateUtils.toDateOnlyFormat(this) }

    val insuranceDayCount: Int
        get() = DateUtils.getDaysDifference(startPerionCalendar, endPeriodCalendar)

    val validityPolise: String
        get() = when (poliseType) {
            // Daily insurance shows an empty string until a start date is chosen.
            PoliseType.INSURANCE_BY_DAY -> if (startPeriodTime == null) "" else insuranceByDayFormattedPeriod.toString()
            else -> {
                val firstDate = DateUtils.toDateOnlyFormat(startPerionCalendar)
                val secondDate = DateUtils.toDateOnlyFormat(endPeriodCalendar)
                string(R.string.validity_polise_period, firstDate, secondDate)
            }
        }

    val validityInfo: String
        get() = string(
            when (poliseType) {
                PoliseType.INSURANCE_BY_DAY -> R.string.insurance_by_day_start_date_info
                PoliseType.INSURANCE_LIABILITY,
                PoliseType.INSURANCE_PROPERTY -> R.string.polise_start_validity_info
            }
        )

    val validityPoliseHint: String
        get() = string(
            when (poliseType) {
                PoliseType.INSURANCE_BY_DAY -> R.string.insurance_period
                PoliseType.INSURANCE_LIABILITY,
                PoliseType.INSURANCE_PROPERTY -> R.string.validity_polise
            }
        )

    /**
     * INVISIBLE rather than GONE, so the field keeps its layout space for the other types.
     */
    val exposedEditTextVisibility: Int
        get() = if (isInsuranceLiability) View.VISIBLE else View.INVISIBLE

    /**
     * A missing start or end falls back to the current time, so Period never receives null.
     */
    val period: Period
        get() = Period(
            startPerionCalendar ?: Calendar.getInstance(),
            endPeriodCalendar ?: Calendar.getInstance()
        )

    @get:SuppressLint("SimpleDateFormat")
    private val insuranceByDayFormattedPeriod: StringBuilder
        get() {
            // Builds the from label, the start date, the to label, the end date, then the day
            // count in parentheses. The to part appears only when a start exists, and the count
            // only when an end also exists.
            val sb = StringBuilder()
            val dateFormat: SimpleDateFormat =
                SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            sb.append(string(R.string.from))
            sb.append(" ")
            startPerionCalendar?.let { startDate ->
                sb.append(dateFormat.format(startDate.time))
                sb.append(" ")
                sb.append(string(R.string.to))
                sb.append(" ")
                endPeriodCalendar?.let { endDate ->
                    sb.append(dateFormat.format(endDate.time))
                    sb.append("  ")

                    sb.append("(")
                    // Number of days in the period, both ends included
                    val days =
                        ((endDate.timeInMillis - startDate.timeInMillis) / 1000 / 60 / 60 / 24).toInt() + 1

                    sb.append(days.toString())
                    sb.append(" ")
                    sb.append(plural(R.plurals.app_days, days))
                    sb.append(")")
                }
            }

            return sb
        }

    /**
     * Compares the value for exact float equality with the first two entries of
     * happy_neighbors_amounts. On a match, the cost is the price at the same index. Any other
     * value, or an entry that cannot be parsed, sets the cost to 0.
     */
    fun newInsuranceAmount(value: Float) {
        insuranceAmount = value
        poliseCost = when {
            value == stringArray(R.array.happy_neighbors_amounts)[0].toFloatOrNull() ->
                stringArray(R.array.happy_neighbors_price)[0].toFloatOrNull() ?: 0f
            value == stringArray(R.array.happy_neighbors_amounts)[1].toFloatOrNull() ->
                stringArray(R.array.happy_neighbors_price)[1].toFloatOrNull() ?: 0f
            else -> 0f
        }
    }
}
