/*
 * Owns one instance of each device manager for a panel and registers it in the devices list and in
 * one or more DeviceGroups. The top-level helpers reach the instance for the current panel. As a
 * LifecycleOwner it moves to RESUMED when activation has finished and to DESTROYED on deactivate.
 * As a QueueProvider it runs the blocks queued for each Provider one after another. activate
 * starts every manager, waits until all caches are checked, and only then lets each manager
 * continue loading.
 */
package com.dordatec.gulfstream.models.devices.manager.core

import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DeviceType
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.devices.BundleCameraLock
import com.dordatec.gulfstream.models.devices.cleanupPinnedDevices
import com.dordatec.gulfstream.models.devices.manager.AirSensorManager
import com.dordatec.gulfstream.models.devices.manager.ArmManager
import com.dordatec.gulfstream.models.devices.manager.BundleIpLockManager
import com.dordatec.gulfstream.models.devices.manager.IpCameraManager
import com.dordatec.gulfstream.models.devices.manager.LockManager
import com.dordatec.gulfstream.models.devices.manager.PhotoSensorManager
import com.dordatec.gulfstream.models.devices.manager.SmartPlugManager
import com.dordatec.gulfstream.models.devices.manager.TemperatureManager
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.videos.IpCamera
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun currentDevices() = DevicesManager.current()

/**
 * Returns the first manager of type T from the current panel, or null.
 */
inline fun <reified T : BaseDeviceManager<*>> devices(): T? = DevicesManager.current().devices.filterIsInstance<T>().firstOrNull()

fun devicesByType(type: DeviceType): BaseDeviceManager<out BaseDevice>? = currentDevices().devices.firstOrNull { it.deviceType == type }

/**
 * Holds all [BaseDeviceManager] of a panel and groups them into device groups.
 */
class DevicesManager(val panel: () -> Panel) : QueueProvider, LifecycleOwner {

    /**
     * Cancelled by a new activate and by deactivate, so only one activation runs at a time.
     */
    private var activateJob: Job? = null
    internal val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Jobs for each provider in the order they were enqueued; enqueue uses their order to run them
     * one by one.
     */
    private val queues: MutableMap<Provider, MutableList<Job>> = mutableMapOf()

    val devices = mutableListOf<BaseDeviceManager<*>>()

    // Links each bundle lock to its primary camera, drops locks without one
    // and the cameras that are already shown through a lock.
    val bundlePrepare: (List<BaseDevice>) -> List<BaseDevice> = { data ->
        val locks = data.filterIsInstance<BundleCameraLock>()

        locks.forEach { lock ->
            lock.primaryContainer = data.firstOrNull {
                // primaryContainer stays null when no IpCamera in data has the lock's primary id.
                it is IpCamera && lock.primary?.id == it.id
            }
        }

        data.filter {
            // Example: for [lockA→cam1, lockB→cam9, cam1, cam2], lockB has no container and cam1
            // is shown through lockA, so the result is [lockA, cam2].
            !(it is BundleCameraLock && it.primaryContainer == null)
        }.filter { device ->
            !(device is IpCamera && locks.any { lock -> lock.primary?.id == device.id })
        }
    }

    val mainGroup = DeviceGroup(panel, bundlePrepare)
    /**
     * Unlike the other two groups, this group publishes its list without bundlePrepare.
     */
    val honeywellGroup = DeviceGroup(panel)
    val camerasGroup = DeviceGroup(panel, bundlePrepare)

    override val lifecycle: LifecycleRegistry get() = lifecycleRegistry

    /**
     * Null until something is enqueued for the provider, and again after deactivate clears the
     * queues.
     */
    fun queue(provider: Provider) = queues[provider]

