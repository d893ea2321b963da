/*
 * Holds one panel's fields as Gson reads them, with the arm status kept as the integer _status,
 * plus local fields from agreementId onward that copyLocalDataTo and the copy constructor carry
 * from one instance to another. Every capability check goes through support(), which reads
 * totalAbilities. Only mergeAbilities fills totalAbilities, so until it runs every support check
 * is false. devices and hasTotalAbilities are looked up by agreementId and id, so agreementId must
 * be set before they are read. firstPinIfNeeded, getIpCameraState and checkTimeout change state
 * and then persist it through ObjectManager.save().
 */
package com.dordatec.gulfstream.models.panel

import com.google.gson.annotations.SerializedName
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DevicePin
import com.dordatec.gulfstream.models.devices.ScenariosUpdater
import com.dordatec.gulfstream.models.devices.manager.core.DeviceStore
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManagerStore
import com.dordatec.gulfstream.models.devices.manager.core.PanelId
import com.dordatec.gulfstream.models.events.Event
import com.dordatec.gulfstream.models.panel.OperationType.ARM
import com.dordatec.gulfstream.models.panel.OperationType.CHANGE_ARMING_STATUS
import com.dordatec.gulfstream.models.panel.OperationType.DISARM
import com.dordatec.gulfstream.models.panel.OperationType.GET_ARMING_STATUS
import com.dordatec.gulfstream.models.panel.OperationType.Companion.getByValue
import com.dordatec.gulfstream.models.utils.Item
import com.dordatec.gulfstream.models.utils.ItemsSet
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.models.videos.IpCameraState

import java.io.Serializable

