/*
 * Records which devices are pinned on the active panel as id and type pairs, and turns those pins
 * back into device objects. Companion functions build the refresh-icon caption, choose default
 * pins by a fixed type priority, and pin or unpin a device, saving through ObjectManager after
 * each change. The extension functions on a pin list trim pins beyond the panel's
 * maxPinnedDevices, resolve each remaining pin against a device list, drop unresolved pins in
 * manager state 2, and can pad the result with empty placeholders.
 */
package com.dordatec.gulfstream.models.devices

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.devices.DeviceType.*
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.utils.DateUtils
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * A pin resolves to a device only when its id equals the device's serial and its type equals the
 * device's type.
 */
class DevicePin(
    var id: String? = null,
    var type: DeviceType? = null
) : Serializable {

    companion object {

        /**
         * Size in dp, converted to pixels with dpToPx before setting the icon bounds.
         */
        private const val ICON_SIZE = 16f

        /**
         * Order used by buildDefaultPinnedDevices; entries from index 3 (CAMERA) onward get at
         * most one pin each.
         */
        private val DEVICE_PRIORITY = arrayOf(SMART_LOCK,
                AIR_QUALITY_SENSOR, SMART_PLUG, CAMERA, IP_CAMERA, TEMPERATURE, BUNDLE_CAMERA_LOCK)

        /**
         * Builds the refresh icon followed by a space, then appends the formatted update time only
         * when the panel's latestDevicesUpdate is not -1; the millisecond value is divided by 1000
         * and formatted with the manager's time-zone offset in seconds.
         */
        fun buildDescription(): CharSequence {
            val iconSize = dpToPx(ICON_SIZE)
            val builder = SpannableStringBuilder()
            val dash = SpannableString("-")
            val refreshIcon = drawable(R.drawable.icon_devices_refresh)
            refreshIcon.setBounds(0, 0, iconSize, iconSize)
            // The ImageSpan draws the icon in place of the single dash; EXCLUSIVE_EXCLUSIVE keeps
            // text appended later from taking on the span.
            dash.setSpan(ImageSpan(refreshIcon), 0, dash.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(dash)
            builder.append(" ")
            if (ObjectManager.getActualPanel().latestDevicesUpdate != -1L) {
                builder.append(string(R.string.last_update_template, DateUtils.utcToSmartFormat(Utils.context, ObjectManager.getActualPanel().latestDevicesUpdate / 1000,
                    ObjectManager.getInstance().timeZone.offsetSeconds, false).lowercase()))
            }
            return builder
        }

        @JvmStatic
        fun buildLastUpdate(millis: Long): CharSequence {
            val iconSize = dpToPx(ICON_SIZE)
            val builder = SpannableStringBuilder()
            val refreshIcon = drawable(R.drawable.icon_devices_refresh)
            refreshIcon.setBounds(0, 0, iconSize, iconSize)
            val dash = SpannableString("-")
            dash.setSpan(ImageSpan(refreshIcon), 0, dash.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(dash)
            builder.append(' ')
            builder.append(string(R.string.last_update_template, DateUtils.utcToSmartFormat(Utils.context, millis / 1000,
                ObjectManager.getInstance().timeZone.offsetSeconds, false).lowercase()))
            return builder
        }

        /**
         * Example: maxPinnedDevices 6, with two locks, one plug and three cameras, all supported,
         * gives two lock pins (4 left), one plug pin (3 left), one camera pin (2 left), then stops
         * because four pins exist.
         */
        fun buildDefaultPinnedDevices(devices: List<BaseDevice>): Array<DevicePin> {
            val pins = ArrayList<DevicePin>()
            var freePins = ObjectManager.getActualPanel().maxPinnedDevices

            for (i in DEVICE_PRIORITY.indices) {
                val deviceType = DEVICE_PRIORITY[i]
                // types from the fourth onward get at most one pin each
                val onlyFirst = i >= 3

                val devicesByType = ArrayList<BaseDevice>()
                for (device in devices) if (device.type == DEVICE_PRIORITY[i]) devicesByType.add(device)

                // freePins carries the remaining count into the next type.
                freePins = addDefaultBy(pins, freePins, deviceType, onlyFirst, devicesByType)

            }
            return pins.toTypedArray()
        }

        // Pins devices of the given type while free cells remain; returns the cells left over
        private fun addDefaultBy(pins: MutableList<DevicePin>, cellsCountTotal: Int, type: DeviceType, onlyFirst: Boolean, devices: List<BaseDevice>?): Int {
            var cellsCount = cellsCountTotal
            if (ObjectManager.getActualPanel().support(type.loadOperation) && devices != null) {
                // The four-pin check runs before adding, so one type can push the list past four,
                // such as six locks with six free cells.
                val devicesRemain = if (pins.size < 4) Math.min(cellsCount, Math.min(if (onlyFirst) 1 else Int.MAX_VALUE, devices.size)) else 0
                for (i in 0 until devicesRemain) pins.add(DevicePin(devices[i].serial, type))
                cellsCount -= devicesRemain
            }
            return cellsCount
        }

        /**
         * Matches by serial only, so a null serial matches a pin whose id is null.
         */
        fun isPinned(device: BaseDevice): Boolean {
            val panel = ObjectManager.getActualPanel()
            if (panel === Agreement.NO_PANEL) return false
            return panel.pinnedDevices.any { it.id == device.serial }
        }

        /**
         * Refuses when there is no panel or the panel is full; an existing pin with the same
         * serial is not looked for, so a device can be pinned twice.
         */
        fun pin(device: BaseDevice): Boolean {
            val panel = ObjectManager.getActualPanel()
            if (panel === Agreement.NO_PANEL) return false
            if (panel.pinnedDevices.size >= ObjectManager.getActualPanel().maxPinnedDevices) return false
            panel.pinnedDevices.add(DevicePin(device.serial, device.type))
            ObjectManager.save()
            return true
        }

        fun unpin(device: BaseDevice): Boolean = unpin(device.serial)
        /**
         * Removes only the first pin whose id equals serial and saves; returns false without
         * saving when there is no panel or no match.
         */
        fun unpin(serial: String?): Boolean {
            val panel = ObjectManager.getActualPanel()
            if (panel === Agreement.NO_PANEL) return false
            val pinnedDevices = panel.pinnedDevices
            for (i in 0 until pinnedDevices.size) {
                if (pinnedDevices[i].id == serial) {
                    pinnedDevices.removeAt(i)
                    ObjectManager.save()
                    return true
                }
            }
            return false
        }

        /**
         * Placeholder of type OTHER with null serial, image and label, icon id 0 and load state
         * NONE.
         */
        fun createEmpty(): BaseDevice {
            return object : BaseDevice {
                override val serial: Nothing?
                    get() = null
                override val type: DeviceType
                    get() = DeviceType.OTHER
                override val image: Nothing?
                    get() = null
                override val label: Nothing?
                    get() = null
                override var loadState = LoadState.NONE
                override val iconId: Int
                    get() = 0
            }
        }

    }
}

/**
 * Appends result.size % spanCount placeholders: five devices with spanCount 3 give a remainder of
 * 2, so seven items return; a spanCount of 0 throws ArithmeticException.
 */
fun MutableList<DevicePin>.unpackPinnedDevicesWithSpanCount(devices: List<BaseDevice>, spanCount: Int): List<BaseDevice> {
    val result = unpackPinnedDevices(devices).toMutableList()
    val diff = result.size % spanCount
    repeat((0 until diff).count()) {
        result.add(DevicePin.createEmpty())
    }
    return result
}

/**
 * Changes the receiver list in place, trimming it and dropping unresolved pins, and saves once at
 * the end even when nothing changed.
 */
fun MutableList<DevicePin>.unpackPinnedDevices(devices: List<BaseDevice>): List<BaseDevice> {
    val actualPanel = ObjectManager.getActualPanel()
    if (actualPanel === Agreement.NO_PANEL) return emptyList()
    removeOverflowPinnedItems()
    val result = ArrayList<BaseDevice>()
    for (i in 0 until actualPanel.maxPinnedDevices) {
        // Unresolved pins yield null and are left out, so the result can be shorter than the pin
        // list.
        unpackDevice(i, devices)?.let {
            result.add(it)
        }
    }
    ObjectManager.save()
    return result
}

/**
 * Runs the same trimming and pruning as unpackPinnedDevices but discards the resolved devices.
 */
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
 * Removes at index maxPinnedDevices repeatedly, since each removal shifts the tail down; a size of
 * 8 with a max of 6 removes twice at index 6, keeping the first six pins.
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

/**
 * Pins whose type is null or whose load operation the panel does not support are treated as
 * unresolved.
 */
private fun MutableList<DevicePin>.unpackDevice(i: Int, devices: List<BaseDevice>): BaseDevice? {
    // Stops once index i is past the end, including after removals have emptied the tail.
    if (size <= i) return null
    val pin = getOrNull(i) ?: return null
    var device: BaseDevice? = null
    val actualPanel = ObjectManager.getActualPanel()
    val type = pin.type
    if (type != null && actualPanel.support(type.loadOperation)) {
        device = devices.find { it.type == type && it.serial == pin.id }
    }

    // Pins without a matching device are dropped only while the manager is in state 2
    if (device == null && ObjectManager.getInstance().state.id == 2) {
        // After removeAt, the next pin sits at index i, so the recursive call checks it; recursion
        // depth grows with each run of consecutive unresolved pins.
        removeAt(i)
        return unpackDevice(i, devices)
    }

    return device
}