    init {
        // One manager instance can belong to several groups, but each is added to devices only
        // once.
        TemperatureManager(panel, this).apply { mainGroup += this; honeywellGroup += this; devices.add(this) }
        SmartPlugManager(panel, this).apply { mainGroup += this; honeywellGroup += this; devices.add(this) }
        AirSensorManager(panel, this).apply { mainGroup += this; honeywellGroup += this; devices.add(this) }
        PhotoSensorManager(panel, this).apply { honeywellGroup += this; camerasGroup += this; devices.add(this) }
        IpCameraManager(panel).apply { mainGroup += this; camerasGroup += this; devices.add(this) }
        LockManager(panel, this).apply { mainGroup += this; devices.add(this) }
        BundleIpLockManager(panel).apply { mainGroup += this; camerasGroup += this; devices.add(this) }
        ArmManager(panel, this).apply { honeywellGroup += this; devices.add(this) }

        // Once mainGroup holds every manager's data, each new merged list is used to pin a first
        // device if needed and to clean up the panel's pinned devices.
        mainGroup.devices.observeForever {
            if (mainGroup.hasAllDevices) {
                val currentPanel = panel()
                it?.let {
                    currentPanel.firstPinIfNeeded(it)
                    panel().pinnedDevices.cleanupPinnedDevices(it)
                }
            }
        }

        honeywellGroup.lastError.observeForever {
            // An error with code 3104 from honeywellGroup cancels every job queued for
            // Provider.HONEYWELL and empties that queue.
            it?.takeIf { it.code == 3104 }?.let {
                queues[Provider.HONEYWELL]?.forEach { it.cancel() }
                queues[Provider.HONEYWELL]?.clear()
            }
        }
    }

    fun activate() {
        activateJob?.cancel()
        activateJob = GlobalScope.launchHere {
            // Returns early when the panel lacks hasTotalAbilities or an earlier activation has
            // already reached RESUMED.
            if (!panel().hasTotalAbilities || lifecycle.currentState == Lifecycle.State.RESUMED) return@launchHere

            // The state is reset and raised to CREATED before loading starts, and reaches STARTED
            // and RESUMED only after every manager has continued loading.
            lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
            lifecycleRegistry.currentState = Lifecycle.State.CREATED

            // false sorts before true, so managers whose loadOperation equals the panel's
            // operationType are activated first.
            devices.sortedBy { panel().operationType != it.deviceType.loadOperation }.forEach { it.activate() }
            // Every cache check finishes before any manager continues loading.
            devices.forEach { it.awaitCacheChecked() }
            devices.forEach { it.continueLoad() }

            lifecycleRegistry.currentState = Lifecycle.State.STARTED
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        }
    }

    fun deactivate() {
        // A second deactivate does nothing once the lifecycle is DESTROYED.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return

        activateJob?.cancel()

        // Lifecycle 2.6 has no move from INITIALIZED (never activated) down to DESTROYED.
        if (lifecycle.currentState != Lifecycle.State.INITIALIZED) lifecycleRegistry.currentState = Lifecycle.State.DESTROYED

        devices.forEach { it.deactivate() }

        // Every queued job is cancelled before the map is cleared, so no queued block runs after
        // deactivation.
        queues.values.forEach { it.forEach { job -> job.cancel() } }
        queues.clear()
        // Only mainGroup is reset; honeywellGroup and camerasGroup keep their last values.
        mainGroup.deactivate()
    }

    /**
     * Returns the match typed as BaseDeviceManager<*>, while findManager returns it as T.
     */
    inline fun <reified T : BaseDeviceManager<*>> get() = devices.firstOrNull { it is T }

    inline fun <reified T : BaseDeviceManager<*>> findManager(): T? = devices.filterIsInstance<T>().firstOrNull()

    fun removeCache() = GlobalScope.launch(Dispatchers.IO) {
        devices.forEach { it.removeCache() }
    }

    override fun enqueue(provider: Provider, block: suspend () -> Unit): Job {

        // Creates the provider's list on first use and keeps it in the map.
        val list = queues[provider] ?: mutableListOf()
        queues[provider] = list

        // The coroutine reads this variable later, after launch has returned and the job has been
        // assigned.
        var job: Job? = null
        // Waits until the earlier active jobs of the queue are done, then runs the block
        val launched = GlobalScope.launchUI {
            var first: Job? = null
            // Example: with A active and this job B queued after it, the loop joins A, then finds
            // B itself and exits. Cancelled or finished jobs are inactive and are skipped.
            do {
                first?.join()
                first = list.firstOrNull { it.isActive }
            } while (first != null && first != job)

            block()

            // Removing itself lets firstOrNull reach the next waiting job.
            list.remove(job)
        }
        job = launched

        // The job is added after launch. The loop keeps checking until the first active job is this
        // job or none is active, so it does not run ahead of jobs queued before it.
        list += launched

        return launched
    }

    companion object {
        /**
         * The manager that belongs to the panel returned by ObjectManager.getActualPanel().
         */
        fun current() = ObjectManager.getActualPanel().devices
        inline fun <reified T : BaseDeviceManager<*>> get() = current().devices.firstOrNull { it is T }
    }
}
