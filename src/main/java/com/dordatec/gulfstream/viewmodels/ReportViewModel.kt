/*
 * Adapts a report for a list row. Its date is rendered through DateUtils using the ObjectManager
 * time zone offset, and the unread counter is visible only when positive.
 */
package com.dordatec.gulfstream.viewmodels

import android.view.View
import com.briletec.utils.Utils
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.reports.Report
import com.dordatec.gulfstream.utils.DateUtils

data class ReportViewModel(val model: Report) {

    fun getFullFormat(): String = DateUtils.utcToSmartFormat(Utils.context, model.date, ObjectManager.getInstance().timeZone.offsetSeconds, getFormat(), getFormat())

    fun getUnreadMessageVisibility() = if (model.unreadMessagesCount > 0) View.VISIBLE else View.GONE

    fun getFormattedUnreadMessage() = model.unreadMessagesCount.toString()

    /**
     * The same pattern is passed as both format arguments of utcToSmartFormat.
     */
    private fun getFormat(): String {
        return "dd MMMM HH:mm"
    }
}
