/*
 * Tracks a panel's arming status. It reads a cached quick status, reloads the actual status
 * through a processor run, changes the arming status, and loads which arming statuses the panel
 * offers. Loads and changes run a TransmitterService request through HoneywellProcessor, then
 * fetch the quick status again. toCache writes that status to CacheManager and, when agreements
 * are cached, into the cached agreement. actualState is set to IN_PROGRESS on the UI thread while
 * an operation runs and back to COMPLETE on each path that leaves it.
 */
package com.dordatec.gulfstream.models.devices.manager

import androidx.lifecycle.MutableLiveData
import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.ui.utils.string
import com.briletec.utils.CacheManager
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.QuickStatus
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.manager.core.BaseDeviceManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.devices.manager.core.QueueProvider
import com.dordatec.gulfstream.models.ipcameras.IpCameraSettings
import com.dordatec.gulfstream.models.panel.ArmOperation
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.models.panel.ArmStatusesModel
import com.dordatec.gulfstream.models.panel.Operation
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.panel.Status
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.TransmitterService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.server.requests.AppRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class ArmManager(panel: () -> Panel, provider: QueueProvider) :
    BaseDeviceManager<QuickStatus>(panel, DeviceType.ARM, provider) {

    /**
     * Filled and read only through the saveJob and restoreJob lambdas handed to startDeviceTask
     * and startBaseTask.
     */
    var changeJob: Job? = null
    var loadAvailableJob: Job? = null

    val actualState = MutableLiveData<LoadState>(LoadState.COMPLETE)
    val armStatuses = MutableLiveData<ArmStatusesModel>()

    override val hasAccess: Boolean
        get() = panel().supportArmingTotal()

    /**
     * A cached entry is used only if its key exists and its status is not UNKNOWN; otherwise a
     * live quickStatus() request is made. Either way updateAvailableArmingStatuses starts, and a
     * one-element list comes back, holding an UNKNOWN status with an empty serial when nothing was
     * found.
     */
    override suspend fun fromCache() =
        (buildRequest().apply {
            cacheMode = 1
        }.takeIf {
            CacheManager.containsKey(it.cacheKey)
        }?.call<ApiResult<Array<QuickStatus>>>()?.result()
            ?.firstOrNull()?.takeIf {
                it.status != ArmStatus.UNKNOWN
            } ?: quickStatus())
            .also {
                updateAvailableArmingStatuses()
            }.let {
                listOf(it ?: QuickStatus(ArmStatus.UNKNOWN.ordinal, ""))
            }

    override suspend fun loadList(): ApiResult<List<QuickStatus>>? {
        // Sets needCallActualCameras on the PhotoSensorManager, if one is registered, and persists
        // the object state before the panel is contacted.
        DevicesManager.current().findManager<PhotoSensorManager>()?.let {
            it.needCallActualCameras = true
        }
        ObjectManager.save()

        val processor = HoneywellProcessor<ArmOperation>(panel, deviceType.loadOperation)
        // Panels without the load operation get the current data back with code 0, and nothing is
        // sent to the panel.
        if (!panel().support(deviceType.loadOperation)) {
            return ApiResult(0, "", data.value)
        }
        GlobalScope.launchUI {
            actualState.value = LoadState.IN_PROGRESS
        }
        // A null processor result stays null. A result without data keeps its code and message and
        // carries a null list. Otherwise the code is 0 on SUCCESS or else the operation's
        // errorCode, and the message prefers the operation's description. Example: a FAILED
        // operation with errorCode 7 gives ApiResult(7, description or msg, [result or UNKNOWN]).
        val operation: ApiResult<List<QuickStatus>>? = when (val result =
            processor.start<ApiResult<ArmOperation>>(
                TransmitterService.callActualStatus(panel().id)
            )) {
            null -> null
            else -> when (val operation = result.data) {
                null -> ApiResult(result.code, result.msg, null)
                else -> {
                    // Only a successful run stamps lastUpdateMillis for the ARM device data and
                    // persists it.
                    if (operation.status == Status.SUCCESS) {
                        panel().deviceStore.getData(deviceType).lastUpdateMillis =
                            System.currentTimeMillis()
                        ObjectManager.save()
                    }
                    GlobalScope.launchUI {
                        actualState.value = LoadState.COMPLETE
                    }
                    // Refreshes the quick status in a separate UI coroutine, which it skips while
                    // totalInProgress is set.
                    updateQuickStatus()
                    ApiResult(
                        operation.takeIf {
                            it.status == Status.SUCCESS
                        }?.let {
                            0
                        } ?: operation.errorCode,
                        operation.description ?: result.msg,
                        listOf(operation.result ?: QuickStatus(ArmStatus.UNKNOWN.ordinal, ""))
                    )
                }
            }
        }
        // Reached by every branch, so the null and data-less results also leave the IN_PROGRESS
        // state.
        GlobalScope.launchUI {
            actualState.value = LoadState.COMPLETE
        }
        return operation
    }

    override suspend fun removeCache() {
        CacheManager.removeData(buildRequest().cacheKey)
    }

    override suspend fun toCache(data: List<QuickStatus>) {
        // Writes nothing when no JsonSerializer is available.
        Serializer.get<JsonSerializer>()?.write(ApiResult(data = data))?.let { json ->
            // kept for ten years (in milliseconds)
            CacheManager.setString(buildRequest().cacheKey, json, 315360000000L, ".json")
            // The first status is copied into panel().status, and the cached agreement's STATUSES
            // part is refreshed, only when agreements are already cached; an empty list changes
            // nothing.
            if (CacheManager.containsKey(AgreementsService.agreements().cacheKey)) {
                data.firstOrNull()?.status?.let {
                    panel().status = it
                    GlobalScope.launchUI {
                        AgreementsService.changeCachedAgreement(
                            Agreement(
                                panel().agreementId,
                                panel()
                            ),
                            AgreementsService.Part.STATUSES
                        )
                    }
                }
            }
        }
    }

    override fun hasCache(): Boolean =
        CacheManager.containsKey(buildRequest().cacheKey)

    /**
     * Resumes an interrupted processor run. A status fetch reloads. A status change replays
     * panel().requestedStatus. Other operation types are ignored.
     */
    override fun onContinueLoad() {
        HoneywellProcessor.continueLoad(panel()) { operationType ->
            when (operationType) {
                OperationType.GET_ARMING_STATUS -> {
                    reload()
                }
                OperationType.CHANGE_ARMING_STATUS -> {
                    panel().requestedStatus?.let {
                        changeArmStatus(it)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Uses the serial of the first known status, or an empty string when no data is loaded yet.
     */
    fun changeArmStatus(status: ArmStatus) =
        startDeviceTask(
            type = OperationType.CHANGE_ARMING_STATUS,
            serial = data.value?.firstOrNull()?.serial ?: "",
            saveJob = { changeJob = it },
            restoreJob = { changeJob }) {
            // Stored before the processor starts, so that onContinueLoad can replay the same
            // status later.
            panel().requestedStatus = status

            val processor = HoneywellProcessor<Operation>(panel, OperationType.CHANGE_ARMING_STATUS)
            GlobalScope.launchUI {
                actualState.value = LoadState.IN_PROGRESS
            }

            var cameras: List<IpCameraSettings>? = null
            // The camera check runs only when arming, never when disarming, and only on panels
            // that support IP camera settings.
            if (status != ArmStatus.DISARM &&
                panel().support(OperationType.GET_IP_CAMERAS)
            ) {
                cameras = IpCamerasService.settings(panel().id).call<ApiResult<Array<IpCameraSettings>>>()
                    .result()?.toList()

                // A non-null result ends the task here with that error, before any change request
                // is sent.
                checkCamerasDetection(cameras)?.run {
                    GlobalScope.launchUI {
                        actualState.value = LoadState.COMPLETE
                    }
                    return@startDeviceTask this
                }
            }

            when (val result =
                processor.start<ApiResult<Operation>>(
                    TransmitterService.callChangeArmStatus(panel().id, status)
                )) {
                null -> {
                    GlobalScope.launchUI {
                        actualState.value = LoadState.COMPLETE
                    }
                    null
                }
                else -> when (val it = result.data) {
                    null -> {
                        GlobalScope.launchUI {
                            actualState.value = LoadState.COMPLETE
                        }
                        ApiResult(result.code, result.msg, null)
                    }
                    else -> {
                        if (it.status == Status.SUCCESS) {
                            panel().deviceStore.getData(deviceType)
                                .lastUpdateMillis = System.currentTimeMillis()
                            ObjectManager.save()
                        }
                        // Fetched after the change; quickStatus also caches it. If it is null, a
                        // status built from the requested ordinal and the current time in seconds
                        // is returned instead. Example: 12_345_678 ms becomes 12_345.
                        val newStatus = quickStatus()
                        GlobalScope.launchUI {
                            actualState.value = LoadState.COMPLETE
                        }
                        val error = if (it.status == Status.SUCCESS) 0 else it.errorCode
                        // A successful arm still succeeds when some cameras have detection off;
                        // those cameras are only reported through lastError.
                        if (status != ArmStatus.DISARM &&
                            error == 0 && cameras != null
                        ) {
                            checkCamerasDetectionPartially(cameras)
                        }
                        ApiResult(
                            error,
                            it.description ?: result.msg,
                            newStatus ?: QuickStatus(
                                status.ordinal,
                                "",
                                (System.currentTimeMillis() / 1000).toInt()
                            )
                        )
                    }
                }
            }
        }

    private fun checkCamerasDetection(cameras: List<IpCameraSettings>?): ApiResult<QuickStatus>? {
        // A null camera list gives code 100. When no camera enables detection on arming, code 5105
        // comes back; an empty list counts as this case too, since none() is true on it. Otherwise
        // the result is null and the change goes ahead.
        return when (cameras?.none { it.enableMotionDetectionOnArming }) {
            null -> ApiResult(100)
            true -> ApiResult(5105, string(R.string.motion_detection_disabled_in_all_cameras))
            false -> null
        }
    }

    /**
     * Posts code 5106 with the captions joined by commas, and only when at least one camera has
     * detection off.
     */
    private fun checkCamerasDetectionPartially(cameras: List<IpCameraSettings>) {
        cameras.filter {
            !it.enableMotionDetectionOnArming
        }.map { it.caption }.takeIf {
            it.isNotEmpty()
        }?.let {
            GlobalScope.launchUI {
                lastError.value = ApiResult<Any>(
                    5106,
                    string(R.string.motion_detection_disabled_in_template, it.joinToString())
                )
            }
        }
    }

    /**
     * Only the fourth lambda does anything: it stores the loaded model in armStatuses.
     */
    fun updateAvailableArmingStatuses() =
        startBaseTask(
            { false },
            {},
            {},
            { armStatuses.value = it.data },
            saveJob = { loadAvailableJob = it },
            restoreJob = { loadAvailableJob }
        ) {
            // Panels without hardware-capabilities support get an empty ArmStatusesModel and no
            // request is made.
            if (!panel().support(OperationType.GET_HARDWARE_CAPABILITIES)) {
                ApiResult(data = ArmStatusesModel())
            } else {
                safeCall {
                    val request = TransmitterService.availableArmingStatuses(panel().id)
                    request.call<ApiResult<ArmStatusesModel>>().data
                }
            }
        }

    /**
     * Does nothing while totalInProgress is set. The request runs on IO, and data is assigned back
     * on the UI thread only when a status arrives.
     */
    fun updateQuickStatus() = GlobalScope.launchUI {
        if (totalInProgress) {
            return@launchUI
        }
        withContext(Dispatchers.IO) {
            quickStatus()
        }?.let {
            data.value = listOf(it)
        }
        // Setting state to its own value makes LiveData notify observers again, even though the
        // value has not changed.
        state.value = state.value
    }

    /**
     * A successful live result is written to the cache, so hasCache and fromCache then find it.
     */
    private suspend fun quickStatus() = safeCall {
        buildRequest().call<ApiResult<QuickStatus>>().result()
    }?.also {
        toCache(listOf(it))
    }

    /**
     * fromCache, toCache, hasCache and removeCache all build their cache key from this request, so
     * they share one key per panel id.
     */
    private fun buildRequest(): AppRequest = TransmitterService.quickStatus(panel().id)
}
