/*
 * Keeps the smart plugs of the current panel, loading them from a server request or from a
 * per-panel JSON cache file, and separately loads the plug scenarios enriched with reference
 * scenario types. Power and scenario changes run as device tasks whose jobs are kept per plug, and
 * each stores its target on the panel first so that onContinueLoad can resume an interrupted
 * operation. After a change finishes, the finished jobs are pruned on the UI thread and the plug
 * is reloaded through the main device group. totalState merges the base load state with
 * scenariosState through one shared observer.
 */
package com.dordatec.gulfstream.models.devices.manager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.CacheManager
import com.briletec.utils.FileUtils
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.ScenarioTypes
import com.dordatec.gulfstream.models.devices.Scenarios
import com.dordatec.gulfstream.models.devices.ScenariosUpdater
import com.dordatec.gulfstream.models.devices.SmartPlug
import com.dordatec.gulfstream.models.devices.SmartPlugs
import com.dordatec.gulfstream.models.devices.SmartPlugsOperation
import com.dordatec.gulfstream.models.devices.manager.core.BaseDeviceManager
import com.dordatec.gulfstream.models.devices.manager.core.DeviceData
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.devices.manager.core.QueueProvider
import com.dordatec.gulfstream.models.devices.manager.core.currentDevices
import com.dordatec.gulfstream.models.panel.Operation
import com.dordatec.gulfstream.models.panel.OperationType.ACTIVATE_SMART_PLUG
import com.dordatec.gulfstream.models.panel.OperationType.CHANGE_SMART_PLUG_SCENARIOS
import com.dordatec.gulfstream.models.panel.OperationType.DEACTIVATE_SMART_PLUG
import com.dordatec.gulfstream.models.panel.OperationType.GET_SMART_PLUG_READINGS
import com.dordatec.gulfstream.models.panel.OperationType.GET_SMART_PLUG_SCENARIOS
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.panel.Status.SUCCESS
import com.dordatec.gulfstream.server.ReferenceService
import com.dordatec.gulfstream.server.TransmitterService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.utils.removeAll
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import java.io.StringReader

