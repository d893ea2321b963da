/*
 * Maps each DeviceType to its DeviceData and creates an empty entry on first lookup.
 */
package com.dordatec.gulfstream.models.devices.manager.core

import com.dordatec.gulfstream.models.devices.DeviceType

class DeviceStore : HashMap<DeviceType, DeviceData>() {

    /**
     * A missing key gets a new DeviceData stored under it, so this never returns null.
     */
    override fun get(key: DeviceType) = super.get(key) ?: DeviceData().also { this[key] = it }

    fun getData(type: DeviceType) = get(type)
}
