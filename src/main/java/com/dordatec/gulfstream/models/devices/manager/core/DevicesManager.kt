package com.dordatec.gulfstream.models.devices.manager.core

import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DeviceType

fun currentDevices() = DevicesManager.current()

/**
 * Returns the first registered manager of type T, or null when none is registered.
 */
inline fun <reified T : BaseDeviceManager<*>> devices(): T? = DevicesManager.current().devices.filterIsInstance<T>().firstOrNull()

/**
 * Returns the first manager with a matching deviceType, or null when none matches.
 */
fun devicesByType(type: DeviceType): BaseDeviceManager<out BaseDevice>? = currentDevices().devices.firstOrNull { it.deviceType == type }
