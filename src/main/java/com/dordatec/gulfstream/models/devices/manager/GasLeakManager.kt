/*
 * Serves gas leak sensors from one list held in the companion object. Writing and clearing the
 * cache do nothing, and `hasCache` is always true. Both `fromCache` and `loadList` hand back that
 * same shared list.
 */
package com.dordatec.gulfstream.models.devices.manager

import com.dordatec.gulfstream.models.GasLeakSensor
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.BaseDeviceManager
import com.dordatec.gulfstream.models.devices.manager.core.QueueProvider
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.server.data.ApiResult

class GasLeakManager(
        panel: () -> Panel,
        parent: QueueProvider
) : BaseDeviceManager<GasLeakSensor>(panel, DeviceType.GAS_LEAK, parent) {

    override suspend fun removeCache() {
        // ignored
    }

    override suspend fun toCache(items: List<GasLeakSensor>) {
        // ignored
    }

    override suspend fun fromCache(): List<GasLeakSensor>? =
            items

    override suspend fun loadList(): ApiResult<List<GasLeakSensor>?>? =
            ApiResult(data = items)

    override fun hasCache() = true

    companion object {
        /**
         * It is typed as a read-only `List` and starts empty. No code in this class adds to it,
         * and every instance shares it.
         */
        private val items: List<GasLeakSensor> = arrayListOf()
    }
}
