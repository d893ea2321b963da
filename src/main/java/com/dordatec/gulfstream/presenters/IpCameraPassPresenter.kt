/*
 * Runs the steps that add a camera after the user enters its password. It checks the input, then
 * does one setup route: soft-AP Wi-Fi setup, first-time init, or a password check. It then polls
 * until the service reports the camera online, binds it to the token, and registers it with the
 * server. currentStep remembers the next stage, so calling startBindDevice again after a failure
 * resumes there instead of repeating finished stages. Step helpers return false on failure, most
 * of them after showing an error, which ends the coroutine; the whole run sits inside an action
 * progress indicator.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.lorreno.common.softap.SoftAPConfig
import com.lorreno.opensdk.api.bean.BindDevice
import com.lorreno.opensdk.device.LCOpenSDK_DeviceInit
import com.lorreno.opensdk.media.DeviceInitInfo
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.models.videos.WifiModel
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.VideoMonitoringService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.utils.DohuaUtils
import com.dordatec.gulfstream.utils.WifiConnector
import com.dordatec.gulfstream.viewmodels.IpCameraPassViewModel
import com.dordatec.gulfstream.views.IpCameraPassView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import moxy.presenterScope
import com.dordatec.gulfstream.views.`IpCameraPassView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class IpCameraPassPresenter(val requestId: Int, val info: IpCameraInfo, val token: String?, val initInfo: DeviceInitInfo,
                            val isChangeWifi: Boolean, val cameraId: Int, val wifi: WifiModel?) : AppPresenter<IpCameraPassView>() {
    private val model = IpCameraPassViewModel()

    /**
     * The stage to run next. Only a step helper that succeeds moves it forward, and nothing here
     * moves it back, so a retry skips the stages already done.
     */
    private var currentStep: Step = Step.INIT

    /**
     * A status of 1 in the init info is treated as a device without a password: the user sets a
     * new one, and it must pass IpCamera.validatePass.
     */
    private val isNewDevice: Boolean
        get() = initInfo.mStatus == 1

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        model.hint = string(if (isNewDevice) R.string.set_pass_for_device else R.string.enter_device_pass)
        viewState.init(model)
    }

    /**
     * Example: wifi is null and the device is new, initDevice succeeds (step becomes ONLINE), then
     * checkDeviceOnline times out. A second call skips the INIT branch and starts polling again.
     */
    fun startBindDevice(): Job = withProgress(presenterScope.launchHere {
        if (model.pass.isNullOrEmpty()) {
            model.passError = string(R.string.this_field_must_not_be_empty)
            viewState.init(model)
            return@launchHere
        }

        if (isNewDevice && !IpCamera.validatePass(model.pass)) {
            model.passError = string(R.string.ai_camera_pass_invalid_error)
            viewState.init(model)
            return@launchHere
        }

        // Exactly one setup route runs, checked in order: wifi present means softAdd, otherwise a
        // new device means initDevice, otherwise checkPassValidity.
        if (currentStep == Step.INIT &&
                (if (wifi != null) !softAdd() else if (isNewDevice) !initDevice() else !checkPassValidity())
        )
            return@launchHere

        if (currentStep == Step.ONLINE && !checkDeviceOnline())
            return@launchHere

        // When changing Wi-Fi, the parameter reset is awaited through join, then settings open.
        // Binding and commit are skipped and currentStep is left as it is.
        if (isChangeWifi) {
            GlobalScope.launch(Dispatchers.IO) {
                IpCamerasService.resetParameters(ObjectManager.getActualPanel().id, cameraId).call<ApiResult<Any>>(this@IpCameraPassPresenter)
            }.join()
            viewState.showIpCameraSettings()
            return@launchHere
        }

        if (currentStep == Step.BIND && !bindDevice())
            return@launchHere

        // A null result means commit failed and nothing opens. In the requestId == -1 path, a
        // success carries null data into showNameEditor.
        commit()?.let {
            if (it.isSuccess)
                viewState.showNameEditor(it.data)
        }
    }, ProgressMode.ACTION)

    private suspend fun softAdd(): Boolean {
        wifi ?: return false
        // Repeats the soft-AP call until it returns 0, passing 10000 to each call, within a 60 s
        // overall limit. On timeout res is null, which fails the check below, and no error is
        // shown.
        var res = withTimeoutOrNull(60000){
            var result = -1
            while (result != 0) {
                result = withContext(Dispatchers.IO) {
                    SoftAPConfig.startSoftAPConfig(wifi.name, wifi.pass, info.serial, model.pass, false, 10000)
                }
            }
            result
        }
        if (res != 0)
            return false
        // A fixed 3 s pause comes before WifiConnector.disconnect. Only then does the flow move on
        // to online polling.
        delay(3000)
        WifiConnector.disconnect()

        currentStep = Step.ONLINE
        return true
    }


    private suspend fun initDevice(): Boolean {
        val deviceMac = initInfo.mMac
        val deviceIp = initInfo.mIp
        val devicePass = model.pass
        val result = withContext(Dispatchers.IO) {
            // Makes up to three attempts: once by MAC, then at most twice by IP with the same MAC.
            // It stops at the first 0 result.
            var result = LCOpenSDK_DeviceInit.getInstance().initDevice(deviceMac, devicePass)
            if (result != 0) {
                for (i in 0..1) {
                    result = LCOpenSDK_DeviceInit.getInstance().initDeviceByIP(initInfo.mMac, deviceIp, devicePass)
                    if (result == 0)
                        break
                }
            }
            result
        }
        if (result == 0)
            currentStep = Step.ONLINE
        else
            viewState.showError(string(R.string.device_init_error))

        return result == 0
    }

    private suspend fun checkPassValidity(): Boolean {
        val deviceSerial = info.serial
        val deviceIp = initInfo.mIp
        val devicePort = initInfo.mPort
        val devicePass = model.pass
        val result = withContext(Dispatchers.IO) {
            LCOpenSDK_DeviceInit.getInstance().checkPwdValidity(deviceSerial, deviceIp, devicePort, devicePass)
        }
        if (result == 0)
            currentStep = Step.ONLINE
        else
            viewState.showError(string(R.string.device_pass_error))

        return result == 0
    }

    private suspend fun checkDeviceOnline(): Boolean {
        var result: ApiResult<Any>? = null
        // Polls once a second for up to 60 s. result keeps the last response, so after a timeout
        // the error shown comes from the final attempt. A missing serial is sent as an empty
        // string.
        val isOnline = withTimeoutOrNull(60000){
            while (true) {
                result = withContext(Dispatchers.IO) {
                    VideoMonitoringService.checkOnlineOrNot(info.serial ?: "").call<ApiResult<Any>>().data
                }
                if (result?.isSuccess == true)
                    break

                delay(1000)
            }
            return@withTimeoutOrNull true
        } ?: false

        // Code 4001 goes to showCriticalError, but only when a message is present. Any other
        // failure shows msg, then errorString, then an empty string if there was no response at
        // all.
        if (isOnline)
            currentStep = Step.BIND
        else if (result?.code == 4001) {
            result?.msg?.let {
                viewState.showCriticalError(it)
            }
        } else
            viewState.showError(result?.msg ?: result?.errorString ?: "")

        return isOnline
    }

    private suspend fun bindDevice(): Boolean {
        val bindToken = token
        val deviceId = info.serial ?: ""
        val deviceCode = model.pass ?: ""
        // Builds a new BindDevice request on each try, each limited by the 5000 passed to the
        // request, and retries once a second until errorCode 0 or 30 s pass.
        val isBind = withTimeoutOrNull(30000){
            while (true) {
                val bindRequest = BindDevice()
                bindRequest.data.token = bindToken
                bindRequest.data.deviceId = deviceId
                bindRequest.data.code = deviceCode
                val response = withContext(Dispatchers.IO) {
                    DohuaUtils.request(bindRequest, 5000)
                }
                if (response.errorCode == 0)
                    break

                delay(1000)
            }
            return@withTimeoutOrNull true
        } ?: false

        if (isBind)
            currentStep = Step.COMMIT
        else
            viewState.showError(string(R.string.device_bind_error))

        return isBind
    }

    private suspend fun commit(): ApiResult<Agreement>? {
        // requestId -1 adds the camera to the current panel and reports success with no data.
        // Otherwise the commit response's agreement is stored and saved, and the agreement list is
        // fetched again and handled.
        when {
            requestId == -1 -> {
                val isAdded = withContext(Dispatchers.IO) {
                    val response = VideoMonitoringService.addNewCameraToExistingPanel(ObjectManager.getActualPanel().id, info.serial
                            ?: "").call<ApiResult<Any>>(this@IpCameraPassPresenter)
                    return@withContext response.isSuccess
                }
                if (isAdded)
                    return ApiResult<Agreement>(data = null)
            }
            else -> {
                val agreement = withContext(Dispatchers.IO) {
                    val response = VideoMonitoringService.commit(requestId, info.serial ?: "").call<ApiResult<Agreement>>(this@IpCameraPassPresenter)
                    response.result()
                }

                agreement?.let {
                    ObjectManager.getInstance(it.id).readAgreement(it)
                    ObjectManager.save()
                    val newAgreements = withContext(Dispatchers.IO) {
                        AgreementsService.agreements().call<ApiResult<Agreements>>(this@IpCameraPassPresenter).result()?.agreements
                    }
                    newAgreements?.let {
                        Agreements.handleNewAgreements(it)
                    }

                    return ApiResult(data = it)
                }
            }
        }
        return null
    }

    /**
     * The order of the stages. COMMIT is set after binding but is not checked anywhere; commit
     * runs whenever the earlier checks pass.
     */
    private enum class Step {
        INIT, ONLINE, BIND, COMMIT
    }
}

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `IpCameraPassPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a new view state on each call.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `IpCameraPassView$$State`()
}