class SmartPlugManager(panel: () -> Panel, parent: QueueProvider) :
    BaseDeviceManager<SmartPlug>(panel, DeviceType.SMART_PLUG, parent) {

    companion object {
        /**
         * Prefix combined with the panel's agreement id and panel id to name the cache file.
         */
        const val KEY_SMART_PLUGS = "smartPlugs-"
    }

    /**
     * Written and read back by startBaseTask through the last two lambdas passed in
     * reloadScenarios.
     */
    var scenariosJob: Job? = null
    val scenarios = MutableLiveData<Scenarios?>(null)

    val scenariosState = MutableLiveData(LoadState.NONE)
    val totalState = MutableLiveData(LoadState.NONE)

    /**
     * Power-change jobs keyed by plug serial; finished entries are removed after each change
     * completes.
     */
    val changeStateJobs = mutableMapOf<String, Job>()
    /**
     * Scenario-change jobs keyed by plug id rather than by serial.
     */
    val changeScenarioJobs = mutableMapOf<Int, Job>()

    /**
     * observeForever must be called on the main thread, so the manager has to be constructed
     * there; the observer is never removed.
     */
    init {
        val stateObserver = Observer<LoadState> {
            totalState.value = if (totalInProgress) LoadState.IN_PROGRESS else LoadState.COMPLETE
        }
        scenariosState.observeForever(stateObserver)
        state.observeForever(stateObserver)
    }

    override suspend fun fromCache(): List<SmartPlug>? {
        // Returns null when the file is missing, no JSON serializer is registered, or reading the
        // file yields null.
        val file = CacheManager.getFile(HoneywellCacheUtils.buildKey(KEY_SMART_PLUGS, panel().agreementId, panel().id))
        return if (file != null && file.exists()) {
            Serializer[JsonSerializer::class]?.let { serializer ->
                FileUtils.readFile(file)?.let {
                    // The anonymous TypeReference subclass keeps the generic type so the
                    // serializer can build a SmartPlugs value.
                    serializer.read(StringReader(it), object : ReflectionUtils.TypeReference<SmartPlugs>() {}.superType)
                }
            }
        } else null
    }

    override suspend fun removeCache() = HoneywellCacheUtils.removeCache(panel().agreementId, panel().id, KEY_SMART_PLUGS)

    override suspend fun toCache(items: List<SmartPlug>) =
        HoneywellCacheUtils.writeCache(items, panel().agreementId, panel().id, KEY_SMART_PLUGS)

    override suspend fun loadList(): ApiResult<List<SmartPlug>>? {
        // The result of this call is discarded; only the readings request below produces the list.
        safeCall { TransmitterService.mockSmartPlugs(panel().id).call<ApiResult<Any>>() }
        val result = HoneywellProcessor<SmartPlugsOperation>(panel, GET_SMART_PLUG_READINGS)
            .start<ApiResult<SmartPlugsOperation>>(TransmitterService.callSmartPlugs(panel().id)) ?: return null
        // On SUCCESS the device data is stamped with the current time and persisted; the code
        // becomes 0, otherwise the operation's errorCode, and the message prefers the operation
        // description over the envelope message.
        return result.data?.run {
            if (status == SUCCESS) {
                (panel().deviceStore[deviceType] as DeviceData).lastUpdateMillis = System.currentTimeMillis()
                ObjectManager.save()
            }
            ApiResult(if (status == SUCCESS) 0 else errorCode, description ?: result.msg, data)
        } ?: ApiResult(result.code, result.msg, null)
    }

    override fun hasCache(): Boolean = HoneywellCacheUtils.hasCache(panel().agreementId, panel().id, KEY_SMART_PLUGS)

    override fun onContinueLoad() {
        // Replays the pending operation type; power changes find the plug again by panel.targetId
        // and quietly stop if it or its serial is gone.
        HoneywellProcessor.continueLoad(panel()) { type ->
            when (type) {
                GET_SMART_PLUG_READINGS -> reload()
                ACTIVATE_SMART_PLUG,
                DEACTIVATE_SMART_PLUG -> changeState(data.value?.firstOrNull { it.id == panel().targetId }?.serial ?: return@continueLoad, type == ACTIVATE_SMART_PLUG)
                CHANGE_SMART_PLUG_SCENARIOS -> {
                    changeScenario(panel().scenariosUpdater ?: return@continueLoad)
                }
                else -> {
                }
            }
        }
    }

    fun changeState(serial: String, powerOn: Boolean) = GlobalScope.launchHere {
        val plug = data.value?.firstOrNull { it.serial == serial } ?: return@launchHere
        val plugId = plug.id
        val operation = if (powerOn) ACTIVATE_SMART_PLUG else DEACTIVATE_SMART_PLUG
        // The two lambdas let startDeviceTask store and look up the job for this serial.
        startDeviceTask(operation, serial, { changeStateJobs[serial] = it }, { changeStateJobs[serial] }) {
            // Saved before the request so onContinueLoad can find the plug if the operation must
            // be resumed.
            panel().targetId = plugId
            val result: ApiResult<Operation?> =
                HoneywellProcessor<Operation>(panel, operation).start<ApiResult<Operation>>(TransmitterService.callChangePlugStatus(panel().id, plugId, if (powerOn) 0 else 1))
                    ?: return@startDeviceTask null
            result.data?.run {
                val item = this@SmartPlugManager.data.value?.firstOrNull { it.serial == serial }
                // The local plug's power flag is updated only on SUCCESS; on failure the item is
                // returned unchanged with the error code.
                if (status == SUCCESS) item?.setPower(powerOn)
                ApiResult(if (status == SUCCESS) 0 else errorCode, description ?: result.msg, item)
            } ?: ApiResult(result.code, result.msg, null)
        }?.join()

        GlobalScope.launchUI {
            changeStateJobs.removeAll { !it.value.isActive }
        }
        currentDevices().mainGroup.reload(serial)
    }


    /**
     * The first lambda returns true when the panel does not support scenario reading and then
     * marks scenarios as complete.
     */
    fun reloadScenarios() = startBaseTask(
        { panel().notSupport(GET_SMART_PLUG_SCENARIOS).also { if (it) scenariosState.value = LoadState.COMPLETE } },
        { scenariosState.value = LoadState.IN_PROGRESS; state.value = state.value },
        { scenariosState.value = LoadState.COMPLETE; state.value = state.value },
        { scenarios.value = it.data },
        null,
        { scenariosJob = it },
        { scenariosJob }) {
        // Scenario types are fetched first; without them the task returns null and no scenarios
        // are requested.
        val types: ScenarioTypes = safeCall { ReferenceService.scenarioTypes().call<ApiResult<ScenarioTypes>>().result() } ?: return@startBaseTask null
        val result: ApiResult<Scenarios?>? =
            safeCall<ApiResult<Scenarios?>?> { TransmitterService.plugScenarios(panel().id).call<ApiResult<Scenarios?>>().data }
        // Each plug scenario gets its display name and incompatible ids from the reference types
        // by its code, e.g. a scenario with code C receives getNameFor(C).
        result?.data?.forEach { scenario ->
            scenario.scenarios.forEach { plugScenario ->
                plugScenario.incompatibleIds = types.buildIncompatibleTypesFor(plugScenario.code)
                plugScenario.name = types.getNameFor(plugScenario.code)
            }
        }
        result
    }

    fun changeScenario(updater: ScenariosUpdater) = GlobalScope.launchHere {
        // Plugs are matched by id here, and a plug without a serial is skipped, since the task and
        // the reload are keyed by serial.
        val plug = data.value?.firstOrNull { it.id == updater.plugId } ?: return@launchHere
        val serial = plug.serial ?: return@launchHere

        startDeviceTask(CHANGE_SMART_PLUG_SCENARIOS, serial, { changeScenarioJobs[updater.plugId] = it }, { changeScenarioJobs[updater.plugId] }) {
            // Both values are kept on the panel so onContinueLoad can rerun this change with the
            // same updater.
            panel().scenariosUpdater = updater
            panel().targetId = updater.plugId
            val result: ApiResult<Operation?> =
                HoneywellProcessor<Operation>(panel, CHANGE_SMART_PLUG_SCENARIOS).start<ApiResult<Operation>>(TransmitterService.callChangeSmartPlugScenario(panel().id, updater))
                    ?: return@startDeviceTask null
            result.data?.run {
                val item = this@SmartPlugManager.data.value?.firstOrNull { it.serial == serial }
                ApiResult(if (status == SUCCESS) 0 else errorCode, description ?: result.msg, item)
            } ?: ApiResult(result.code, result.msg, null)
        }?.join()
        GlobalScope.launchUI {
            changeScenarioJobs.removeAll { !it.value.isActive }
        }
        currentDevices().mainGroup.reload(serial)
        // Scenarios are reloaded after a change so the stored list reflects the panel's result.
        reloadScenarios()
    }

    /**
     * Counts a scenario load as in progress as well as the base device load.
     */
    override val anyInProgress get() = super.anyInProgress || scenariosState.value == LoadState.IN_PROGRESS
}
