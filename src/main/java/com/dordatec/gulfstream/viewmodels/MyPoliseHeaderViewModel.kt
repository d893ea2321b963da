/*
 * Turns one policy model into display-ready text, colours, progress and visibility values for a
 * policy header. Every property is a getter, so nothing is cached and each read goes back to
 * polise and, for remaining days, to the current clock. The start and end calendars from the
 * policy period feed the formatted dates and both day counts, which drive the status text,
 * progress and visibility flags.
 */
package com.dordatec.gulfstream.viewmodels

import android.text.SpannableStringBuilder
import android.view.View
import com.briletec.ui.controls.append
import com.briletec.ui.utils.plural
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.insurance.PoliseModel
import com.dordatec.gulfstream.models.insurance.PoliseStateType
import com.dordatec.gulfstream.models.insurance.PoliseType
import com.dordatec.gulfstream.utils.DateUtils
import com.dordatec.gulfstream.utils.NumberUtils
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

data class MyPoliseHeaderViewModel(val polise: PoliseModel) : Serializable {

    /**
     * Builds one styled span, red for Issuing and Pending and gray1 for every other state
     * including null, with the text taken from the first matching branch below.
     */
    val remainsTimeText: SpannableStringBuilder
        get() {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(Utils.context,
                R.font.roboto_regular,
                14f,
                color = when (polise.state?.name) {
                    PoliseStateType.Issuing, PoliseStateType.Pending -> R.color.red
                    else -> R.color.gray1
                },
                text = when {
                    // Checked before the plain Active branch, so an active policy with zero or
                    // negative remaining days shows the expired text instead of a day count.
                    remainsDay < 1 && polise.state?.name == PoliseStateType.Active -> string(
                        R.string.expired)
                    polise.state?.name == PoliseStateType.Issuing -> string(R.string.polise_on_registration)
                    polise.state?.name == PoliseStateType.Archieve -> string(R.string.expired)
                    polise.state?.name == PoliseStateType.Pending -> {
                        string(R.string.start_working_in, getDateFormatFrom())
                    }
                    polise.state?.name == PoliseStateType.Active -> {
                        plural(R.plurals.remains_day, remainsDay, remainsDay)
                    }
                    else -> {
                        // Covers a null or unlisted state: a day count appears only while days
                        // remain, otherwise the span gets empty text.
                        if (remainsDay > 0) {
                            plural(R.plurals.remains_day, remainsDay, remainsDay)
                        } else {
                            ""
                        }
                    }
                })
            return spannableStringBuilder
        }

    val validityPolise: String
        get() {
            // Daily insurance appends the day span, giving text like "start - end (30 days)";
            // other types fill a string resource with the two dates.
            return if (polise.getPoliseTypeFromCode() == PoliseType.INSURANCE_BY_DAY) {
                val periodStartDate = startDateFormatted
                val periodEndDate = endDateFormatted
                val days = daysDifference.toString()
                val appDays = plural(R.plurals.app_days, daysDifference)
                "$periodStartDate - $periodEndDate ($days $appDays)"
            } else {
                string(R.string.validity_polise_period,
                    startDateFormatted,
                    endDateFormatted)
            }
        }

    /**
     * A missing cost is shown as zero rubles rather than left blank.
     */
    val costFormatted: String
        get() = NumberUtils.formatRubles(Utils.context, polise.cost ?: 0f, false, true)

    val insuranceAmountFormatted: String
        get() = NumberUtils.formatRubles(Utils.context,
            polise.insuranceAmount ?: 0f,
            false, true)

    val progress: Int
        get() {
            // Elapsed share of the period: with 30 days in total and 10 left, (30 - 10) / 30 * 100
            // = 66.67, truncated to 66.
            return ((daysDifference - remainsDay).toFloat() / daysDifference.toFloat() * 100).toInt()
        }

    /**
     * Shown for Active and Archieve, and for a null state only while days remain; Issuing, Pending
     * and other states hide it.
     */
    val progressVisibility: Int
        get() = if (polise.state?.name == PoliseStateType.Active || polise.state?.name == PoliseStateType.Archieve || (polise.state?.name == null && remainsDay > 0)) View.VISIBLE else View.GONE

    val dateIsOverdue: Boolean
        get() = remainsDay < 1

    val poliseName: String?
        get() = polise.getPoliseTypeFromCode()?.getPoliseName()

    val poliseNumberVisibility: Int
        get() = if (polise.state?.name == PoliseStateType.Issuing) View.GONE else View.VISIBLE

    private val startDateCalendar: Calendar?
        get() = polise.period?.fromMillis?.let { startDate ->
            Calendar.getInstance().apply { timeInMillis = startDate }
        }

    private val endDateCalendar: Calendar?
        get() = polise.period?.toMillis?.let { endDate ->
            Calendar.getInstance().apply { timeInMillis = endDate }
        }

    private val startDateFormatted: String?
        get() = DateUtils.toDateOnlyFormat(startDateCalendar)

    private val endDateFormatted: String?
        get() = DateUtils.toDateOnlyFormat(endDateCalendar)

    /**
     * Counted from now to the end date, so this value and everything built on it changes as the
     * clock advances.
     */
    private val remainsDay: Int
        get() = DateUtils.getDaysDifference(Calendar.getInstance(), endDateCalendar)

    private val daysDifference: Int
        get() = DateUtils.getDaysDifference(startDateCalendar, endDateCalendar)

    private fun getDateFormatFrom() = SimpleDateFormat(
        string(R.string.day_month_year_format), Locale.getDefault()
    )
        .format(Date().apply {
            // With no start date the current time is formatted instead, using the
            // day_month_year_format resource pattern and the default locale.
            time = polise.period?.fromMillis ?: System.currentTimeMillis()
        })
}
