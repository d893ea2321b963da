/*
 * Derives the pin or unpin action icon and tint for a device from a three-state pinned flag, where
 * null yields neither an icon nor a color.
 */
package com.dordatec.gulfstream.viewmodels.pinned

import android.graphics.drawable.Drawable
import com.briletec.ui.utils.color
import com.briletec.ui.utils.drawable
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.devices.BaseDevice

data class ConfigPinDeviceViewModel(val device: BaseDevice) {

    /**
     * Declared in the body rather than the constructor, so equals, hashCode and copy ignore it.
     */
    var isPinned: Boolean? = null

    val configActionSrc: Drawable?
        get() {
            return if (isPinned == null)
                null
            else
                drawable(if (isPinned!!) R.drawable.ic_baseline_remove_circle_24 else R.drawable.ic_baseline_add_circle_24)
        }

    val configActionColor: Int?
        get() {
            return if (isPinned == null) null else color(if (isPinned!!) R.color.red else R.color.green)
        }
}
