/*
 * Renders one device as a pinned card and routes the user's taps and toggles on it. Each bind
 * resets the shared card views, then picks a renderer by device type; that renderer sets
 * visibility, text and styling. Most renderers ask the matching manager in
 * DevicesManager.current() whether the device is busy, combine that with the optional isAwaited
 * callback, and show a spinner instead of the value while busy. A tap opens the videos screen,
 * LiveActivity or the device details, and flipping the switch sends a local broadcast for a smart
 * lock or smart plug.
 */
package com.dordatec.gulfstream.adapters.holders

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.Navigation
import com.briletec.databinding.BindingHolder
import com.briletec.navigation.findNavController
import com.briletec.ui.utils.color
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.font
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.ui.utils.tint
import com.briletec.ui.utils.tintId
import com.briletec.utils.asActivity
import com.briletec.utils.bundle
import com.gallarix.dialogs.AlertFragment
import com.gallarix.server.data.ApiResult
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPinnedDeviceBinding
import com.dordatec.gulfstream.fragments.DeviceFragment
import com.dordatec.gulfstream.fragments.VideosFragment
import com.dordatec.gulfstream.models.AlarmSensor
import com.dordatec.gulfstream.models.GasLeakSensor
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.SmokeSensor
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.BundleCameraLock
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
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.videos.Camera
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.screens.ipcameras.LiveActivity
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.utils.colorStateList
import java.io.Serializable

/**
 * Recycled list holder over item_pinned_device. The optional isAwaited callback is an external
 * busy flag OR'ed into the spinner check of every renderer except the smoke and gas leak ones;
 * when it is null it counts as false.
 */
