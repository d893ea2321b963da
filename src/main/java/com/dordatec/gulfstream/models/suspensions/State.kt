/*
 * Maps a suspension state id onto SuspensionState phases, which ContractStatus uses to decide
 * cancellation.
 */
package com.dordatec.gulfstream.models.suspensions

import java.io.Serializable

data class State(
        var id: Int = 0,
        var name: String? = null
) : Serializable {

    val isPlanned: Boolean
        get() = id == SuspensionState.PLANNED.id

    /**
     * Two ids count as suspended, so either the initial or the ongoing phase matches.
     */
    val isSuspended: Boolean
        get() = id == SuspensionState.SUSPENSION_INIT.id || id == SuspensionState.SUSPENSION.id

    /**
     * Done likewise covers both resume phases.
     */
    val isDone: Boolean
        get() = id == SuspensionState.RESUME_INIT.id || id == SuspensionState.RESUME.id
}
