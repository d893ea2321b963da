/*
 * Reuses the Temperature device model with its type overridden to GAS_LEAK and a gray gas icon,
 * and adds a mutable alarm flag.
 */
package com.dordatec.gulfstream.models

import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.Temperature

class GasLeakSensor : Temperature(), AlarmSensor {
    override val type get() = DeviceType.GAS_LEAK
    override val iconId get() = R.drawable.ic_gas_gray

    override var hasAlarm = false
}
