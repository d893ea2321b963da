/*
 * Formats a pluralised limit on pinned devices from the current panel's maximum.
 */
package com.dordatec.gulfstream.viewmodels.pinned

import com.briletec.ui.utils.plural
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager

class PinDeviceInfoViewModel {

    /**
     * Evaluated once at construction, so later panel changes do not update it; reading
     * maxPinnedCount before its declaration works because it is a getter with no backing field.
     */
    val formattedMaxPinCount = plural(R.plurals.plur_max_pin_count, maxPinnedCount, maxPinnedCount)

    private val maxPinnedCount get() = ObjectManager.getActualPanel().maxPinnedDevices
}
