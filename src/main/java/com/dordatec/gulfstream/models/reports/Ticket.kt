package com.dordatec.gulfstream.models.reports

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.utils.Item
import java.io.Serializable

data class Ticket(
        var id: Int = 0,
        var ticketCode: Int = 0,
        var date: Long = 0,
        var state: Item? = null,
        var title: String? = null,
        var objectName: String? = null,
        val icon: Icon? = null,
        var unreadMessagesCount: Int = 0
) : Serializable {
    constructor(id: Int, ticketCode: Int, date: Long, title: String?, objectName: String?, unreadMessagesCount: Int)
            : this(id, ticketCode, date, null, title, objectName, null, unreadMessagesCount)


	fun getDescr(): String {
		val descrBuilder = StringBuilder()
        if (objectName.isNullOrEmpty().not()) {
			descrBuilder.append(objectName)
		}
		if (ticketCode == 0) {
			return descrBuilder.toString()
		}
		if (descrBuilder.isNotEmpty()) {
			descrBuilder.append(", ")
		}
        descrBuilder.append(string(R.string.report_short))
            .append(" ")
            .append(ticketCode)

		return descrBuilder.toString()
	}

    val isClosed: Boolean
        get() = state?.id == Ticket.STATE_CLOSED

    companion object {
        const val STATE_OPEN = 1
        const val STATE_CLOSED = 2
    }
}
