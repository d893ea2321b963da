package com.dordatec.gulfstream.models.devices

import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.agreements.Agreement

/**
 * Appends size % spanCount empty pins; for example, 7 devices with a span of 3 add 1. A spanCount
 * of zero throws ArithmeticException.
 */
fun MutableList<DevicePin>.unpackPinnedDevicesWithSpanCount(devices: List<BaseDevice>, spanCount: Int): List<BaseDevice> {
    val result = unpackPinnedDevices(devices).toMutableList()
    val diff = result.size % spanCount
    repeat((0 until diff).count()) {
        result.add(DevicePin.createEmpty())
    }
    return result
}

fun MutableList<DevicePin>.unpackPinnedDevices(devices: List<BaseDevice>): List<BaseDevice> {
    // With no panel selected, nothing is unpacked, and the pin list and saved state are left
    // unchanged.
    val actualPanel = ObjectManager.getActualPanel()
    if (actualPanel === Agreement.NO_PANEL) return emptyList()
    // Trim first so that pins past the panel limit are neither resolved nor saved.
    removeOverflowPinnedItems()
    val result = ArrayList<BaseDevice>()
    for (i in 0 until actualPanel.maxPinnedDevices) {
        unpackDevice(i, devices)?.let {
            result.add(it)
        }
    }
    // Persists any pins dropped by the trim or by unpackDevice.
    ObjectManager.save()
    return result
}

fun MutableList<DevicePin>.cleanupPinnedDevices(devices: List<BaseDevice>) {
    val actualPanel = ObjectManager.getActualPanel()
    if (actualPanel === Agreement.NO_PANEL) return
    removeOverflowPinnedItems()
    for (i in 0 until actualPanel.maxPinnedDevices) {
        unpackDevice(i, devices)
    }
    ObjectManager.save()
}

/**
 * Repeatedly removes the element at the limit index; for example, size 6 and limit 4 remove index
 * 4 twice.
 */
private fun MutableList<DevicePin>.removeOverflowPinnedItems() {
    val actualPanel = ObjectManager.getActualPanel()
    if (size > actualPanel.maxPinnedDevices) {
        val range: IntRange = actualPanel.maxPinnedDevices until size
        repeat(range.count()) {
            removeAt(range.first)
        }
    }
}

private fun MutableList<DevicePin>.unpackDevice(i: Int, devices: List<BaseDevice>): BaseDevice? {
    // An index past the end yields no device instead of throwing.
    if (size <= i) return null
    val pin = getOrNull(i) ?: return null
    var device: BaseDevice? = null
    val actualPanel = ObjectManager.getActualPanel()
    val type = pin.type
    // A pin resolves only when its type is set and the panel supports that type's load operation;
    // otherwise it counts as unmatched.
    if (type != null && actualPanel.support(type.loadOperation)) {
        device = devices.find { it.type == type && it.serial == pin.id }
    }

    // Pins without a matching device are dropped only while the manager is in state 2
    if (device == null && ObjectManager.getInstance().state.id == 2) {
        // This mutates the receiver list during the caller's index loop.
        removeAt(i)
    }

    return device
}
