/*
 * Extends Item with an optional image that subclasses can override, and adds it to equality and
 * hashing on top of Item's id and name.
 */
package com.dordatec.gulfstream.models.utils

import com.dordatec.gulfstream.models.Icon
import java.io.Serializable

/**
 * Item with a server image.
 */
open class ImageItem : Item(), Serializable {
    open val image: Icon? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageItem) return false
        // Item's equals already requires the same id and name.
        if (!super.equals(other)) return false
        return image == other.image
    }

    override fun hashCode(): Int = 31 * super.hashCode() + (image?.hashCode() ?: 0)
}
