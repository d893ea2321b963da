/*
 * Common contract for device items: a device type, an optional image and label, an icon resource
 * id and a mutable load state, on top of Identifiable and Serializable.
 */
package com.dordatec.gulfstream.models.devices

import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.utils.Identifiable
import java.io.Serializable

interface BaseDevice : Identifiable, Serializable {

    val type: DeviceType
    val image: Icon?
    val label: String?
    val iconId: Int

    var loadState: LoadState

}
