/*
 * Smoke alarm sensor built on Temperature, reporting device type SMOG, an alarm flag that starts
 * false, and a fixed red fire icon.
 */
package com.dordatec.gulfstream.models

import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.Temperature

class SmokeSensor : Temperature(), AlarmSensor {
    override val type: DeviceType
        get() = DeviceType.SMOG

    override var hasAlarm = false

    override val iconId: Int
        get() = R.drawable.ic_fire_red
}
