/*
 * Holds a panel's parameters and capability ids, and derives a progress duration and an int array
 * of those ids.
 */
package com.dordatec.gulfstream.models.panel

import com.dordatec.gulfstream.models.Settings
import java.io.Serializable

data class PanelInfo(
    var params: PanelParams = PanelParams(),
    var capabilities: Set<Int> = HashSet()) : Serializable  {

    constructor(info: PanelInfo) : this(info.params, info.capabilities)

    /**
     * Takes the larger value, so a status time of 60 against a configured 45 yields 60.
     */
    val totalProgressTime: Int
        get() =  Math.max(params.statusUpdatingTime, Settings.config.progressTotal59Time)

    fun mapToIds(): IntArray {
        val ids = IntArray(capabilities.size)
        var i = 0
        for (item in capabilities) {
            ids[i++] = item
        }

        return ids
    }
}
