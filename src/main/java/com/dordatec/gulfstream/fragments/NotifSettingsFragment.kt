/*
 * Runs the notification settings screen, where a presenter loads a list of switches and the
 * location notification switch is driven by a permission and geofence flow. Switch toggles, dialog
 * results, geofence errors and location provider changes arrive as broadcasts registered in
 * onCreate. Turning the location switch on asks for fine location with request code 10. After that
 * come background location through TurnOnLocationActivity (code 34) and GPS enabling, and the
 * chain ends in processBackgroundLocation. Each failed step writes a disabled location flag to
 * ObjectManager, saves it and redraws every switch so the UI matches the stored state.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.Permissions
import com.briletec.ui.utils.PermissionsFr
import com.briletec.ui.utils.openSettings
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.showSnackbar
import com.briletec.ui.utils.string
import com.briletec.utils.getObject
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.gallarix.utils.LocationHelper
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.NotifSwitchesAdapter
import com.dordatec.gulfstream.databinding.FragmentNotifSettingBinding
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.notifications.NotifModel
import com.dordatec.gulfstream.presenters.NotifSettingsPresenter
import com.dordatec.gulfstream.screens.TurnOnLocationActivity
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.services.HomeGeofenceService
import com.dordatec.gulfstream.utils.GpsEnableRequest
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.utils.backgroundLocationAvailable
import com.dordatec.gulfstream.utils.plusAssign
import com.dordatec.gulfstream.utils.receiver
import com.dordatec.gulfstream.viewmodels.NotifSettingsViewModel
import com.dordatec.gulfstream.views.NotifSettingsView

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import moxy.ktx.moxyPresenter

class NotifSettingsFragment : ToolbarFragment2<FragmentNotifSettingBinding>(R.layout.fragment_notif_setting), NotifSettingsView {

    companion object {

        private const val TAG_MESSAGE = "TAG_MESSAGE"
        private const val TAG_UNAVAILABLE = "TAG_UNAVAILABLE"

        /**
         * Shows a long snackbar with an "open" action, or does nothing when the activity is null
         * or the message is empty. Without onOpen, the action shows the full message in an
         * AlertFragment tagged TAG_MESSAGE, whose result onAlertResult ignores.
         */
        fun showSnackbar(activity: Activity?, message: String, onOpen: (() -> Unit)? = null) {
            activity?.let {
                if (message.isNotEmpty()) {
                    // If a snackbar already shows this exact text, the call returns so repeated
                    // events don't stack identical snackbars.
                    if (activity.findViewById<TextView>(R.id.snackbar_text)?.text == message) {
                        return
                    }
                    // Falls back to the activity content view when the layout has no coordinator.
                    val coordinator = activity.findViewById<View?>(R.id.coordinator) ?: activity.findViewById(android.R.id.content)
                    Snackbar.make(coordinator, message, Snackbar.LENGTH_LONG).setAction(R.string.open) {
                        if (onOpen == null) {
                            val args = AlertFragment.args(
                                    message = message
                            )
                            activity.showDialog<AlertFragment>(args, TAG_MESSAGE)
                        } else {
                            onOpen()
                        }
                    }.show()
                }
            }
        }

    }

    // ====================================================================================================================================

    private var permission: Permissions? = null
    /**
     * Set while a fine location request started by processLocation is pending, so further toggles
     * don't start a second request; the code 10 result clears it.
     */
    private var fineLocationRequested = false

    private var gpsEnableRequest: GpsEnableRequest? = null

    private val presenter by moxyPresenter { NotifSettingsPresenter() }

    // ====================================================================================================================================

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // A result with code 9 only turns the location flag off when
            // Permissions.checkFineLocation reports false for the returned permissions and grants.
            9 -> {
                if (!Permissions.checkFineLocation(arrayOf(*permissions), grantResults.toTypedArray())) {
                    ObjectManager.getInstance().setLocationNotifEnabled(false)
                    ObjectManager.save()
                    notifyAllItems()
                }
            }
            // Code 10 comes from the PermissionsFr created in processLocation and from the
            // rationale dialog in onAlertResult.
            10 -> {
                lifecycleScope.launchUI {
                    // The flag is cleared 200 ms after the result, so a switch toggle delivered in
                    // that window does not request again.
                    delay(200)
                    fineLocationRequested = false
                }
                if (!Permissions.fineLocationAvailable(requireContext())) {
                    ObjectManager.getInstance().setLocationNotifEnabled(false)
                    ObjectManager.save()
                    notifyAllItems()
                    // Fine location was refused, so the switch is reset and the permission helper
                    // may show its denied-forever message.
                    permission?.showDeniedForeverMessageIfNeeded()
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (!requireContext().backgroundLocationAvailable) {
                            // On Android 10 and later, background location needs its own step; the
                            // activity result with code 34 resumes the flow in onActivityResult.
                            showActivity<TurnOnLocationActivity>(null, Intent.FLAG_ACTIVITY_CLEAR_TOP, 34)
                            return
                        }
                    }
                    processBackgroundLocation()
                }
            }
        }
    }

    /**
     * Enables location notifications only when background location is available, a home location
     * exists and system location is on. Otherwise it disables them and picks a snackbar reason in
     * this order: no home location, then location off, then no permission. Example: home location
     * set but location off gives gps_is_unavailable. Missing background location with everything
     * else present gives no_location_permission.
     */
    private fun processBackgroundLocation(): Job = lifecycleScope.launchHere {
        if (requireContext().backgroundLocationAvailable) {
            if (ObjectManager.getInstance().getHomeLocation() != null && !LocationHelper.isLocationEnabled(requireContext())) {
                // Asks to turn location on first, so the check below can pass when the user
                // agrees.
                gpsEnableRequest?.requestGpsEnable()
            }
        }
        if (requireContext().backgroundLocationAvailable) {
            if (ObjectManager.getInstance().getHomeLocation() != null && LocationHelper.isLocationEnabled(requireContext())) {
                ObjectManager.getInstance().setLocationNotifEnabled(true)
                ObjectManager.save()
                presenter.updateLocationNotifSupported()
                // Registers the home geofence for the selected object; failures come back through
                // the geofence error broadcast.
                HomeGeofenceService.register(requireContext(), Settings.getSelectedObjectId(), ObjectManager.getInstance().getHomeLocation())
                return@launchHere
            }
        }
        ObjectManager.getInstance().setLocationNotifEnabled(false)
        ObjectManager.save()
        notifyAllItems()
        showSnackbar(
                activity,
                string(
                        if (ObjectManager.getInstance().getHomeLocation() == null) {
                            R.string.no_home_location_error
                        } else if (!LocationHelper.isLocationEnabled(context)) {
                            R.string.gps_is_unavailable
                        } else {
                            R.string.no_location_permission
                        }
                )
        )
    }

    // ====================================================================================================================================

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Results of every AlertFragment shown here (message, unavailable, rationale, denied
        // forever) arrive through this alert action.
        receiver({ intent -> onAlertResult(AlertResult.fromIntent(intent), intent) }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
        receiver({ intent -> onGeofenceError(intent?.getIntExtra("code", -1) ?: -1) }, "com.dordatec.gulfstream.ACTION_GEOFENCE_ERROR")
        // Switch taps from NotifSwitchesAdapter carry the item under "data" and the new state
        // under "enabled", defaulting to false.
        receiver({ intent -> intent?.getObject<NotifModel>("data")?.let { onSwitchToggle(it, intent.getBooleanExtra("enabled", false)) } }, "com.dordatec.gulfstream.ACTION_SWITCH_TOGGLE")
        // A change in location providers makes the presenter re-check whether location
        // notifications are supported.
        receiver({ intent -> intent?.action?.let { action -> if (Regex("android.location.PROVIDERS_CHANGED").matches(action)) presenter.updateLocationNotifSupported() } }, IntentFilter("android.location.PROVIDERS_CHANGED").apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)
        // Created here before any permission or activity result can reach
        // processBackgroundLocation or onActivityResult.
        gpsEnableRequest = GpsEnableRequest(requireActivity())
        binding.rvItems.adapter = NotifSwitchesAdapter()
        binding.srlItems.setOnRefreshListener { presenter.load() }

        // Without Play Services, a stored enabled flag is switched off and saved before the list
        // is shown.
        if (!GulfStreamUtils.playServicesIsAvailable(context)) {
            ObjectManager.getInstance().setLocationNotifEnabled(false)
            ObjectManager.save()
        }
        if (ObjectManager.getInstance().isLocationNotifEnabled) {
            // An enabled flag without background location access is also switched off, so the list
            // never shows a switch that cannot work.
            if (!requireContext().backgroundLocationAvailable) {
                ObjectManager.getInstance().setLocationNotifEnabled(false)
                ObjectManager.save()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.updateLocationNotifSupported()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is passed to gpsEnableRequest, which gets the response to its GPS
        // enable prompt there.
        lifecycleScope.launchUI { gpsEnableRequest?.onActivityResult(requestCode, resultCode, data) }
        if (requestCode == 34) {
            processBackgroundLocation()
        }
    }

    // ====================================================================================================================================

    override fun init(model: NotifSettingsViewModel) {
        binding.model = model
        // Applies the binding at once so the items redrawn next see the new model.
        binding.executePendingBindings()
        notifyAllItems()
    }

    override fun showNotifUnavailable(item: NotifModel, type: DeviceType) {
        activity?.showDialog<AlertFragment>(
                AlertFragment.args(
                        item.groupName,
                        messageStringId = R.string.notif_unavailable,
                        positiveStringId = R.string.send,
                        negativeStringId = R.string.to_cancel,
                        isDeniedForever = true,
                        isPositiveFirst = true
                ).apply {
                    // Attaches the device type so a positive answer can open the order screen for
                    // it.
                    this += "data" to type
                },
                TAG_UNAVAILABLE
        )
    }

    // ====================================================================================================================================

    private fun onAlertResult(result: AlertResult?, intent: Intent?) {
        if (result == null || intent == null) {
            return
        }
        // Results are routed by dialog tag; an id of -1 is treated as the confirming answer.
        when (result.tag) {
            "TAG_PERMISSIONS_RATIONALE" -> intent.getStringArrayExtra("com.briletec.utils.Permissions.KEY_PERMISSIONS")?.let { requestPermissions(it, 10) }
            TAG_MESSAGE -> {
            }
            "TAG_DENIED_FOREVER" -> {
                if (result.id == -1) {
                    activity?.openSettings()
                }
            }
            TAG_UNAVAILABLE -> {
                if (result.id == -1) {
                    intent.getObject<DeviceType>("data")?.let { deviceType ->
                        findNavController().navigate(
                                R.id.action_notifications_to_deviceOrder,
                                DeviceOrderFragment.createArgs(deviceType)
                        )
                    }
                }
            }
        }
    }

    private fun onGeofenceError(code: Int) {
        // Returns when the activity is null or finishing.
        if (activity?.isFinishing != false) {
            return
        }
        when (code) {
            -1 -> {
            }
            1000 -> {
                // The snackbar action opens system location settings, and only when fine location
                // is already granted.
                showSnackbar(activity, string(R.string.need_more_location_sources)) {
                    showLocationHint()
                }
            }
            else -> activity?.showSnackbar(string(R.string.notifications_are_stopped))
        }
        presenter.updateLocationNotifSupported()
    }

    private fun onSwitchToggle(model: NotifModel, enabled: Boolean) {
        // An item with id -1 is the location switch and goes through the permission flow; all
        // other switches go to the presenter.
        if (model.id != -1) {
            presenter.changeNotifEnabled(model, enabled)
        } else {
            processLocation(model.enabled, enabled)
        }
    }

    // ====================================================================================================================================

    private fun notifyAllItems() {
        // Rebinds every item with payload ALL; on an empty adapter the range is zero.
        binding.rvItems.adapter?.let { it.notifyItemRangeChanged(0, it.itemCount, UiConstants.Payload.ALL) }
    }

    private fun showLocationHint() {
        activity?.let { context ->
            if (Permissions.fineLocationAvailable(context)) {
                startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        }
    }

    private fun processLocation(actualEnabled: Boolean, requestedEnabled: Boolean) {
        if (!GulfStreamUtils.playServicesIsAvailable(activity)) {
            ObjectManager.getInstance().setLocationNotifEnabled(false)
            ObjectManager.save()
            notifyAllItems()
            // The flag is always reset, but the snackbar appears only when the user tried to turn
            // the switch on.
            if (requestedEnabled) {
                activity?.showSnackbar(string(R.string.play_services_not_available))
            }
            return
        }
        // A request starts when the switch is or was on and none is pending; the outcome is
        // handled in onRequestPermissionsResult with code 10.
        if (!fineLocationRequested && (actualEnabled || requestedEnabled)) {
            fineLocationRequested = true
            permission = PermissionsFr(this, 10).apply {
                deniedMessage = string(R.string.enable_location_to_all_time)
                message = string(R.string.need_to_sos)
                addFineLocation()
            }.also {
                it.request()
            }
        }
        // When the item's current state is off, the geofence for the selected object is removed
        // regardless of the permission request above.
        if (!actualEnabled) {
            context?.let { HomeGeofenceService.unregister(it, Settings.getSelectedObjectId()) }
        }
    }

}
