/*
 * Ties a typed item to a panel, so two instances match only when their runtime class, TypedItem
 * equality and panelId all agree.
 */
package com.dordatec.gulfstream.models.devices

import com.dordatec.gulfstream.models.utils.TypedItem
import java.io.Serializable

class ExternalDevice(id: Int = 0, type: String? = null, val panelId: Int = 0) :
    TypedItem(id, type), Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ExternalDevice
        return panelId == other.panelId
    }

    override fun hashCode(): Int {
        // Mixes panelId into the parent hash, so a parent hash of 5 and panelId 2 give 157.
        return super.hashCode() * 31 + panelId
    }
}
