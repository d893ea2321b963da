/*
 * Plain ticket record whose defaults allow building it with no arguments.
 */
package com.dordatec.gulfstream.models.suspensions

data class AntiCrisisTicket(
        var id: Int = -1,
        var ticketCode: Int = -1,
        var date: Int = 0,
        var state: AntiCrisisTicketState? = null
)
