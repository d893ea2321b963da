/*
 * Wraps an Identifiable device with two mutable UI flags.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.utils.Identifiable

data class CameraViewModel(val device: Identifiable, var isInProgress: Boolean = false, var isItemChecked: Boolean = false) : Identifiable {

    /**
     * The class name is prefixed, so devices of different types with equal serials get distinct
     * values, e.g. A_7 and B_7.
     */
    override val serial: String
        get() = device::class.simpleName + "_" + device.serial
}
