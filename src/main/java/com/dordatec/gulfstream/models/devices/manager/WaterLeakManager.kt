/*
 * Serves water leak sensors to the base device manager from one in-memory list that every instance
 * shares. Loading and cache reads both return that list, while cache writes and cache removal do
 * nothing.
 */
package com.dordatec.gulfstream.models.devices.manager

import com.dordatec.gulfstream.models.WaterLeakSensor
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.BaseDeviceManager
import com.dordatec.gulfstream.models.devices.manager.core.QueueProvider
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.server.data.ApiResult

class WaterLeakManager(
    panel: () -> Panel,
    parent: QueueProvider
) : BaseDeviceManager<WaterLeakSensor>(
    panel,
    DeviceType.WATER_LEAK,
    parent
) {

    override fun hasCache() = true
    override suspend fun loadList(): ApiResult<List<WaterLeakSensor>> =
        ApiResult(
            data = items
        )

    override suspend fun fromCache(): List<WaterLeakSensor> = items

    override suspend fun toCache(items: List<WaterLeakSensor>) = Unit

    override suspend fun removeCache() = Unit

    companion object {
        /**
         * Held in the companion object, so all WaterLeakManager instances see the same list.
         */
        private val items: List<WaterLeakSensor> = ArrayList()
    }
}
