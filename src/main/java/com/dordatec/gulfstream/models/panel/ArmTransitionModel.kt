/*
 * Keeps an arm transition as two ArmStatus ordinals, which Gson serializes under "from" and "to";
 * both default to ARM.
 */
package com.dordatec.gulfstream.models.panel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ArmTransitionModel(
        @SerializedName("from")
        var _from: Int = ArmStatus.ARM.ordinal,
        @SerializedName("to")
        var _to: Int = ArmStatus.ARM.ordinal
) : Serializable {

    constructor(from: ArmStatus, to: ArmStatus) : this(from.ordinal, to.ordinal)

    /**
     * Each read converts the stored ordinal back through ArmStatus.getByValue, and the setter
     * stores the ordinal.
     */
    var from: ArmStatus
        get() = ArmStatus.getByValue(_from)
        set(value) {
            _from = value.ordinal
        }

    var to: ArmStatus
        get() = ArmStatus.getByValue(_to)
        set(value) {
            _to = value.ordinal
        }
}
