/*
 * Exposes the panel's arm status as a BaseDevice, deriving serial, type, label and icon from the
 * status and the actual panel instead of storing them.
 */
package com.dordatec.gulfstream.models

import com.google.gson.annotations.SerializedName
import com.briletec.requests.serializers.Ignore
import com.briletec.utils.Utils
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.panel.ArmStatus

/**
 * _status holds an ArmStatus ordinal, is serialized as "status" and defaults to ARM.
 */
data class QuickStatus(
        @SerializedName("status")
        var _status: Int = ArmStatus.ARM.ordinal,
        val info: String? = null,
        val updated: Int = 0
) : BaseDevice {
    /**
     * Excluded from serialization by Ignore; starts as COMPLETE.
     */
    @Ignore
    override var loadState: LoadState = LoadState.COMPLETE

    /**
     * Computed on each access from the current status and panel.
     */
    override val iconId
        get() = status.imageResId(ObjectManager.getInstance().id, ObjectManager.getActualPanel().id)

    override val image: Icon? = null

    var status: ArmStatus
        get() = ArmStatus.getByValue(_status)
        set(value) {
            // Writes the ordinal back into _status, the field that gets serialized.
            _status = value.ordinal
        }

    val statusNonNull: ArmStatus
        get() = status

    /**
     * Follows whichever panel is actual at the time of access.
     */
    override val serial: String
        get() = ObjectManager.getActualPanel().id.toString()

    override val type: DeviceType
        get() = DeviceType.ARM
    override val label: String
        get() = status.getName(Utils.context)

}
