/*
 * Shared base for cameras, holding an id, a name and an icon, with an abstract preview each
 * subclass supplies. Equality and hashing use only id, name and icon, so preview and subclass
 * fields are ignored. Two different subclasses with the same three values are therefore equal.
 * Changing any of the three mutable properties changes the hash.
 */
package com.dordatec.gulfstream.models.videos

import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.devices.BaseDevice
import java.io.Serializable

/**
 * Common part of photo cameras and IP cameras; preview is the picture shown in the list.
 */
abstract class BaseCamera : BaseDevice, Serializable {
    var id: Int = 0
    var name: String? = null
    var icon: Icon? = null

    abstract val preview: Icon?

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseCamera) return false
        return id == other.id && name == other.name && icon == other.icon
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }
}
