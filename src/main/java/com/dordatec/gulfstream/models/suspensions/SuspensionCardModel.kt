/*
 * Pairs a SuspenseContract with an available-day count and a card type (add or editing), and turns
 * them into the strings, visibilities and enabled flag that a suspension card binds to. Every
 * value is recomputed on each read.
 */
package com.dordatec.gulfstream.models.suspensions

import android.view.View
import com.briletec.ui.utils.string
import com.briletec.utils.Utils.context
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.DateUtils

data class SuspensionCardModel(
    var days: Int = -1,
    val type: Int = TYPE_ADD,
    var data: SuspenseContract
) {

    /**
     * Negative counts, such as the -1 default, are clamped to 0 for both the plural choice and the
     * number shown.
     */
    val availableDays: String get() = context.resources.getQuantityString(R.plurals.days, if (days < 0) 0 else days, if (days < 0) 0 else days)

    val startDateText: String get() = DateUtils.convertDateFormatTo(data.period?.from ?: "", string(R.string.week_day_month_year_format))

    val endDateText: String get() = DateUtils.convertDateFormatTo(data.period?.to ?: "", string(R.string.week_day_month_year_format))

    val suspensionDaysText: String get() {
        // A missing difference counts as 0 days. The wording switches between current and upcoming
        // suspension on isSuspended.
        val days = DateUtils.getDaysDifference(DateUtils.dateOnlyToCalendar(data.period?.from), DateUtils.dateOnlyToCalendar(data.period?.to)) ?: 0
        return string(
            if (data.state?.isSuspended == true) R.string.suspension_contract_at else R.string.suspension_contract_will_at,
            context.resources.getQuantityString(R.plurals.days, days, days)
        )
    }

    /**
     * INVISIBLE keeps the view's space in the layout, unlike GONE.
     */
    val addVisibility: Int get() = if (type == TYPE_ADD) View.VISIBLE else View.INVISIBLE
    val removeVisibility: Int get() = if (type == TYPE_ADD) View.INVISIBLE else View.VISIBLE

    val removeText: String get() = string(if (data.state?.isSuspended == true) R.string.cancel_suspension else R.string.delete_suspension)

    /**
     * Add cards are always enabled. Editing cards are enabled only while now is before the start
     * date's time.
     */
    val isStartEnabled: Boolean get() = type == TYPE_ADD || System.currentTimeMillis() < DateUtils.dateOnlyToCalendar(data.period?.from).timeInMillis

    companion object {
        const val TYPE_ADD = 0
        const val TYPE_EDITING = 1
    }
}
