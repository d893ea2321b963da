/*
 * Converts received numbers into a device type for a notification's event group.
 */
package com.dordatec.gulfstream.models.notifications

import com.dordatec.gulfstream.models.devices.DeviceType

/**
 * Структура для преобразования получаемых данных.
 */
data class NotifDeviceStruct(val eventGroupId: Int = 0, val peripheralTypeId: Int = 0) {
    /**
     * Any unmatched peripheralTypeId, including the default 0 when no type has that orderId,
     * yields DeviceType.OTHER.
     */
    fun getPeripheralType() = DeviceType.values().firstOrNull { it.orderId == peripheralTypeId } ?: DeviceType.OTHER
}
