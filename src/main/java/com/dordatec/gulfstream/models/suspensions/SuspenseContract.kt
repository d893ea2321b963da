/*
 * Holds one contract suspension (id, creation time, period, reason, state) and derives what a
 * screen shows for it through computed getters. Each getter reads the current mutable fields, the
 * shared app context and, for time checks, the clock, so nothing is cached. Styled text is
 * assembled as spans with their own font, size and color, and the companion decides whether the
 * period ends after today.
 */
package com.dordatec.gulfstream.models.suspensions

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.View
import com.briletec.ui.controls.append
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.briletec.utils.Utils.context
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.DateUtils
import java.io.Serializable
import java.util.Calendar
import java.util.Locale

data class SuspenseContract(
    var id: Int = -1,
    var createdAt: String? = null,
    var period: Period? = null,
    var reason: String? = null,
    var state: State? = null
): Serializable {

    val remainDays: SpannableStringBuilder
        get() {
            val builder = SpannableStringBuilder()
            // Bold 18sp number, then a regular 14sp plural word. Both use totalDays, or -1 when
            // there is no period, so the number and the plural form always match.
            builder.append(context, R.font.roboto_bold, 18f, 0, colorId = R.color.gray1, text = (period?.totalDays ?: -1).toString())
            builder.append(" ")
            builder.append(context, R.font.roboto_regular, 14f, 0, colorId = R.color.gray1, text = context.resources.getQuantityString(R.plurals.plur_day, period?.totalDays ?: -1))
            return builder
        }

    val periodText: SpannableStringBuilder
        get() {
            val builder = SpannableStringBuilder()
            // Reads as "from <start> to <end>". The lowercased labels are 14sp gray7, and both
            // dates are 18sp gray1 in the same pattern.
            builder.append(context, R.font.roboto_regular, 14f, 0, colorId = R.color.gray7, text = string(R.string.from).lowercase(Locale.getDefault()))
            builder.append(" ")
            builder.append(context, R.font.roboto_regular, 18f, 0, colorId = R.color.gray1, text = DateUtils.convertDateFormatTo(period?.from, string(R.string.suspend_day_month_year_format)))
            builder.append(" ")
            builder.append(context, R.font.roboto_regular, 14f, 0, colorId = R.color.gray7, text = string(R.string.to).lowercase(Locale.getDefault()))
            builder.append(" ")
            builder.append(context, R.font.roboto_regular, 18f, 0, colorId = R.color.gray1, text = DateUtils.convertDateFormatTo(period?.to, string(R.string.suspend_day_month_year_format)))
            return builder
        }

    val createdAtText: String get() = DateUtils.convertSuspensionFullDateFormatTo(createdAt, string(R.string.day_month_year_format)).let {
        string(R.string.created_at, it)
    }

    /**
     * An unknown state counts as not done, so editing stays visible.
     */
    val editVisibility: Int get() = if (state?.isDone == true) View.GONE else View.VISIBLE

    val statusBackground: Drawable get() = drawable(if (state?.isDone == true) R.drawable.back_rect_gray7_16 else R.drawable.back_rect_red_16)

    val daysDifference: Int? get() = DateUtils.getDaysDifference(
        DateUtils.dateOnlyToCalendar(period?.from),
        DateUtils.dateOnlyToCalendar(period?.to))


    val todayPeriod: Period? get() {
        return if (period?.from != null)
                Period(Calendar.getInstance(), Calendar.getInstance())
        else null
    }


    /**
     * True only for planned or suspended states whose end is strictly after 23:59:59 today. A null
     * end makes the companion return null, which fails the == true check.
     */
    val cancelVisibility: Boolean get() {
        return (state?.isPlanned == true || state?.isSuspended == true)
                && endTimeIsMoreEndTodayTime(period?.toMillis) == true
    }


    companion object {

        private val endTodayTimeInMillis: Long get()  {

            val calendar = Calendar.getInstance()
            // Only hour, minute and second are set, so milliseconds carry over from now: at
            // 14:05:10.250 this yields today at 23:59:59.250.
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            return calendar.timeInMillis
        }

        fun endTimeIsMoreEndTodayTime(endTimeInMillis: Long?): Boolean? {
            return endTimeInMillis?.let { endTimeInMillis > endTodayTimeInMillis }
        }
    }
}