class PinnedDeviceHolder(
    parent: ViewGroup,
    private val isAwaited: (() -> Boolean)? = null,
) : BindingHolder<ItemPinnedDeviceBinding>(parent, R.layout.item_pinned_device) {

    init {
        // The switch listener is set once here; the lock and plug renderers detach and re-attach
        // it around their own isChecked writes so a bind is not mistaken for a user toggle.
        binding.switchLock.setOnCheckedChangeListener { compoundButton, isChecked -> onCheckedChanged(compoundButton, isChecked) }
        binding.group.setOnClickListener { onItemClick(it) }
    }

    override fun update(item: Any) {
        super.update(item)
        updateDevice(item as BaseDevice)
    }

    /**
     * A partial rebind redraws the device only when the payload list holds Payload.ALL; any other
     * payload goes only to the base class.
     */
    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateDevice(item as BaseDevice)
        }
    }

    private fun updateDevice(device: BaseDevice) {
        // The bundle label is hidden on every bind because the view may still hold a bundle's
        // state from an earlier item, and only updateAsBundleCameraLock shows it again.
        binding.tvCameraLockBundle.visibility = View.GONE
        // A device without a serial is an empty slot: hide all its content
        if (device.serial == null) {
            // INVISIBLE keeps the layout space, so an empty slot keeps the card's size while
            // showing nothing; the spinner and photo use GONE.
            binding.group.visibility = View.INVISIBLE
            binding.ivIcon.visibility = View.INVISIBLE
            binding.tvName.visibility = View.INVISIBLE
            binding.tvError.visibility = View.INVISIBLE
            binding.tvState.visibility = View.INVISIBLE
            binding.switchLock.visibility = View.INVISIBLE
            binding.tvDate.visibility = View.INVISIBLE
            binding.progress.visibility = View.GONE
            binding.ivPhoto.visibility = View.GONE
        } else {
            binding.group.visibility = View.VISIBLE
            binding.ivIcon.visibility = View.VISIBLE
            binding.tvName.visibility = View.VISIBLE

            // The icon turns red only when the device is an AlarmSensor whose hasAlarm is true;
            // every other device gets gray7.
            val alarmSensor = device as? AlarmSensor
            binding.ivIcon.setImageDrawable(
                drawable(device.iconId).tintId(
                    if (alarmSensor != null && alarmSensor.hasAlarm) R.color.red else R.color.gray7
                )
            )
            binding.tvName.text = device.label
            // The photo starts hidden on each bind, and only the IP camera renderer can show it
            // again.
            binding.ivPhoto.visibility = View.GONE

            // TEMPERATURE and WATER_LEAK share one renderer and tell themselves apart inside it. A
            // type with no branch here gets only its icon and name set.
            when (device.type) {
                DeviceType.TEMPERATURE, DeviceType.WATER_LEAK -> updateAsTemperature(device as Temperature, alarmSensor)
                DeviceType.GAS_LEAK -> updateAsGasLeakSensor(device as GasLeakSensor, alarmSensor)
                DeviceType.SMOG -> updateAsSmogSensor(device as SmokeSensor)
                DeviceType.SMART_PLUG -> updateAsSmartPlug(device as SmartPlug)
                DeviceType.AIR_QUALITY_SENSOR -> updateAsAirSensor(device as AirQualitySensor)
                DeviceType.BUNDLE_CAMERA_LOCK -> updateAsBundleCameraLock(device as BundleCameraLock)
                DeviceType.SMART_LOCK -> updateAsSmartLock(device as SmartLock)
                DeviceType.IP_CAMERA -> updateAsIpCamera(device as IpCamera)
                DeviceType.CAMERA -> updateAsPhotoSensor(device as Camera)
                else -> Unit
            }

            // This runs after the renderer has decided whether tvError is visible and only fills
            // in its text. For example, an offline IP camera that is not loading shows no_device,
            // while an undetected smart lock shows state_unknown.
            if (binding.tvError.isVisible) {
                binding.tvError.text = context.getString(if (device.type == DeviceType.SMART_LOCK) R.string.state_unknown else R.string.no_device)
            }
        }
    }

    /**
     * Shows the formatted degrees when present and the type name in tvDate. The tvDate visibility
     * set first is then replaced by the busy check.
     */
    private fun updateAsPhotoSensor(device: Camera) {
        binding.switchLock.visibility = View.GONE
        binding.tvState.visibility = if (device.degrees != null) View.VISIBLE else View.GONE
        if (binding.tvState.isVisible) binding.tvState.text = device.formattedDegrees()

        binding.tvDate.visibility = View.VISIBLE
        binding.tvDate.text = device.type.getNameFormatted()

        val mgr = DevicesManager.current().devices.filterIsInstance<PhotoSensorManager>().firstOrNull()
        // Elvis binds tighter than ||, so this reads as "manager busy with this serial" OR
        // "callback returns true". A missing manager and a missing callback both count as not
        // busy.
        val isAwaited = (mgr?.inProgress(device.serial) ?: false) || this.isAwaited?.invoke() ?: false

        binding.tvDate.visibility = if (isAwaited) View.INVISIBLE else View.VISIBLE
        binding.progress.visibility = if (isAwaited) View.VISIBLE else View.GONE
        binding.tvError.visibility = View.GONE
    }

    private fun updateAsIpCamera(device: IpCamera) {
        val mgr = DevicesManager.current().devices.filterIsInstance<IpCameraManager>().firstOrNull()
        // A null serial is passed as an empty string because this manager's inProgress takes a
        // non-null value.
        val isAwaited = (mgr?.inProgress(device.serial ?: "") ?: false) || this.isAwaited?.invoke() ?: false

        binding.switchLock.visibility = View.GONE
        binding.progress.visibility = if (isAwaited) View.VISIBLE else View.GONE
        binding.tvDate.visibility = View.INVISIBLE
        binding.tvState.visibility = View.INVISIBLE
        // The error is shown only when the camera is offline and not still loading, so a camera
        // that is still connecting shows no error. The preview photo appears exactly when the
        // error does not.
        binding.tvError.visibility = if (!device.isOnline && device.loadState != LoadState.IN_PROGRESS) View.VISIBLE else View.GONE
        binding.ivPhoto.visibility = if (binding.tvError.isVisible) View.GONE else View.VISIBLE

        // Any earlier image request on this view is cancelled before the last stream frame is
        // requested. If loading that frame fails, the saved preview path is shown instead.
        binding.ivPhoto.cancelCurrentTask()
        GulfStreamUtils.setImage(binding.ivPhoto, device.lastStreamFrame, true, object : GulfStreamUtils.ImageCallListener() {
            override fun onError(result: ApiResult) {
                super.onError(result)
                binding.ivPhoto.setImage(device.existingPreviewPath)
            }
        })
    }

    private fun updateAsSmartLock(device: SmartLock) {
        val mgr = DevicesManager.current().devices.filterIsInstance<LockManager>().firstOrNull()
        val isAwaited = (mgr?.inProgress(device.serial) ?: false) || this.isAwaited?.invoke() ?: false

        // The switch keeps its space but is hidden while the lock is busy or not detected.
        binding.switchLock.visibility = if (isAwaited || !device.isDetected) View.INVISIBLE else View.VISIBLE
        binding.progress.visibility = if (isAwaited) View.VISIBLE else View.GONE
        binding.tvDate.visibility = if (isAwaited) View.INVISIBLE else View.VISIBLE
        binding.tvState.visibility = View.INVISIBLE
        binding.switchLock.thumbTintList = colorStateList(R.color.smart_lock_switch_selector)
        binding.switchLock.trackTintList = colorStateList(R.color.smart_lock_switch_track_selector)
        // Setting isChecked fires the checked-change listener, so it is detached first; otherwise
        // each bind would broadcast a lock command with the device's current state.
        binding.switchLock.setOnCheckedChangeListener(null)
        binding.switchLock.isChecked = device.isLock
        binding.switchLock.setOnCheckedChangeListener { compoundButton, isChecked -> onCheckedChanged(compoundButton, isChecked) }
        val lockMgr = DevicesManager.current().devices.filterIsInstance<LockManager>().firstOrNull()
        // The switch can be used only when a LockManager exists, none of its locks is in progress
        // (totalInProgress), and the current panel supports CHANGE_DOOR_LOCK_STATE.
        binding.switchLock.isEnabled = lockMgr != null &&
                !lockMgr.totalInProgress &&
                ObjectManager.getActualPanel().support(OperationType.CHANGE_DOOR_LOCK_STATE)
        // The error only appears for an undetected lock that is not busy.
        binding.tvError.visibility = if (!device.isDetected && !isAwaited) View.VISIBLE else View.GONE
        // Not detected takes priority over lock state, so an undetected lock reads no_device
        // whatever isLock holds.
        binding.tvDate.text = if (!device.isDetected) {
            string(R.string.no_device)
        } else if (device.isLock) {
            string(R.string.state_lock)
        } else {
            string(R.string.state_unlock)
        }
        // Color, font and compound drawable are reset because the air sensor renderer changes them
        // on the same recycled tvDate.
        binding.tvDate.setTextColor(color(R.color.gray7))
        binding.tvDate.typeface = font(R.font.roboto_regular)
        binding.tvDate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    private fun updateAsAirSensor(device: AirQualitySensor) {
        binding.switchLock.visibility = View.GONE
        val mgr = DevicesManager.current().devices.filterIsInstance<AirSensorManager>().firstOrNull()
        val isAwaited = (mgr?.inProgress(device.serial) ?: false) || this.isAwaited?.invoke() ?: false

        // While busy, both values hide; otherwise each shows only when its own reading
        // (temperature, air quality) is non-null.
        binding.tvState.visibility = if (isAwaited || device.temperature == null) View.INVISIBLE else View.VISIBLE
        binding.tvDate.visibility = if (isAwaited || device.airQuality == null) View.INVISIBLE else View.VISIBLE
        binding.progress.visibility = if (isAwaited) View.VISIBLE else View.GONE
        binding.tvError.visibility = if (!isAwaited && !device.isDetected) View.VISIBLE else View.GONE
        if (binding.tvState.isVisible) binding.tvState.text = device.temperatureDecorated
        // The label text and its color both come from airQualityState, which is asserted non-null
        // on each use.
        binding.tvDate.text = device.airQualityState!!.getName()
        binding.tvDate.setTextColor(device.airQualityState!!.color)
        binding.tvDate.typeface = font(R.font.roboto_medium)
        // The warning icon depends on enum order: any state declared at or after HIGH_DIRTY gets
        // the tinted notification icon at the left, and earlier states get none.
        binding.tvDate.setCompoundDrawablesWithIntrinsicBounds(
            if (device.airQualityState!!.ordinal >= AirQualityState.HIGH_DIRTY.ordinal) {
                drawable(R.drawable.ic_notification).tint(device.airQualityState!!.color)
            } else null, null, null, null
        )
    }

    private fun updateAsBundleCameraLock(device: BundleCameraLock) {
        binding.switchLock.visibility = View.GONE
        val mgrCamera = DevicesManager.current().devices.filterIsInstance<IpCameraManager>().firstOrNull()
        val mgrLock = DevicesManager.current().devices.filterIsInstance<BundleIpLockManager>().firstOrNull()
        // The bundle counts as busy if the camera manager is busy with the primary container's
        // serial, the bundle lock manager is busy with the bundle's own serial, or the callback
        // says so. Null serials become empty strings.
        val isAwaited = (mgrCamera?.inProgress(device.primaryContainer?.serial ?: "") ?: false) ||
                (mgrLock?.inProgress(device.serial ?: "") ?: false) || this.isAwaited?.invoke() ?: false

        binding.tvState.visibility = View.INVISIBLE
        binding.tvDate.visibility = View.INVISIBLE
        // The bundle label takes the place of the state and date lines and yields to the spinner
        // while busy.
        binding.tvCameraLockBundle.visibility = if (isAwaited) View.INVISIBLE else View.VISIBLE
        binding.progress.visibility = if (isAwaited) View.VISIBLE else View.GONE
    }

    private fun updateAsSmartPlug(device: SmartPlug) {
        val mgr = DevicesManager.current().devices.filterIsInstance<SmartPlugManager>().firstOrNull()
        val isAwaited = (mgr?.inProgress(device.serial) ?: false) || this.isAwaited?.invoke() ?: false

        // Same rule as the smart lock: the switch is hidden while busy or undetected.
        binding.switchLock.visibility = if (isAwaited || !device.isDetected) View.INVISIBLE else View.VISIBLE
        // The listener is detached again so writing isPower into the switch does not send a plug
        // command.
        binding.switchLock.setOnCheckedChangeListener(null)
        binding.switchLock.isChecked = device.isPower
        binding.switchLock.setOnCheckedChangeListener { compoundButton, isChecked -> onCheckedChanged(compoundButton, isChecked) }
        binding.switchLock.thumbTintList = colorStateList(R.color.smart_plug_switch_selector)
        binding.switchLock.trackTintList = colorStateList(R.color.smart_plug_switch_track_selector)
        binding.tvState.visibility = View.INVISIBLE
        binding.tvDate.visibility = if (isAwaited || !device.isDetected) View.INVISIBLE else View.VISIBLE
        binding.progress.visibility = if (isAwaited) View.VISIBLE else View.GONE
        // An undetected plug that is not busy shows the error, which updateDevice then fills with
        // no_device.
        binding.tvError.visibility = if (!isAwaited && !device.isDetected) View.VISIBLE else View.GONE
        binding.tvDate.text = string(if (device.isPower) R.string.on else R.string.off)
        binding.tvDate.setTextColor(color(R.color.gray7))
        binding.tvDate.typeface = font(R.font.roboto_regular)
        binding.tvDate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * No manager or callback is checked here, so the smoke card never shows a spinner. The label
     * is written into tvDate but tvDate stays INVISIBLE.
     */
    private fun updateAsSmogSensor(device: SmokeSensor) {
        binding.switchLock.visibility = View.GONE
        binding.tvState.visibility = if (device.degrees != null) View.VISIBLE else View.INVISIBLE
        if (binding.tvState.isVisible) binding.tvState.text = device.formatted()
        binding.tvDate.visibility = View.INVISIBLE
        binding.progress.visibility = View.GONE
        binding.tvError.visibility = View.GONE
        binding.tvDate.text = string(R.string.smog_sensor)
        binding.tvDate.setTextColor(color(R.color.gray7))
        binding.tvDate.typeface = font(R.font.roboto_regular)
        binding.tvDate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * Behaves like the smoke renderer with the gas sensor label; no busy check is made.
     */
    private fun updateAsGasLeakSensor(device: GasLeakSensor, alarmSensor: AlarmSensor?) {
        binding.switchLock.visibility = View.GONE
        binding.tvState.visibility = if (device.degrees != null) View.VISIBLE else View.INVISIBLE
        if (binding.tvState.isVisible) binding.tvState.text = device.formatted()
        binding.tvDate.visibility = View.INVISIBLE
        binding.progress.visibility = View.GONE
        binding.tvError.visibility = View.GONE
        binding.tvDate.text = string(R.string.gas_sensor)
        binding.tvDate.setTextColor(color(R.color.gray7))
        binding.tvDate.typeface = font(R.font.roboto_regular)
        binding.tvDate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    private fun updateAsTemperature(device: Temperature, alarmSensor: AlarmSensor?) {
        binding.switchLock.visibility = View.GONE
        val mgr = DevicesManager.current().devices.filterIsInstance<TemperatureManager>().firstOrNull()
        val isAwaited = (mgr?.inProgress(device.serial) ?: false) || this.isAwaited?.invoke() ?: false

        // tvState and tvError exclude each other when not busy: non-null degrees shows the
        // reading, null degrees shows the error. While busy, both hide behind the spinner.
        binding.tvState.visibility = if (!isAwaited && device.degrees != null) View.VISIBLE else View.INVISIBLE
        binding.tvDate.visibility = if (isAwaited) View.INVISIBLE else View.VISIBLE
        binding.progress.visibility = if (isAwaited) View.VISIBLE else View.GONE
        binding.tvError.visibility = if (!isAwaited && device.degrees == null) View.VISIBLE else View.GONE
        if (binding.tvState.isVisible) binding.tvState.text = device.formatted()
        // For WATER_LEAK, the leak text is written only when the device is an AlarmSensor, reading
        // has_leak or has_no_leak from hasAlarm; TEMPERATURE always reads temperature_device.
        when (device.type) {
            DeviceType.WATER_LEAK -> {
                if (alarmSensor != null) {
                    binding.tvDate.text = string(if (alarmSensor.hasAlarm) R.string.has_leak else R.string.has_no_leak)
                }
            }
            else -> binding.tvDate.text = string(R.string.temperature_device)
        }
        // Styling is reset like in the other renderers so a recycled tvDate does not keep air
        // quality colors or icons.
        binding.tvDate.setTextColor(ContextCompat.getColor(context, R.color.gray7))
        binding.tvDate.typeface = font(R.font.roboto_regular)
        binding.tvDate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * The holder's current item decides the target; a tap on anything that is not a BaseDevice
     * does nothing.
     */
    private fun onItemClick(v: View) {
        val device = item as? BaseDevice ?: return
        when (device.type) {
            // A camera opens the videos destination built from its id, name and icon; the cast
            // guards against a type and class mismatch.
            DeviceType.CAMERA -> {
                (device as? Camera)?.let {
                    findNavController().navigate(
                        R.id.action_main_to_videos, VideosFragment.buildParams(it.id, it.name, it.icon)
                    )
                }
            }
            // An IP camera opens LiveActivity with the device under "model" and CLEAR_TOP; nothing
            // happens if the context is not an activity.
            DeviceType.IP_CAMERA -> {
                context.asActivity()?.showActivity(
                    LiveActivity::class, bundle("model" to device), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1
                )
            }
            // A bundle hands LiveActivity its primaryContainer rather than itself, so the live
            // view gets the camera part of the bundle.
            DeviceType.BUNDLE_CAMERA_LOCK -> {
                context.asActivity()?.showActivity(
                    LiveActivity::class,
                    bundle("model" to (device as BundleCameraLock).primaryContainer),
                    Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    -1
                )
            }
            else -> {
                // All other types are blocked with an alert while an arm status update is running;
                // otherwise they open the device details screen.
                if (ArmStatus.updateInProgress()) {
                    AlertFragment.create().setMessage(R.string.device_card_is_unavailable).show(context as Activity)
                } else {
                    Navigation.findNavController(itemView).navigate(R.id.action_main_to_device, DeviceFragment.buildArgs(device))
                }
            }
        }
    }

    /**
     * Only smart locks and smart plugs react to the switch. The lock broadcast carries the whole
     * SmartLock as Serializable plus the wanted lock flag, and the plug broadcast carries only its
     * serial and the wanted power flag. The switch position is overwritten from isLock or isPower
     * on the next bind.
     */
    private fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        if ((item as? BaseDevice)?.type == DeviceType.SMART_LOCK) {
            context.sendLocalBroadcast(
                Intent("com.dordatec.gulfstream.ACTION_SMART_LOCK_CHANGE_STATUS")
                    .putExtra("smartLock", item as SmartLock as Serializable)
                    .putExtra("lock", isChecked)
            )
        } else if ((item as? BaseDevice)?.type == DeviceType.SMART_PLUG) {
            context.sendLocalBroadcast(
                Intent("com.dordatec.gulfstream.ACTION_SMART_PLUG_CHANGE_STATUS")
                    .putExtra("serial", (item as SmartPlug).serial)
                    .putExtra("power", isChecked)
            )
        }
    }
}
