/*
 * Binds one BaseDevice to a device row and turns taps on the row or its switch into navigation or
 * local broadcasts. update picks a per-type branch that sets the visibility, text, colour and
 * padding of the shared status views. Each branch reads its "in progress" flag from the first
 * matching manager in DevicesManager.current(). Because update can be called again with a device
 * of another type, each branch resets the views it hides as well as the ones it shows. In details
 * mode the row takes no clicks, never shows the home mark, and may show the device's own image
 * instead of a tinted icon.
 */
package com.dordatec.gulfstream.adapters.holders

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import com.briletec.navigation.findNavController
import com.briletec.ui.adapters.BaseHolder
import com.briletec.ui.utils.color
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.ui.utils.tint
import com.briletec.ui.utils.tintId
import com.briletec.utils.bundle
import com.gallarix.controls.ImageViewEx
import com.gallarix.dialogs.AlertFragment
import com.gallarix.server.data.ApiResult
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.DotsProgress
import com.dordatec.gulfstream.fragments.DeviceFragment
import com.dordatec.gulfstream.fragments.VideosFragment
import com.dordatec.gulfstream.models.AlarmSensor
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.BundleCameraLock
import com.dordatec.gulfstream.models.devices.DevicePin
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.devices.SmartPlug
import com.dordatec.gulfstream.models.devices.Temperature
import com.dordatec.gulfstream.models.devices.air.AirQualitySensor
import com.dordatec.gulfstream.models.devices.air.AirQualityState
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.models.devices.manager.AirSensorManager
import com.dordatec.gulfstream.models.devices.manager.BundleIpLockManager
import com.dordatec.gulfstream.models.devices.manager.IpCameraManager
import com.dordatec.gulfstream.models.devices.manager.LockManager
import com.dordatec.gulfstream.models.devices.manager.PhotoSensorManager
import com.dordatec.gulfstream.models.devices.manager.SmartPlugManager
import com.dordatec.gulfstream.models.devices.manager.TemperatureManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.videos.Camera
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.screens.ipcameras.LiveActivity
import com.dordatec.gulfstream.utils.colorStateList
import com.dordatec.gulfstream.utils.drawableByHeight
import com.dordatec.gulfstream.utils.GulfStreamUtils

/**
 * detailsMode is fixed at construction: it decides whether a click listener is installed, whether
 * the pinned mark can appear and how the icon is loaded.
 */
class DeviceHolder(itemView: View, private val detailsMode: Boolean = false) : BaseHolder(itemView) {

    /**
     * Inflates item_device against the parent without attaching it, so the list owner can add the
     * view itself; detailsMode stays false.
     */
    constructor(parent: ViewGroup) : this(
        LayoutInflater.from(parent.context).inflate(R.layout.item_device, parent, false)
    )

    /**
     * The view lookups run once per holder and are reused for every device later bound to it.
     */
    private val ivIcon = itemView.findViewById<ImageViewEx>(R.id.iv_icon)
    private val ivHome = itemView.findViewById<AppCompatImageView>(R.id.iv_home)
    private val tvName = itemView.findViewById<TextView>(R.id.tv_name)

    /**
     * tvConsumption carries the second text line: the device type name, a lock state or a
     * connection message.
     */
    private val tvConsumption = itemView.findViewById<TextView>(R.id.tv_consumption)
    private val swPower = itemView.findViewById<SwitchCompat>(R.id.sw_power)

    /**
     * tvStatus and tvSecondStatus hold the readings, such as temperature, humidity or power draw,
     * each with an optional leading icon.
     */
    private val tvStatus = itemView.findViewById<TextView>(R.id.tv_status)
    private val tvSecondStatus = itemView.findViewById<TextView>(R.id.tv_second_status)

    /**
     * ivPhoto is shown only for IP cameras and camera-lock bundles.
     */
    private val ivPhoto = itemView.findViewById<ImageViewEx>(R.id.iv_photo)

    private val statusProgress = itemView.findViewById<DotsProgress>(R.id.status_progress)

    /**
     * tvBottomStatus is used only by the air quality branch.
     */
    private val tvBottomStatus = itemView.findViewById<AppCompatTextView>(R.id.tv_bottom_status)


