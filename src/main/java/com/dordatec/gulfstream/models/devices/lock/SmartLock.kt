/*
 * Models a smart lock as a BaseDevice whose private integer state holds one of three companion
 * codes: unlock, lock or not detected. The state defaults to not detected, and setLock only ever
 * writes lock or unlock. isLock, isDetected and the icon choice all read that one code. Equality
 * and hashing cover state, stateChangedAt and icon, plus whatever the ImageItem parent compares.
 */
package com.dordatec.gulfstream.models.devices.lock

import com.briletec.requests.serializers.Ignore
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.utils.ImageItem
import java.io.Serializable

data class SmartLock(private var state: Int? = 2, var stateChangedAt: String? = null,
                     var icon: Icon? = null) : ImageItem(), Serializable, BaseDevice {

    override val type get() = DeviceType.SMART_LOCK
    /**
     * A null or NOT_DETECTED state shows the unknown icon. Otherwise LOCK shows the closed icon,
     * and any other value, including codes outside 0..2, shows the open one.
     */
    override val iconId get() = when {
        !isDetected -> R.drawable.icn_lock_unknown
        else -> if (isLock) R.drawable.icn_devices_lock_close else R.drawable.ic_icn_devices_lock_open
    }
    override val image get() = icon
    override val label get() = name ?: ""
    override val serial: String get() = id.toString()

    val isLock: Boolean
        get() = state == LOCK

    fun setLock(isLock: Boolean) {
        state = if (isLock) LOCK else UNLOCK
    }

    @Ignore
    override var loadState: LoadState = LoadState.COMPLETE

    val isDetected: Boolean
        get() = state != null && state != NOT_DETECTED

    /**
     * This hand-written equals replaces the generated data-class one; it keeps the parent's
     * comparison through super.equals and then checks the three constructor fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SmartLock

        if (state != other.state) return false
        if (stateChangedAt != other.stateChangedAt) return false
        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null state hashes as 0, the same as UNLOCK.
        result = 31 * result + (state ?: 0)
        result = 31 * result + (stateChangedAt?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    companion object {
        const val UNLOCK = 0
        const val LOCK = 1
        const val NOT_DETECTED = 2
    }
}
