/*
 * Holds a mutable last-update time in milliseconds, defaulting to -1.
 */
package com.dordatec.gulfstream.models.devices.manager.core

data class DeviceData(var lastUpdateMillis: Long = -1L)
