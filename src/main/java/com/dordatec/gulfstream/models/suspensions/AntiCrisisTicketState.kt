/*
 * Plain id-and-name record for a ticket state, defaulting id to -1.
 */
package com.dordatec.gulfstream.models.suspensions

data class AntiCrisisTicketState(
        var id: Int = -1,
        var name: String? = ""
)
