/*
 * Serves smoke sensors from one shared empty list. Loading and reading the cache both return it,
 * hasCache always reports true, and writing or clearing the cache does nothing.
 */
package com.dordatec.gulfstream.models.devices.manager

import com.dordatec.gulfstream.models.SmokeSensor
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.BaseDeviceManager
import com.dordatec.gulfstream.models.devices.manager.core.QueueProvider
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.server.data.ApiResult

class SmogSensorManager(
    panel: () -> Panel,
    parent: QueueProvider
) : BaseDeviceManager<SmokeSensor>(panel, DeviceType.SMOG, parent) {

    companion object {
        /**
         * Held in the companion, so every instance returns this same list, and no code here adds
         * to it.
         */
        private val items: List<SmokeSensor> = mutableListOf()
    }

    override suspend fun fromCache(): List<SmokeSensor> {
        return items
    }

    override suspend fun removeCache() {
    }

    override suspend fun toCache(items: List<SmokeSensor>) {

    }

    override suspend fun loadList(): ApiResult<List<SmokeSensor>?>? {
        return ApiResult(data = items)
    }

    override fun hasCache(): Boolean = true
}
