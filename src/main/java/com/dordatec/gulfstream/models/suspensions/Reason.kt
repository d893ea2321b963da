/*
 * Reason option with id, label, weight and default flag, all defaulted.
 */
package com.dordatec.gulfstream.models.suspensions

data class Reason(
        var id: Int = -1,
        var name: String = "",
        var weight: Int = 0,
        var isDefault: Boolean = false
)
