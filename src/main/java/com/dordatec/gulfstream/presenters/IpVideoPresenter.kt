/*
 * Drives the screen for one recorded IP camera clip. On first attach it requests the clip's
 * details and play info in parallel, marks the linked event as viewed, and refreshes SOS
 * visibility whenever the bundle lock list changes. Everything else depends on the loaded clipInfo
 * and playInfo: hasContent, live view, sharing and the SOS request. Sharing downloads the clip
 * into a cache file through the SDK's download listener, wrapped as a suspending call under a
 * timeout. The SOS action either confirms the video alarm or calls armed forces, depending on what
 * the panel supports.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.server.data.ApiResult
import androidx.lifecycle.Observer
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.CacheManager
import com.briletec.utils.launchHere
import com.lorreno.opensdk.listener.LCOpenSDK_DownloadListener
import com.lorreno.opensdk.media.LCOpenSDK_Download
import com.dordatec.gulfstream.ApplicationEx
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.fragments.MainFragment
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.devices.BundleCameraLock
import com.dordatec.gulfstream.models.devices.manager.BundleIpLockManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.ipcameras.ClipPlayInfo
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.videos.IpCameras
import com.dordatec.gulfstream.models.videos.VideoClip
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.EventsService
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.VideoClipsService
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.server.requests.AppRequest
import com.dordatec.gulfstream.views.IpVideoView
import java.io.File
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import moxy.InjectViewState
import moxy.presenterScope
import com.dordatec.gulfstream.views.`IpVideoView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@InjectViewState
class IpVideoPresenter(private val clipId: Int, private val eventId: Int) : AppPresenter<IpVideoView>() {

    companion object {
        /**
         * 250 seconds in milliseconds; it bounds the coroutine wait in share and is also passed to
         * the SDK download as an Int.
         */
        private const val DOWNLOAD_TIMEOUT = 250L * 1000L

        private const val KEY_IP_VIDEO_TEMP = "key-ip-video-temp"

        /**
         * Download state codes compared as strings in the listener; codes not listed here resume
         * nothing, so the coroutine keeps waiting.
         */
        private const val SUCCESS_CODE = "2"
        private const val HLS_DOWNLOAD_FAILD = "0"
        private const val HLS_SEEK_FAILD = "4"
        private const val HLS_KEY_ERROR = "11"
        private const val RESULT_SOURCE_OPENAPI = "99"
    }

    /**
     * Set only by loadInfo; it stays null until loading finishes or if the request returned no
     * result.
     */
    var clipInfo: VideoClip? = null
        private set
    private var playInfo: ClipPlayInfo? = null

    override val hasContent get() = clipInfo != null && playInfo != null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The nullable cast means that when no manager of this type exists, no observer is
        // registered and SOS visibility is never refreshed from lock data.
        val manager = DevicesManager.current().devices.firstOrNull { it is BundleIpLockManager } as BundleIpLockManager?
        manager?.let {
            it.data?.observe(this, Observer<List<BundleCameraLock>?> { viewState.updateSosVisibility() })
        }
        loadInfo()
        // -1 means the clip was opened without a related event.
        if (eventId != -1) {
            // Mark the event as viewed and ask the events list to refresh
            GlobalScope.launchHere {
                // GlobalScope keeps this call independent of presenterScope, so closing the screen
                // does not cancel marking the event viewed.
                withContext(Dispatchers.IO) { EventsService.markViewed(eventId).call<Any>(this@IpVideoPresenter) }
                MainFragment.needEventsRefresh.value = true
            }
        }
        // SOS stays disabled until loadInfo receives the clip details.
        viewState.updateSosEnabled(false)
    }

    fun liveVideoProcess(): Job = withProgress(presenterScope.launchHere {
        // Does nothing if clip details have not loaded yet.
        clipInfo?.let {

            val cameraId = it.cameraId
            val cameras = withContext(Dispatchers.IO) {
                IpCamerasService.ipCameras(Settings.getSelectedPanelId(), false)
                    .apply { setCacheMode(1) }
                    .call<ApiResult<IpCameras>>(this@IpVideoPresenter)
                    .result<IpCameras>()
            }
            // If the camera is not in the list, the live screen is not opened and no error is
            // shown.
            cameras?.findById(cameraId)?.let { camera ->
                viewState.showLiveScreen(camera)
            }
        }
    }, ProgressMode.ACTION)


    private fun loadInfo() = withProgress(presenterScope.launchHere {
        // Both requests start before either is awaited, so they run concurrently.
        val clipAsync = async(Dispatchers.IO) { VideoClipsService.getInfo(clipId).call<ApiResult<VideoClip>>().result<VideoClip>() }
        val infoAsync = async(Dispatchers.IO) { VideoClipsService.getClipPlayInfo(clipId).call<ApiResult<ClipPlayInfo>>().result<ClipPlayInfo>() }
        clipInfo = clipAsync.await()
        // Enabled once clip details exist, even if play info later fails.
        clipInfo?.let { viewState.updateSosEnabled(true) }
        playInfo = infoAsync.await()
        val clip = clipInfo
        val play = playInfo
        // For example, clip loaded but play info null gives video_is_unavailable; play info loaded
        // but clip null gives error_common.
        when {
            clip != null && play != null -> {
                // The token is stored app-wide before the view initialises playback; a null token
                // is stored as an empty string.
                ApplicationEx.setIpAccessToken(play.accessToken ?: "")
                viewState.init(clip, play)
            }
            play == null -> viewState.showErrorCritical(string(R.string.video_is_unavailable))
            else -> viewState.showErrorCritical(string(R.string.error_common))
        }
    })

    fun share(): Job = withProgress(presenterScope.launchHere {
        // Copied to a local val so the null check smart-casts.
        val playInfo = this@IpVideoPresenter.playInfo
        if (playInfo == null) viewState.showError(string(R.string.error_common)) else {
            // Temporary file kept for one hour
            val file = CacheManager.createEmptyFile(KEY_IP_VIDEO_TEMP, 3600000L, ".mp4")
            if (file == null) viewState.showError(string(R.string.error_common)) else {
                try {
                    // withTimeoutOrNull yields null on timeout, so success is true, false or null.
                    val success = withTimeoutOrNull(DOWNLOAD_TIMEOUT) { download(file, playInfo) }
                    if (success == true) viewState.share(file) else {
                        // Only on timeout is the SDK download still active; a false result means
                        // the SDK already reported failure.
                        if (success == null) LCOpenSDK_Download.stopDownload(0)
                        if (file.exists()) file.delete()
                        viewState.showError(string(R.string.error_common))
                    }
                } catch (e: Throwable) {
                    if (file.exists()) file.delete()
                    LCOpenSDK_Download.stopDownload(0)
                }
            }
        }
    }, ProgressMode.ACTION)

    private suspend fun download(file: File, playInfo: ClipPlayInfo) = suspendCancellableCoroutine<Boolean> { continuation ->
        LCOpenSDK_Download.setListener(object : LCOpenSDK_DownloadListener() {
            override fun onDownloadState(index: Int, code: String, type: Int) {
                super.onDownloadState(index, code, type)
                when (code) {
                    SUCCESS_CODE -> continuation.resume(true)
                    HLS_DOWNLOAD_FAILD, HLS_SEEK_FAILD, HLS_KEY_ERROR, RESULT_SOURCE_OPENAPI -> continuation.resume(false)
                }
            }
        })
        // Uses download index 0, the same index that share passes to stopDownload; the timeout
        // goes in as 250000.
        LCOpenSDK_Download.startDownload(0, file.path, playInfo.accessToken, playInfo.externalId, playInfo.deviceId, 0.toString(), playInfo.deviceId, 1000, DOWNLOAD_TIMEOUT.toInt())
    }

    /**
     * The completion handler dismisses the SOS progress on every outcome, including the early
     * return when no request can be built.
     */
    fun callArmoredForces(): DisposableHandle = presenterScope.launchHere {
        val request = buildArmoredForcesRequest() ?: return@launchHere
        viewState.showSosProgress()
        // Failure just ends the progress without changing the SOS state.
        val success = withContext(Dispatchers.IO) { request.call<Any>(this@IpVideoPresenter).isSuccess }
        if (success) viewState.sosToDoneState()
    }.invokeOnCompletion { viewState.dismissSosProgress() }

    /**
     * Alarm confirmation is preferred when the panel supports it; otherwise the request needs the
     * clip's camera id and is null until clipInfo loads.
     */
    private fun buildArmoredForcesRequest(): AppRequest? = when {
        ObjectManager.getActualPanel().support(OperationType.CONFIRM_VIDEO_ALARM) -> VideoClipsService.confirmAlarm(clipId)
        else -> clipInfo?.cameraId?.let { cameraId -> IpCamerasService.callArmedForces(ObjectManager.getActualPanel().id, cameraId) }
    }
}

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `IpVideoPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a new state instance on each call.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `IpVideoView$$State`()
}
