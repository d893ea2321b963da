package com.dordatec.gulfstream.models.reports

import android.util.SparseIntArray

class Tickets : ArrayList<Ticket>() {

    fun removeById(id: Int): Boolean {
        return removeAll { it.id == id }
    }

    val unreadMessagesCount: Int
        get() = this.sumBy { it.unreadMessagesCount }

    val badgeCounts: SparseIntArray
        get() = SparseIntArray().also { array ->
            this.forEach { ticket ->
                array.put(ticket.id, ticket.unreadMessagesCount)
            }
        }
}
