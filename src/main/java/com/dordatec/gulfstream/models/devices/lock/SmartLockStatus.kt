package com.dordatec.gulfstream.models.devices.lock

/**
 * Pairs a lock id, defaulting to -1, with a locked flag.
 */
data class SmartLockStatus(var id: Int = -1, var isLock: Boolean = false)
