package com.dordatec.gulfstream.models.reports

import com.dordatec.gulfstream.models.utils.Item
import java.io.Serializable

data class Report(
        var id: Int,
        var ticketCode: Int,
        var date: Long,
        var state: Item,
        var title: String,
        var objectName: String,
        var unreadMessagesCount: Int,
        var preview: String?
) : Serializable {

    val isClosed: Boolean
        get() = state.id == STATE_CLOSED

    companion object {
        const val STATE_OPEN = 1
        const val STATE_CLOSED = 2
    }
}
