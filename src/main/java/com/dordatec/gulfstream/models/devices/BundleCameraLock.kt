/*
 * Describes a device that pairs a primary item with an external slave device, exposed as a
 * BaseDevice of type BUNDLE_CAMERA_LOCK with a fixed lock-video icon.
 */
package com.dordatec.gulfstream.models.devices

import com.briletec.requests.serializers.Ignore
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.utils.TypedItem
import java.io.Serializable

data class BundleCameraLock(
    val id: Int? = null,
    val createdAt: String? = null,
    val name: String? = "",
    val primary: TypedItem? = null,
    val slave: ExternalDevice? = null,
    val icon: Icon? = null
) : BaseDevice, Serializable {

    var primaryContainer: BaseDevice? = null

    /**
     * The serial is the numeric id as text, so it is null whenever id is null.
     */
    override val serial: String?
        get() = id?.toString()

    override val type: DeviceType
        get() = DeviceType.BUNDLE_CAMERA_LOCK

    override val image: Icon?
        get() = icon

    /**
     * Prefers the label of the attached primaryContainer, then name, then an empty string;
     * primaryContainer is declared in the body, so it takes no part in equals, hashCode or copy.
     */
    override val label: String
        get() = primaryContainer?.label ?: name ?: ""

    override val iconId: Int
        get() = R.drawable.ic_icn_devices_lock_video

    @Ignore
    override var loadState: LoadState = LoadState.COMPLETE

}