    /**
     * Casts the item last handed to update on each read, so it throws if the bound item is not a
     * BaseDevice.
     */
    private val baseDevice: BaseDevice
        get() = item as BaseDevice

    /**
     * Pixel value of 16dp used as the top and bottom padding of both status texts; the air sensor
     * branch uses a quarter of it.
     */
    private val statusVerticalPadding = dpToPx(16f)

    /**
     * The switch listener set here is later detached and reattached by the plug and lock branches
     * around their programmatic isChecked writes.
     */
    init {
        itemView.isClickable = !detailsMode
        if (!detailsMode) {
            itemView.setOnClickListener { onClick(it) }
        }
        swPower.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean -> onCheckedChanged(buttonView, isChecked) }
    }

    /**
     * A full bind always redraws every part of the row.
     */
    override fun update(item: Any) {
        super.update(item)
        updateAll()
    }

    /**
     * Partial rebinds redraw the row only when the payload list contains ALL; any other payload
     * leaves these views unchanged.
     */
    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)

        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll()
        }
    }

    /**
     * updateState runs last because its closing padding step depends on visibilities that the
     * per-type branch sets.
     */
    private fun updateAll() {
        updateIcon()
        // The home mark needs both list mode and a pinned device; in details mode it is hidden
        // even for pinned devices.
        ivHome.visibility = if (detailsMode || !DevicePin.isPinned(baseDevice)) View.GONE else View.VISIBLE
        tvName.text = baseDevice.label
        updateState()
    }

    private fun updateState() {
        // A local copy is needed because smart casts such as the one after "is AlarmSensor" do not
        // apply to a property with a custom getter.
        val baseDevice = baseDevice
        val hasAlarm = baseDevice is AlarmSensor && baseDevice.hasAlarm
        tvName.setTextColor(color(if (hasAlarm) R.color.red else R.color.gray1))
        when (baseDevice.type) {
            // Four device types share the Temperature layout and are cast to Temperature here.
            DeviceType.TEMPERATURE, DeviceType.WATER_LEAK, DeviceType.GAS_LEAK, DeviceType.SMOG -> updateAsTemperature(baseDevice as Temperature, hasAlarm)
            DeviceType.CAMERA -> updateAsPhotoSensor(baseDevice as Camera, hasAlarm)
            DeviceType.SMART_PLUG -> updateAsSmartPlug(baseDevice as SmartPlug, hasAlarm)
            DeviceType.AIR_QUALITY_SENSOR -> updateAsAirSensor(baseDevice as AirQualitySensor)
            DeviceType.SMART_LOCK -> updateAsSmartLock(baseDevice as SmartLock, hasAlarm)
            // Both types go through the IP camera branch; for a bundle, the camera shown is the
            // bundle's primaryContainer, and the bundle is passed along so its own progress state
            // also counts.
            DeviceType.IP_CAMERA, DeviceType.BUNDLE_CAMERA_LOCK -> {
                val bundle = baseDevice as? BundleCameraLock
                val ip = baseDevice as? IpCamera ?: bundle?.primaryContainer as IpCamera

                updateAsIpCamera(bundle, ip, hasAlarm)
            }
            else -> {
            }
        }

        // Right padding only when nothing else is shown in the status row
        val evenPadding = tvSecondStatus.paddingBottom
        // Worked example: if the left padding is 12px and the switch, tvStatus and the progress
        // dots are all GONE, the right padding becomes 12px; if any of them is visible it becomes
        // 0. The bottom padding is rewritten with its current value.
        val oddPadding = if (swPower.visibility == View.GONE && tvStatus.visibility == View.GONE && statusProgress.visibility == View.GONE) tvSecondStatus.paddingLeft else {
            0
        }
        tvSecondStatus.setPadding(tvSecondStatus.paddingLeft, tvSecondStatus.paddingTop, oddPadding, evenPadding)
    }

    /**
     * A reading of null degrees means no data, shown as "---" with no icon and a no_device label.
     * While the manager reports this serial in progress, the reading is hidden and the progress
     * dots show instead.
     */
    private fun updateAsTemperature(temperature: Temperature, hasAlarm: Boolean) {
        ivPhoto.visibility = View.GONE
        tvConsumption.visibility = View.VISIBLE
        swPower.visibility = View.GONE
        // With no TemperatureManager registered, firstOrNull yields null and the comparison with
        // true makes inProgress false.
        val inProgress = DevicesManager.current().devices.filterIsInstance<TemperatureManager>()
                .firstOrNull()?.inProgress(temperature.serial) == true
        tvStatus.visibility = if (inProgress) View.GONE else View.VISIBLE
        // Text and label are set even while tvStatus is hidden, so they are already current when
        // progress ends.
        tvStatus.text = if (temperature.degrees == null) "---" else temperature.formatted()
        // Passing 0 makes dataDrawable return null, which clears any icon left from an earlier
        // binding.
        tvStatus.setCompoundDrawables(dataDrawable(if (temperature.degrees != null) R.drawable.ic_icn_temperature else 0), null, null, null)
        tvSecondStatus.visibility = View.GONE
        // The order of checks matters: missing data wins over progress, so a device with null
        // degrees shows no_device even while connecting.
        tvConsumption.text = when {
            temperature.degrees == null -> string(R.string.no_device)
            inProgress -> string(R.string.connection_to_system)
            else -> temperature.type.getNameFormatted()
        }
        tvConsumption.setTextColor(color(if (hasAlarm) R.color.red else R.color.gray7))
        statusProgress.visibility = if (inProgress) View.VISIBLE else View.GONE
        tvBottomStatus.visibility = View.GONE

        // Both status texts get the full vertical padding, undoing the reduced padding that the
        // air sensor branch may have left.
        tvStatus.setPadding(tvStatus.paddingLeft, statusVerticalPadding, tvStatus.paddingRight, statusVerticalPadding)
        tvSecondStatus.setPadding(tvStatus.paddingLeft, statusVerticalPadding, tvStatus.paddingRight, statusVerticalPadding)
    }

    /**
     * Photo sensors show only a label line: the type name, or a connection message with progress
     * dots while their manager works on this serial.
     */
    private fun updateAsPhotoSensor(camera: Camera, hasAlarm: Boolean) {
        ivPhoto.visibility = View.GONE
        tvConsumption.visibility = View.VISIBLE
        swPower.visibility = View.GONE
        tvStatus.visibility = View.GONE
        tvSecondStatus.visibility = View.GONE
        val inProgress = DevicesManager.current().devices.filterIsInstance<PhotoSensorManager>()
                .firstOrNull()?.inProgress(camera.serial) == true
        tvConsumption.text = when {
            inProgress -> string(R.string.connection_to_system)
            else -> camera.type.getNameFormatted()
        }
        tvConsumption.setTextColor(color(if (hasAlarm) R.color.red else R.color.gray7))
        statusProgress.visibility = if (inProgress) View.VISIBLE else View.GONE
        tvBottomStatus.visibility = View.GONE

        tvStatus.setPadding(tvStatus.paddingLeft, statusVerticalPadding, tvStatus.paddingRight, statusVerticalPadding)
        tvSecondStatus.setPadding(tvStatus.paddingLeft, statusVerticalPadding, tvStatus.paddingRight, statusVerticalPadding)
    }

    /**
     * Two progress flags are read: inProgress for this plug decides what is shown, anyInProgress
     * for any plug decides whether the switch accepts input.
     */
    private fun updateAsSmartPlug(smartPlug: SmartPlug, hasAlarm: Boolean) {
        val devicesManager = DevicesManager.current()
        val inProgress = devicesManager.devices.filterIsInstance<SmartPlugManager>().firstOrNull()?.inProgress(smartPlug.serial) == true
        val anyInProgress = devicesManager.devices.filterIsInstance<SmartPlugManager>().firstOrNull()?.anyInProgress == true
        ivPhoto.visibility = View.GONE
        tvConsumption.visibility = View.VISIBLE
        // The switch appears only for a detected plug that is not busy; it is enabled only when no
        // plug operation is running and the plug reports support.
        swPower.visibility = if (smartPlug.isDetected && !inProgress) View.VISIBLE else View.GONE
        swPower.isEnabled = anyInProgress.not() && smartPlug.support
        // Removing the listener first keeps the programmatic isChecked write from sending a change
        // broadcast; the same listener is reattached afterwards.
        swPower.setOnCheckedChangeListener(null)
        swPower.isChecked = smartPlug.isPower
        swPower.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean -> onCheckedChanged(buttonView, isChecked) }
        tvStatus.visibility = View.GONE
        // Clears any icon an earlier binding left on tvStatus, since the view is reused.
        tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        // Power draw is shown in the second status text only when the plug reports consumption;
        // otherwise the text is emptied and hidden.
        tvSecondStatus.visibility = if (smartPlug.consumption != null) View.VISIBLE else View.GONE
        tvSecondStatus.setCompoundDrawables(dataDrawable(R.drawable.ic_voltage_small), null, null, null)
        tvSecondStatus.text = if (smartPlug.consumption != null) smartPlug.consumptionFormatted() else ""
        // A running operation takes precedence over a missing device, which takes precedence over
        // the type name.
        tvConsumption.text = when {
            inProgress -> string(R.string.connection_to_system)
            !smartPlug.isDetected -> string(R.string.no_device)
            else -> smartPlug.type.getNameFormatted()
        }
        tvConsumption.setTextColor(color(if (hasAlarm) R.color.red else R.color.gray7))
        statusProgress.visibility = if (inProgress) View.VISIBLE else View.GONE
        tvBottomStatus.visibility = View.GONE

        tvStatus.setPadding(tvStatus.paddingLeft, statusVerticalPadding, tvStatus.paddingRight, statusVerticalPadding)
        tvSecondStatus.setPadding(tvStatus.paddingLeft, statusVerticalPadding, tvStatus.paddingRight, statusVerticalPadding)
    }

    /**
     * Temperature, humidity and the air quality line are hidden together while the sensor is busy
     * or undetected, and shown together otherwise.
     */
    private fun updateAsAirSensor(sensor: AirQualitySensor) {
        val inProgress = DevicesManager.current().devices.filterIsInstance<AirSensorManager>()
                .firstOrNull()?.inProgress(sensor.serial) == true
        val visibility = if (inProgress || !sensor.isDetected) View.GONE else View.VISIBLE
        ivPhoto.visibility = View.GONE
        tvConsumption.visibility = View.VISIBLE
        tvStatus.visibility = visibility
        tvStatus.text = sensor.temperatureDecorated
        // Each reading gets its icon only when its raw value is non-null; dataDrawable(0) removes
        // the icon.
        tvStatus.setCompoundDrawables(dataDrawable(if (sensor.temperature != null) R.drawable.ic_icn_temperature else 0), null, null, null)
        tvSecondStatus.visibility = visibility
        tvSecondStatus.text = sensor.humidityDecorated
        tvSecondStatus.setCompoundDrawables(dataDrawable(if (sensor.humidity != null) R.drawable.ic_icn_humidity else 0), null, null, null)
        tvConsumption.text = when {
            inProgress -> string(R.string.connection_to_system)
            !sensor.isDetected -> string(R.string.no_device)
            else -> sensor.type.getNameFormatted()
        }
        // The label always uses the neutral colour here, whatever the alarm state.
        tvConsumption.setTextColor(color(R.color.gray7))
        swPower.visibility = View.GONE
        statusProgress.visibility = if (inProgress) View.VISIBLE else View.GONE
        tvBottomStatus.visibility = visibility
        // Text and colour come from the sensor's airQualityState, which is dereferenced here even
        // when the bottom line is hidden.
        tvBottomStatus.text = sensor.airQualityState!!.getName()
        tvBottomStatus.setTextColor(sensor.airQualityState!!.color)
        // A notification icon tinted in the state colour is added only for states whose ordinal is
        // at or above HIGH_DIRTY; lower states get no icon.
        tvBottomStatus.setCompoundDrawablesWithIntrinsicBounds(if (sensor.airQualityState!!.ordinal >= AirQualityState.HIGH_DIRTY.ordinal) drawable(R.drawable.ic_notification).tint(sensor.airQualityState!!.color) else null, null, null, null)

        // Quarter padding keeps the three stacked lines compact: at 2x density, 16dp gives 32px,
        // so each status text gets 8px above and below.
        val padding = statusVerticalPadding / 4
        tvStatus.setPadding(tvStatus.paddingLeft, padding, tvStatus.paddingRight, padding)
        tvSecondStatus.setPadding(tvStatus.paddingLeft, padding, tvStatus.paddingRight, padding)
    }

    /**
     * Checked means locked. The switch is enabled only when no lock operation runs anywhere and
     * the current panel supports CHANGE_DOOR_LOCK_STATE.
     */
    private fun updateAsSmartLock(smartLock: SmartLock, hasAlarm: Boolean) {
        val devicesManager = DevicesManager.current()
        val inProgress = devicesManager.devices.filterIsInstance<LockManager>().firstOrNull()?.inProgress(smartLock.serial) == true
        val anyInProgress = devicesManager.devices.filterIsInstance<LockManager>().firstOrNull()?.anyInProgress == true
        ivPhoto.visibility = View.GONE
        tvConsumption.visibility = View.VISIBLE
        swPower.visibility = if (smartLock.isDetected && !inProgress) View.VISIBLE else View.GONE
        swPower.isEnabled = !anyInProgress && ObjectManager.getActualPanel().support(OperationType.CHANGE_DOOR_LOCK_STATE)
        // The lock-specific thumb and track tints are applied on every lock bind.
        swPower.thumbTintList = colorStateList(R.color.smart_lock_switch_selector)
        swPower.trackTintList = colorStateList(R.color.smart_lock_switch_track_selector)
        // Detached during the write so rebinding does not broadcast a lock change.
        swPower.setOnCheckedChangeListener(null)
        swPower.isChecked = smartLock.isLock
        swPower.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean -> onCheckedChanged(buttonView, isChecked) }
        tvStatus.visibility = View.GONE
        tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        tvSecondStatus.visibility = View.GONE
        // The label shows the lock state itself: a connection message while busy, unknown when
        // undetected, otherwise locked or unlocked.
        tvConsumption.text = string(when {
            inProgress -> R.string.connection_to_system
            !smartLock.isDetected -> R.string.state_unknown
            smartLock.isLock -> R.string.state_lock
            !smartLock.isLock -> R.string.state_unlock
            else -> R.string.smart_lock
        })
        tvConsumption.setTextColor(color(if (hasAlarm) R.color.red else R.color.gray1))
        statusProgress.visibility = if (inProgress) View.VISIBLE else View.GONE
        tvBottomStatus.visibility = View.GONE

        tvStatus.setPadding(tvStatus.paddingLeft, statusVerticalPadding, tvStatus.paddingRight, statusVerticalPadding)
        tvSecondStatus.setPadding(tvStatus.paddingLeft, statusVerticalPadding, tvStatus.paddingRight, statusVerticalPadding)
    }

    /**
     * The camera counts as busy when its own manager is working on its serial, or when this is a
     * bundle and the bundle manager is working on the bundle's serial. A null serial is looked up
     * as "".
     */
    private fun updateAsIpCamera(bundle: BundleCameraLock?, ipCamera: IpCamera, hasAlarm: Boolean) {
        val devicesManager = DevicesManager.current()
        val ipCameraInProgress = devicesManager.devices.filterIsInstance<IpCameraManager>().firstOrNull()?.inProgress(ipCamera.serial ?: "") == true
                || bundle != null && devicesManager.devices.filterIsInstance<BundleIpLockManager>().firstOrNull()?.inProgress(bundle.serial ?: "") == true

        // While busy, the preview is replaced by the progress dots; the label line is hidden in
        // every case.
        ivPhoto.visibility = if (ipCameraInProgress) View.GONE else View.VISIBLE
        tvConsumption.visibility = View.GONE
        swPower.visibility = View.GONE
        tvStatus.visibility = View.GONE
        tvSecondStatus.visibility = View.GONE
        statusProgress.visibility = if (ipCameraInProgress) View.VISIBLE else View.GONE

        // Cancels the image view's current task before a new load is started for this binding.
        ivPhoto.cancelCurrentTask()
        tvConsumption.setTextColor(color(if (hasAlarm) R.color.red else R.color.gray7))
        // Loads the camera's last stream frame; if that load reports an error, the view falls back
        // to the preview already stored for the camera.
        GulfStreamUtils.setImage(ivPhoto, ipCamera.lastStreamFrame, true, object : GulfStreamUtils.ImageCallListener() {
            override fun onError(result: ApiResult) {
                super.onError(result)
                ivPhoto.setImage(ipCamera.existingPreviewPath)
            }
        })
        tvBottomStatus.visibility = View.GONE

        tvStatus.setPadding(tvStatus.paddingLeft, statusVerticalPadding, tvStatus.paddingRight, statusVerticalPadding)
        tvSecondStatus.setPadding(tvStatus.paddingLeft, statusVerticalPadding, tvStatus.paddingRight, statusVerticalPadding)
    }

    /**
     * In details mode a device with its own image shows that image; otherwise its type icon is
     * tinted red while it has an alarm and gray when it does not.
     */
    private fun updateIcon() {
        val hasAlarm = (baseDevice as? AlarmSensor)?.hasAlarm == true
        if (detailsMode && baseDevice.image != null) {
            GulfStreamUtils.setImage(ivIcon, baseDevice.image!!)
        } else ivIcon.setImageDrawable(drawable(baseDevice.iconId).tintId(if (hasAlarm) R.color.red else R.color.gray7))
    }

    // listeners

    private fun onClick(v: View) {
        // While an arm status update is in progress every click only shows an alert and opens
        // nothing. Otherwise cameras open the videos screen, IP cameras and bundles open
        // LiveActivity with the camera as "model" (a bundle passes its primaryContainer), and
        // every other type opens the device screen.
        when {
            ArmStatus.updateInProgress() -> {
                AlertFragment.create().setMessage(R.string.device_card_is_unavailable).show(context as Activity)
                return
            }
            baseDevice.type == DeviceType.CAMERA -> {
                val camera = baseDevice as Camera
                findNavController().navigate(R.id.action_devices_to_videos, VideosFragment.buildParams(camera.id, camera.name, camera.icon))
            }
            baseDevice.type == DeviceType.IP_CAMERA -> (context as Activity).showActivity(LiveActivity::class, bundle("model" to (baseDevice as IpCamera)), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
            baseDevice.type == DeviceType.BUNDLE_CAMERA_LOCK -> (context as Activity).showActivity(LiveActivity::class, bundle("model" to  (baseDevice as BundleCameraLock).primaryContainer), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
            else -> findNavController().navigate(R.id.action_devices_to_device, DeviceFragment.buildArgs(baseDevice))
        }
    }

    /**
     * Switch changes become local broadcasts carrying the device serial and the new checked state,
     * under "power" for plugs and "lock" for locks; other device types send nothing. The row
     * updates only when it is bound again.
     */
    private fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when {
            baseDevice.type == DeviceType.SMART_PLUG -> {
                val smartPlug = baseDevice as SmartPlug
                val intent = Intent("com.dordatec.gulfstream.ACTION_SMART_PLUG_CHANGE_STATUS").putExtra("serial", smartPlug.serial).putExtra("power", isChecked)
                context.sendLocalBroadcast(intent)
            }
            baseDevice.type == DeviceType.SMART_LOCK -> {
                val smartLock = baseDevice as SmartLock
                val intent = Intent("com.dordatec.gulfstream.ACTION_SMART_LOCK_CHANGE_STATUS").putExtra("serial", smartLock.serial).putExtra("lock", isChecked)
                context.sendLocalBroadcast(intent)
            }
        }
    }

    /**
     * An id of 0 or below means no icon and returns null; otherwise the drawable is scaled to an
     * 18dp height so it can be passed straight to setCompoundDrawables.
     */
    private fun dataDrawable(id: Int): Drawable? {
        return if (id <= 0) null else drawableByHeight(id, dpToPx(18f))
    }
}