data class Panel(
    var id: Int = 0,

    var caption: String? = null,

    var type: PanelTypeItem? = null,

    @SerializedName("status")
    var _status: Int = ArmStatus.ARM.ordinal,

    var info: String? = null,

    var changedAt: Long? = null,

    var isOnline: Boolean = false

) : Serializable {

    /**
     * Wraps _status: reads map the stored integer through ArmStatus.getByValue, and writes store
     * the enum's ordinal.
     */
    var status: ArmStatus
        get() = ArmStatus.getByValue(_status)
        set(status) {
            this._status = status.ordinal
        }

    @Deprecated("Now all panels are enabled")
    var isEnabled: Boolean = false

    /**
     * Looked up again on every read, keyed by both agreementId and id, so a panel whose
     * agreementId is still -1 gets a different manager.
     */
    val devices: DevicesManager
        get() = DevicesManagerStore.get(PanelId(agreementId, id))

    // === LOCAL DATA ===
    var agreementId: Int = -1

    /**
     * Panels that support arming allow 2 pinned devices, all others allow 6.
     */
    val maxPinnedDevices: Int
        get() {
            return if (supportArmingTotal())
                2
            else
                6
        }

    var deviceStore = DeviceStore()

    var hasHardware: Boolean = false

    var firstPinned: Boolean = true

    /**
     * The setter is private, so callers can only change this list in place, as firstPinIfNeeded
     * does.
     */
    var pinnedDevices: MutableList<DevicePin> = mutableListOf()
        private set

    var panelParams = PanelInfo()

    var totalAbilities: Set<Item> = LinkedHashSet()
        private set

    /**
     * The field is JVM-transient, so Java serialization skips it, and Gson skips it by default
     * too.
     */
    @Transient
    var extra = mutableMapOf<String, Any>()
        private set

    var statusStartTime: Long = -1L

    var operationId: Int = -1

    var operationType: OperationType = OperationType.UNKNOWN

    var opStatus: Status = Status.UNKNOWN

    var targetId: Int = -1

    var ipCameraStates: MutableList<IpCameraState> = mutableListOf()
        private set

    var isNeedFullArmStatusUpdate: Boolean = true

    @Deprecated("Use DeviceStore")
    var armStatusLastUpdate = -1L

    @Deprecated("Use DeviceStore")
    var temperatureLastUpdate: Long = -1L

    @Deprecated("Use DeviceStore")
    var smartPlugsLastUpdate: Long = -1L

    @Deprecated("Use DeviceStore")
    var airSensorsLastUpdate: Long = -1L

    @Deprecated("Use DeviceStore")
    var ipCamerasLastUpdate: Long = -1L

    var requestedStatus: ArmStatus? = null

    var scenariosUpdater: ScenariosUpdater? = null

    var lastIpAlertEvent: Event? = null

    val hasTotalAbilities: Boolean
        get() = ObjectManager.getInstance(agreementId).hasTotalAbilities(id)

    /**
     * Returns the newest timestamp among store entries that have been loaded and whose load
     * operation the panel supports, or -1 if there are none. Example: entries 100, -1 and 300,
     * where 300's operation is unsupported, give 100.
     */
    val latestDevicesUpdate: Long
        get() {
            return deviceStore
                .filter { it.value.lastUpdateMillis != -1L && support(it.key.loadOperation) }
                .map { it.value.lastUpdateMillis }
                .maxOrNull() ?: -1L
        }

    /**
     * Mirrors the copy constructor's local-data block but leaves out isEnabled and
     * armStatusLastUpdate.
     */
    fun copyLocalDataTo(target: Panel) {
        target.agreementId = agreementId
        // deviceStore, extra, scenariosUpdater and ipCameraStates are handed over by reference, so
        // both panels share the same objects afterwards.
        target.deviceStore = deviceStore
        target.hasHardware = hasHardware
        target.firstPinned = firstPinned
        // Gets a new list, but the DevicePin elements inside are still shared.
        target.pinnedDevices = ArrayList(pinnedDevices)
        target.panelParams = PanelInfo(panelParams)
        target.totalAbilities = ItemsSet(totalAbilities)
        target.extra = extra
        target.statusStartTime = statusStartTime
        target.operationId = operationId
        target.operationType = operationType
        target.opStatus = opStatus
        target.requestedStatus = requestedStatus
        target.targetId = targetId
        target.scenariosUpdater = scenariosUpdater
        target.ipCameraStates = ipCameraStates
        target.isNeedFullArmStatusUpdate = isNeedFullArmStatusUpdate
        target.lastIpAlertEvent = lastIpAlertEvent
    }

    /**
     * Here isEnabled is always true, while the three-argument form takes it from the caller.
     */
    constructor(id: Int, name: String) : this(id = id, caption = name) {
        this.isEnabled = true
    }

    constructor(id: Int, enabled: Boolean, name: String) : this(id = id, caption = name) {
        this.isEnabled = enabled
    }

    /**
     * Passes the primary fields by position, then copies local data with the same sharing rules as
     * copyLocalDataTo. Of the deprecated fields, it copies only isEnabled and armStatusLastUpdate.
     */
    constructor(panel: Panel) : this(
        panel.id,
        panel.caption,
        panel.type,
        panel._status,
        panel.info,
        panel.changedAt,
        panel.isOnline
    ) {
        this.agreementId = panel.agreementId
        this.deviceStore = panel.deviceStore
        this.hasHardware = panel.hasHardware
        this.firstPinned = panel.firstPinned
        this.pinnedDevices = ArrayList(panel.pinnedDevices)
        this.panelParams = PanelInfo(panel.panelParams)
        this.totalAbilities = ItemsSet(panel.totalAbilities)
        this.extra = panel.extra
        this.statusStartTime = panel.statusStartTime
        this.operationId = panel.operationId
        this.operationType = panel.operationType
        this.opStatus = panel.opStatus
        this.requestedStatus = panel.requestedStatus
        this.targetId = panel.targetId
        this.scenariosUpdater = panel.scenariosUpdater
        this.ipCameraStates = panel.ipCameraStates
        this.isNeedFullArmStatusUpdate = panel.isNeedFullArmStatusUpdate
        this.lastIpAlertEvent = panel.lastIpAlertEvent
        isEnabled = panel.isEnabled
        armStatusLastUpdate = panel.armStatusLastUpdate
    }

    /**
     * Removes from permissions every known operation type the panel does not list in its
     * capabilities. Example: types {1,2,3} and capabilities [1,3] leave {2}, so permissions
     * {1,2,5} become {1,5}. With empty capabilities, every operation type id is taken out.
     */
    fun mergeAbilities(permissions: Set<Item>) {
        val operationTypesCopy = HashSet(Settings.getPanelOperationTypes())
        val capabilities = panelParams.capabilities
        // The inner loop stops at the first match, so each capability mask removes at most one
        // type. The break also ends iteration before the set could be iterated after a removal.
        for (mask in capabilities) {
            for (item in operationTypesCopy) {
                if (item.id == mask) {
                    operationTypesCopy.remove(item)
                    break
                }
            }
        }
        // Permissions are copied, so the caller's set is never changed.
        val modulesCopy = HashSet(permissions)
        for (item in operationTypesCopy) {
            for (module in modulesCopy) {
                if (item.id == module.id) {
                    modulesCopy.remove(module)
                    break
                }
            }
        }
        // The result is a HashSet, so the order of the incoming permissions is not kept.
        totalAbilities = modulesCopy
    }

    /**
     * True if any arming operation is supported, or if capabilities is empty, which is treated as
     * supporting arming.
     */
    fun supportArmingTotal(): Boolean {
        return support(ARM) ||
                support(DISARM) ||
                support(GET_ARMING_STATUS) ||
                support(CHANGE_ARMING_STATUS) ||
                panelParams.capabilities.isEmpty() // пустые capabilities считаем поддержкой охраны
    }

    /**
     * Maps each ability id to an OperationType and compares it with type, so the answer depends
     * entirely on the last mergeAbilities call.
     */
    fun support(type: OperationType): Boolean {
        return totalAbilities.any { getByValue(it.id) == type }
    }

    fun notSupport(type: OperationType): Boolean {
        return !support(type)
    }

    /**
     * With no arguments, supportAll returns true and supportAtLeastOne returns false.
     */
    fun supportAll(vararg types: OperationType): Boolean {
        return types.all { support(it) }
    }

    fun supportAtLeastOne(vararg types: OperationType): Boolean {
        return types.any { support(it) }
    }

    /**
     * Returns defValue both when the key is missing and when it holds a value that is not a
     * Boolean.
     */
    fun getBoolExtra(key: String, defValue: Boolean): Boolean {
        return if (extra[key] is Boolean) extra[key] as Boolean else defValue
    }

    /**
     * Acts on ObjectManager's actual panel, not on this instance. The receiver is used only to
     * reach the method.
     */
    fun firstPinIfNeeded(devices: List<BaseDevice>) {
        val actualPanel = ObjectManager.getActualPanel()

        // Default pins are added at most once: firstPinned turns false afterwards, and an existing
        // non-empty list is left as it is.
        if (actualPanel !== Agreement.NO_PANEL && actualPanel.firstPinned && actualPanel.pinnedDevices.isEmpty()) {
            val defaultDevices = DevicePin.buildDefaultPinnedDevices(devices)
            actualPanel.pinnedDevices.addAll(defaultDevices)
            actualPanel.firstPinned = false
            ObjectManager.save()
        }
    }

    /**
     * Linear search by camera id. An unknown id creates a muted state, adds it and saves, so even
     * a lookup can write to storage.
     */
    fun getIpCameraState(id: Int): IpCameraState {
        var ipCameraState: IpCameraState? = null
        for (o in ipCameraStates) {
            if (o.id == id) {
                ipCameraState = o
                break
            }
        }
        if (ipCameraState == null) {
            ipCameraState = IpCameraState()
            ipCameraState.id = id
            ipCameraState.isMuted = true
            ipCameraStates.add(ipCameraState)
            ObjectManager.save()
        }
        return ipCameraState
    }

    /**
     * Drops states whose id is not among cameras, so an empty list clears them all. Unlike the
     * other mutators, this one does not save.
     */
    fun cleanUpIpCameras(cameras: List<IpCamera>) {
        val iterator = ipCameraStates.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (cameras.firstOrNull { it.id == next.id } == null) {
                iterator.remove()
            }
        }
    }

    /**
     * Elapsed time is truncated to whole seconds and must be strictly greater than
     * totalProgressTime. Example: 10 500 ms elapsed gives 10, which times out at a limit of 9 but
     * not at 10. With statusStartTime left at -1, the elapsed time is huge, so the check reports a
     * timeout.
     */
    fun checkTimeout(): Boolean {
        if (((System.currentTimeMillis() - statusStartTime) / 1000) > panelParams.totalProgressTime) {
            // Clears only operationId and opStatus. operationType and targetId keep their values.
            operationId = -1
            opStatus = Status.ERROR
            ObjectManager.save()
            return true
        }
        return false
    }

    companion object {
        /**
         * Copies each panel through the copy constructor, which shares the references noted there.
         */
        @JvmStatic
        fun copyList(panels: List<Panel>): List<Panel> {
            val list = ArrayList<Panel>()
            panels.forEach {
                list.add(Panel(it))
            }
            return list
        }
    }
}
