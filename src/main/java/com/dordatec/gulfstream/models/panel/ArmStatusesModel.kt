package com.dordatec.gulfstream.models.panel

import java.io.Serializable

/**
 * Wrapper around arm transitions and available statuses.
 */
class ArmStatusesModel(
    private val available: MutableList<Int> = ArrayList(),
    val transitions: MutableList<ArmTransitionModel> = ArrayList()
) : Serializable {

    /**
     * Gets the list of available statuses.
     *
     * @return the list of available statuses.
     */
    fun available(): List<ArmStatus> {
        val statuses: MutableList<ArmStatus> = ArrayList()
        // Codes are mapped through getByValue, so out-of-range codes are dropped; duplicates are
        // kept in order.
        for (code in available) {
            val state: ArmStatus = ArmStatus.getByValue(code)
            if (state != ArmStatus.UNKNOWN) {
                statuses.add(state)
            }
        }
        return statuses
    }

    /**
     * Collect all possible transitions from the provided state.
     *
     * @param current current state.
     *
     * @return list of possible arm states.
     */
    fun availableTransitions(current: ArmStatus): Array<ArmStatus> {
        val states: MutableList<ArmStatus> = ArrayList()
        // Result follows the order of the transitions list; duplicate entries produce duplicate
        // targets.
        for (transition in transitions) {
            if (transition.from == current) {
                states += transition.to
            }
        }
        return states.toTypedArray()
    }

    /**
     * Checks if there is at least one transition from the given arm state.
     *
     * @param current current state.
     *
     * @return true - if there is at least one transition, false - otherwise.
     */
    fun hasTransition(current: ArmStatus): Boolean {
        // Stops at the first match; an empty transitions list gives false.
        for (transition in transitions) {
            if (transition.from == current) {
                return true
            }
        }
        return false
    }

    override fun toString(): String {
        return "ArmStatusesModel{" +
                "available=" + available +
                ", transitions=" + transitions +
                '}'
    }

    companion object {
        /**
         * Creates a model with all known statuses and the default transitions.
         *
         * @return the default model.
         */
        @JvmStatic
        fun createDefault(): ArmStatusesModel {
            val model = ArmStatusesModel()
            // Adds ordinals 0, 1 and 2, relying on UNKNOWN being excluded and on the enum order
            // matching the status codes.
            for (state in ArmStatus.values()) {
                if (state != ArmStatus.UNKNOWN) {
                    model.available += state.ordinal
                }
            }
            model.transitions += ArmTransitionModel(ArmStatus.ARM, ArmStatus.DISARM)
            model.transitions += ArmTransitionModel(ArmStatus.DISARM, ArmStatus.ARM)
            // NIGHT_MODE is reachable only from DISARM and leads back only to DISARM.
            model.transitions += ArmTransitionModel(ArmStatus.DISARM, ArmStatus.NIGHT_MODE)
            model.transitions += ArmTransitionModel(ArmStatus.NIGHT_MODE, ArmStatus.DISARM)
            return model
        }
    }
}
