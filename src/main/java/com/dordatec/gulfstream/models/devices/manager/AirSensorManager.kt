/*
 * Supplies a panel's air quality sensors to the shared device-manager base, which decides when to
 * use the cache or the network. The cache is addressed by the panel's agreement id, its panel id
 * and a fixed key. A fresh list comes from the transmitter service, and a successful fetch stamps
 * the panel's device store with the time and saves it.
 */
package com.dordatec.gulfstream.models.devices.manager

import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.air.AirQualitySensor
import com.dordatec.gulfstream.models.devices.air.AirQualitySensors
import com.dordatec.gulfstream.models.devices.manager.core.BaseDeviceManager
import com.dordatec.gulfstream.models.devices.manager.core.QueueProvider
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.server.TransmitterService
import com.dordatec.gulfstream.server.data.ApiResult

class AirSensorManager(
        panel: () -> Panel,
        parent: QueueProvider
) : BaseDeviceManager<AirQualitySensor>(panel, DeviceType.AIR_QUALITY_SENSOR, parent) {

    override suspend fun removeCache() {
        HoneywellCacheUtils.removeCache(panel().agreementId, panel().id, KEY_AIR_SENSORS)
    }

    override suspend fun toCache(items: List<AirQualitySensor>) =
            HoneywellCacheUtils.writeCache(items, panel().agreementId, panel().id, KEY_AIR_SENSORS)

    override suspend fun fromCache(): AirQualitySensors? =
            HoneywellCacheUtils.readCache<AirQualitySensors>(panel().agreementId, panel().id, KEY_AIR_SENSORS)

    override suspend fun loadList(): ApiResult<AirQualitySensors>? =
            safeCall { TransmitterService.callAirSensors(panel().id).call<ApiResult<AirQualitySensors>>().data }?.let {
                if (it.isSuccess) {
                    // The `!!` requires the device store to already hold an entry for this device
                    // type; without one this line throws instead of recording the update time.
                    panel().deviceStore[deviceType]!!.lastUpdateMillis = System.currentTimeMillis()
                    ObjectManager.save()
                }
                // The result is rewrapped with the same code, message and data whether or not the
                // call succeeded. If `safeCall` yields null, stamping and rewrapping are both
                // skipped and the method returns null.
                ApiResult(it.code, it.msg, it.data)
            }

    override fun hasCache() =
            HoneywellCacheUtils.hasCache(panel().agreementId, panel().id, KEY_AIR_SENSORS)

    override fun onContinueLoad() {
        HoneywellProcessor.continueLoad(panel()) {
            // Only an air-quality operation triggers a reload; every other operation type passed
            // to the callback is ignored.
            if (it == OperationType.GET_AIR_QUALITY) {
                reload()
            }
        }
    }

    companion object {
        const val KEY_AIR_SENSORS = "airSensors-"
    }
}
