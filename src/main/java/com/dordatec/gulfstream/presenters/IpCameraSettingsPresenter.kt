/*
 * Presenter for one IP camera's settings screen. When the view first attaches, it fetches the
 * camera's details and then its settings off the main thread, and shows both through init once
 * both are present. Each change action sends one request, updates the local settings field only on
 * success, and redraws. Removal first waits for the live-stream stop jobs, then reopens the app if
 * the server accepts. A time zone change reloads both objects.
 */
package com.dordatec.gulfstream.presenters

import android.annotation.SuppressLint
import android.os.Build
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.ipcameras.CameraDetails
import com.dordatec.gulfstream.models.ipcameras.IpCameraSettings
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.IpCameraSettingsView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class IpCameraSettingsPresenter(
    var cameraId: Int
) : AppPresenter<IpCameraSettingsView>() {

    /**
     * Assigned only by loadDetails; changeSSID and the change actions mutate the held objects in
     * place.
     */
    var details: CameraDetails? = null
        private set
    var settings: IpCameraSettings? = null
        private set

    /**
     * True once details are loaded, even if the settings request produced nothing.
     */
    override val hasContent: Boolean
        get() = details != null

    @SuppressLint("NewApi")
    fun getTimeZoneFormatted(): StringBuilder {
        val sb = StringBuilder()
        if (settings?.timeZone == null) return sb
        val validFormat = string(R.string.full_date_format_with_comma)
        // Below API 24, java.util.TimeZone supplies a LONG name. useDaylightTime reports whether
        // the zone observes daylight time at all, not whether it is in effect now.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            settings?.timeZone?.let {
                val zone = TimeZone.getTimeZone(it)
                sb.append(zone.getDisplayName(zone.useDaylightTime(), TimeZone.LONG))
                val sdf = SimpleDateFormat(validFormat, Locale.getDefault())
                // The formatter takes the camera's zone, so Date() (now) prints as the camera's
                // local time rather than the device's.
                sdf.timeZone = zone
                val timeStr = sdf.format(Date())
                sb.append(", ")
                sb.append(timeStr)
            }
        } else {
            // ICU is available from API 24 and gives a location-based zone name
            settings?.timeZone?.let {
                val zone = android.icu.util.TimeZone.getTimeZone(it)
                sb.append(zone.getDisplayName(zone.useDaylightTime(), android.icu.util.TimeZone.GENERIC_LOCATION))
                val sdf = android.icu.text.SimpleDateFormat(validFormat, Locale.getDefault())
                sdf.timeZone = zone
                val timeStr = sdf.format(Date())
                sb.append(", ")
                sb.append(timeStr)
            }
        }
        return sb
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadDetails()
    }

    /**
     * Redraws only when both objects are loaded; otherwise the view is left untouched.
     */
    fun updateCurrent() {
        if (details != null && settings != null) {
            viewState.init(details!!, settings!!)
        }
    }

    /**
     * Changes only the in-memory details; no request is sent here.
     */
    fun changeSSID(ssid: String) {
        details?.wifiSsid = ssid
        if (details != null && settings != null) {
            viewState.init(details!!, settings!!)
        }
    }

    /**
     * Fetches details and then settings one after the other, each on Dispatchers.IO, before one
     * redraw. Later rebinds hand init these same objects, which changeSSID and the change actions
     * update in place.
     */
    fun loadDetails(): Job {
        return withProgress(launchHere(presenterScope) {
            details = withContext(Dispatchers.IO) {
                result(IpCamerasService.details(ObjectManager.getActualPanel().id, cameraId).call<ApiResult<CameraDetails>>(this@IpCameraSettingsPresenter, object : ReflectionUtils.TypeReference<ApiResult<CameraDetails>>() {}.superType))
            }
            settings = withContext(Dispatchers.IO) {
                result(IpCamerasService.settings(ObjectManager.getActualPanel().id, cameraId).call<ApiResult<IpCameraSettings>>(this@IpCameraSettingsPresenter, object : ReflectionUtils.TypeReference<ApiResult<IpCameraSettings>>() {}.superType))
            }
            updateCurrent()
        })
    }

    /**
     * Sets settings.flipPicture only on success. updateCurrent runs in every case, so after a
     * failure the view is re-initialised with the unchanged setting.
     */
    fun changeCameraRotation(flipView: Boolean): Job {
        return withProgress(launchHere(presenterScope) {
            val response = IpCamerasService.changeFlipView(ObjectManager.getActualPanel().id, cameraId, flipView).call<ApiResult<Any>>(this@IpCameraSettingsPresenter, object : ReflectionUtils.TypeReference<ApiResult<Any>>() {}.superType)
            if (response.isSuccess) {
                settings?.flipPicture = flipView
            }
            updateCurrent()
        }, ProgressMode.ACTION)
    }

    /**
     * Same flow as changeCameraRotation, for settings.soundOn.
     */
    fun changeSoundRecord(soundOn: Boolean): Job {
        return withProgress(launchHere(presenterScope) {
            val response = IpCamerasService.changeSoundRecord(ObjectManager.getActualPanel().id, cameraId, soundOn).call<ApiResult<Any>>(this@IpCameraSettingsPresenter, object : ReflectionUtils.TypeReference<ApiResult<Any>>() {}.superType)
            if (response.isSuccess) {
                settings?.soundOn = soundOn
            }
            updateCurrent()
        }, ProgressMode.ACTION)
    }

    fun removeCamera(): Job {
        return withProgress(launchUI(presenterScope) {
            // wait until any running live stream is stopped before removing the camera
            LivePresenter.stopJob?.join()
            LivePresenter.stopSessionJob?.join()
            val removed = withContext(Dispatchers.IO) {
                val response = IpCamerasService.remove(ObjectManager.getActualPanel().id, cameraId).call<ApiResult<Any>>(this@IpCameraSettingsPresenter, object : ReflectionUtils.TypeReference<ApiResult<Any>>() {}.superType)
                // Only the success flag leaves the IO context.
                return@withContext response.isSuccess
            }
            if (removed) {
                // On failure nothing else happens and the screen stays open.
                viewState.reopenApp()
            }
        }, ProgressMode.ACTION)
    }

    fun setTimeZone(timeZoneId: String?): Job {
        return withProgress(launchHere(presenterScope) {
            // A null id ends the coroutine with no request sent.
            timeZoneId ?: return@launchHere
            val response = IpCamerasService.changeTimeZone(ObjectManager.getActualPanel().id, cameraId, timeZoneId).call<ApiResult<Any>>(this@IpCameraSettingsPresenter, object : ReflectionUtils.TypeReference<ApiResult<Any>>() {}.superType)
            if (response.isSuccess) {
                // loadDetails starts its own job and progress; this job returns without waiting
                // for it.
                loadDetails()
            }
        }, ProgressMode.ACTION)
    }
}
