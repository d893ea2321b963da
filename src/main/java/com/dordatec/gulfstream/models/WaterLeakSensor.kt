/*
 * Water leak alarm sensor built on Temperature, reporting device type WATER_LEAK, an alarm flag
 * that starts false, and a fixed gray water icon.
 */
package com.dordatec.gulfstream.models

import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.Temperature

class WaterLeakSensor : Temperature(), AlarmSensor {

    override val type: DeviceType
        get() = DeviceType.WATER_LEAK

    override var hasAlarm = false

    override val iconId: Int
        get() = R.drawable.ic_water_gray
}
