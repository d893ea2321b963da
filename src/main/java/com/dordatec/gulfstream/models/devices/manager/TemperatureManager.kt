/*
 * Loads a panel's temperature readings through a processor that starts the temperature request,
 * and caches them in a file keyed by a prefix, the panel's agreementId and its id. Writing,
 * removing and checking the cache go through a shared helper, while fromCache reads that file
 * directly as JSON. onContinueLoad lets a pending operation resume and reloads only when that
 * operation was a temperature reading.
 */
package com.dordatec.gulfstream.models.devices.manager

import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.CacheManager
import com.briletec.utils.FileUtils
import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.Temperature
import com.dordatec.gulfstream.models.devices.TemperatureOperation
import com.dordatec.gulfstream.models.devices.Temperatures
import com.dordatec.gulfstream.models.devices.manager.core.BaseDeviceManager
import com.dordatec.gulfstream.models.devices.manager.core.QueueProvider
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.panel.Status
import com.dordatec.gulfstream.server.TransmitterService
import com.dordatec.gulfstream.server.data.ApiResult
import java.io.StringReader

class TemperatureManager(
    panel: () -> Panel,
    parent: QueueProvider
) : BaseDeviceManager<Temperature>(panel, DeviceType.TEMPERATURE, parent) {

    companion object {
        /**
         * The cache key prefix is passed first to buildKey but last to the other helper calls.
         */
        const val KEY_TEMPERATURE = "temperature-"
    }

    override fun onContinueLoad() {
        // The callback receives an operation type, and any type other than
        // GET_TEMPERATURE_READINGS is ignored.
        HoneywellProcessor.continueLoad(panel()) {
            if (it == OperationType.GET_TEMPERATURE_READINGS) {
                reload()
            }
        }
    }

    override suspend fun fromCache(): Temperatures? {
        val cacheKey =
            HoneywellCacheUtils.buildKey(
                KEY_TEMPERATURE,
                panel().agreementId,
                panel().id
            )

        val file = CacheManager.getFile(cacheKey)
        // Null is returned when the file is missing, no JSON serializer is found, readFile gives
        // null, or the parsed value is null.
        if (file != null && file.exists()) {
            Serializer
                .get(JsonSerializer::class)
                ?.run {
                    FileUtils.readFile(file)
                        ?.let {
                            // The anonymous TypeReference subclass supplies the Temperatures type,
                            // through its superType, for the reader.
                            read(
                                StringReader(it),
                                object : ReflectionUtils.TypeReference<Temperatures>() {}.superType
                            ) as Temperatures?
                        }
                }?.let {
                    return it
                }
        }

        return null
    }

    override suspend fun removeCache() =
        HoneywellCacheUtils.removeCache(
            panel().agreementId, panel().id,
            KEY_TEMPERATURE
        )

    override suspend fun toCache(items: List<Temperature>) =
        HoneywellCacheUtils.writeCache(
            items, panel().agreementId, panel().id,
            KEY_TEMPERATURE
        )

    override suspend fun loadList(): ApiResult<List<Temperature>?>? {
        // If start returns null, the result is null; an ApiResult without data is passed on with
        // its code and msg and no list.
        return HoneywellProcessor<TemperatureOperation>(panel, OperationType.GET_TEMPERATURE_READINGS)
            .start<ApiResult<TemperatureOperation>>(
                TransmitterService.callTemperature(panel().id)
            )?.let { ar ->
                ar.data?.let {
                    // Only a SUCCESS status stamps lastUpdateMillis on the panel's TEMPERATURE
                    // deviceStore entry and saves; if that entry is missing, the !! throws.
                    if (it.status == Status.SUCCESS) {
                        (panel().deviceStore[deviceType]!!).lastUpdateMillis = System.currentTimeMillis()
                        ObjectManager.save()
                    }
                    // The code is 0 on success, otherwise the operation's errorCode, and the
                    // message prefers its description. For example, status ERROR, errorCode 5, a
                    // null description and ar.msg "busy" give ApiResult(5, "busy", data).
                    ApiResult(
                        if (it.status == Status.SUCCESS)
                            0
                        else it.errorCode,
                        it.description ?: ar.msg,
                        it.data
                    )
                } ?: ApiResult(
                    ar.code,
                    ar.msg,
                    null
                )
            }
    }

    override fun hasCache(): Boolean =
        HoneywellCacheUtils.hasCache(
            panel().agreementId,
            panel().id,
            KEY_TEMPERATURE
        )
}
