/*
 * Presenter for the cameras screen. It builds the list of camera view models from the bundle
 * camera locks and cameras in the current device group, and sets each item's motion-detection
 * switch either from server settings or from the camera itself. It keeps one model, changes it in
 * place and passes the whole model to the view again after each change. On first attach it starts
 * loading settings and campaigns, then observes the camera group's load state, device list and
 * last error, and the arm manager's data and state. A change between armed and not armed reloads
 * the cameras, and the shared needRefresh flag lets other code ask for a full reload.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.requests.smart
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.BundleCameraLock
import com.dordatec.gulfstream.models.devices.manager.ArmManager
import com.dordatec.gulfstream.models.devices.manager.BundleIpLockManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.devices.manager.core.currentDevices
import com.dordatec.gulfstream.models.ipcameras.IpCameraSettings
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.payments.Payment
import com.dordatec.gulfstream.models.promos.MarketingCampaign
import com.dordatec.gulfstream.models.utils.Identifiable
import com.dordatec.gulfstream.models.videos.BaseCamera
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.ClientsService
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.viewmodels.CameraViewModel
import com.dordatec.gulfstream.viewmodels.CamerasViewModel
import com.dordatec.gulfstream.viewmodels.IpCloudViewModel
import com.dordatec.gulfstream.views.CamerasView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class CamerasPresenter : AppPresenter<CamerasView>() {

	private val model: CamerasViewModel = CamerasViewModel(ObjectManager.getInstance().getMultiPanelName())

	/**
	 * Null means the settings are not loaded yet, so new items start in progress; under a bundle
	 * agreement it is set to an empty list.
	 */
	private var settings: List<IpCameraSettings>? = null

	override var hasContent: Boolean = false

	private val emptyImage: Int
		get() = if (ObjectManager.getActualPanel().support(OperationType.GET_IP_CAMERAS)) R.drawable.camera_empty_screen else R.drawable.video_icon_empty

	/**
	 * Stays null until the first item update, so checkContractStateChanged does nothing before
	 * that.
	 */
	private var oldIsStopped: Boolean? = null

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		loadCampaigns()
		ipCamerasSettings()

		viewState.init(model)

		currentDevices().camerasGroup.state.observe(this) { onStateChanged(it) }
		currentDevices().camerasGroup.devices.observe(this) { onItemsChanged(it) }
		currentDevices().camerasGroup.lastError.observe(this) { onError(it) }
		DevicesManager.current().devices.filterIsInstance<ArmManager>()
			.firstOrNull()?.let { armManager ->
				armManager.data?.observe(this) { list -> onArmStatusChanged(list?.firstOrNull()?.status) }
				armManager.state?.observe(this) {
					// Reads the arm manager again on each state change; with no arm manager this
					// passes false.
					onArmLoadStateChanged(DevicesManager.current().devices.filterIsInstance<ArmManager>().firstOrNull()?.totalInProgress == true)
				}
			}

		if (!currentDevices().camerasGroup.supportAtLeastOne) viewState.updateEmptyView(emptyImage, string(R.string.videos_unavailable))

		// hasContent turns true only after every device has loaded, so the progress shown before
		// that is LOADING and later progress is REFRESH.
		presenterScope.launchHere {
			currentDevices().camerasGroup.awaitAllDevices()
			hasContent = true
		}

		presenterScope.launchHere {
			needRefresh.collect {
				if (it) {
					reload()
					// The flag is set back to false after each reload, so a later true starts a
					// new reload.
					needRefresh.value = false
				}
			}
		}
	}

	/**
	 * Does nothing when ipCamera is null; the switch takes the new value only if the server call
	 * succeeds.
	 */
	fun changeDetectionEnabled(cameraModel: CameraViewModel, isChecked: Boolean, ipCamera: IpCamera?) = presenterScope.launchHere {
		if (ipCamera != null) {
			cameraModel.isInProgress = true
			viewState.init(model)

			val res = withContext(Dispatchers.IO) {
				return@withContext IpCamerasService.changeDetection(ObjectManager.getActualPanel().id, ipCamera.id, isChecked).call<ApiResult<Any>>(this@CamerasPresenter, object : ReflectionUtils.TypeReference<ApiResult<Any>>() {}.superType).isSuccess
			}
			if (res) cameraModel.isItemChecked = isChecked
			cameraModel.isInProgress = false

			viewState.init(model)
		}
	}

	private var lastStatusIsArm: Boolean? = null

	// Cameras are reloaded whenever the panel switches between armed and not armed
	private fun onArmStatusChanged(state: ArmStatus?) {
		val is_arm = state == ArmStatus.ARM
		// The first status is only recorded; for example ARM followed by DISARM reloads, but a
		// first ARM does not.
		if (lastStatusIsArm != null && lastStatusIsArm != is_arm) currentDevices().camerasGroup.reload()
		lastStatusIsArm = is_arm
	}

	private fun onArmLoadStateChanged(inProgress: Boolean) {
		val devices = DevicesManager.current().devices
		val bundleDevice = devices.filterIsInstance<BundleIpLockManager>().firstOrNull()
		// Without bundle data the arm progress is ignored and items keep their own progress.
		if (bundleDevice?.data?.value.isNullOrEmpty()) return

		model.items.map { it as? CameraViewModel }.forEach {
			it?.isInProgress = inProgress
		}
		viewState.init(model)
	}

	private fun isBundleAgreement(): Boolean {
		val devices = DevicesManager.current().devices
		val bundleDevice = devices.filterIsInstance<BundleIpLockManager>().firstOrNull()
		// True only when a bundle manager exists and its data is non-empty.
		return !bundleDevice?.data?.value.isNullOrEmpty()
	}

	/**
	 * Makes sure progress is shown once and dismissed once per loading cycle; other states are
	 * ignored.
	 */
	private var camerasInProgress = false
	private fun onStateChanged(state: LoadState) {
		when {
			state === LoadState.IN_PROGRESS && !camerasInProgress -> {
				camerasInProgress = true
				showProgress(if (hasContent) ProgressMode.REFRESH else ProgressMode.LOADING)
			}
			state === LoadState.COMPLETE && camerasInProgress -> {
				camerasInProgress = false
				dismissProgress()
			}
		}
	}

	private fun onItemsChanged(items: List<BaseDevice>?) {
		// The old items are copied before clearing, so cameraViewModel can still carry over each
		// item's progress.
		val old_items = ArrayList(model.items)
		model.items.clear()
		if (items != null) {
			// Bundle locks come before plain cameras in the list.
			model.items.addAll(items.filterIsInstance<BundleCameraLock>().map { cameraViewModel(it, old_items) })
			model.items.addAll(items.filterIsInstance<BaseCamera>().map { cameraViewModel(it, old_items) })
		}
		// Runs after the items are added, so the cloud item is inserted only when the list is not
		// empty.
		updateIpCloud()

		viewState.init(model)
		viewState.updateEmptyView(emptyImage, string(R.string.no_cameras))

		oldIsStopped = ObjectManager.getInstance().isStopped()
	}

	private fun onError(info: ApiResult<*>?) {
		// With no attached view the error is left in place, so it can still be shown later.
		if (attachedViews.isEmpty()) return
		info?.let {
			// A 3104 error with a non-empty message shows the server's text, any other error shows
			// the generic text, and lastError is cleared afterwards.
			viewState.updateEmptyView(emptyImage, if (info.code == 3104 && info.msgNonNull.isNotEmpty()) info.msgNonNull else string(R.string.no_cameras))
			currentDevices().camerasGroup.lastError.value = null
		}
	}

	private fun cameraViewModel(device: Identifiable, old_items: List<Identifiable>): CameraViewModel {
		val model = CameraViewModel(device)
		// Progress state is carried over from the previous model of the same device
		val oldModel = old_items.filterIsInstance<CameraViewModel>()
			.firstOrNull { it.device.serial == device.serial && it.device::class == device::class }
		// With no old model, it is in progress only while settings are still null: null settings
		// give true, loaded settings give false.
		model.isInProgress = oldModel?.isInProgress ?: (settings == null)

		// For a bundle lock, the primary container is used when it is an IpCamera.
		val ipCamera = (device as? IpCamera) ?: (device as? BundleCameraLock)?.primaryContainer as? IpCamera
		if (ipCamera != null && isBundleAgreement()) {
			model.isItemChecked = ipCamera.isMotionDetectionOn
		} else if (ipCamera != null) {
			// A camera with no matching settings entry, or settings not yet loaded, is shown as
			// unchecked.
			model.isItemChecked = settings?.find { it.cameraId == ipCamera.id }?.enableMotionDetectionOnArming == true
		}

		return model
	}

	fun removeIpCameraBanner() {
		Settings.hideIpCamerasBanner = true
		Settings.save()
		model.header = null
		viewState.init(model)
	}

	fun changeIpCamera(newIpCamera: IpCamera) {
		// The camera id is compared as a string against the serial, and the class must also match.
		val index = model.items.indexOfFirst { it is CameraViewModel && it.device.serial == newIpCamera.id.toString() && it.device::class == newIpCamera::class }
		if (index != -1) {
			// The current items act as old items, so the replaced item keeps its progress.
			model.items[index] = cameraViewModel(newIpCamera, model.items)
			viewState.updateItem(index)
		}
	}

	/**
	 * Each call starts its own coroutine, so the three loads run without waiting for one another.
	 */
	fun reload() = presenterScope.launchHere {
		ipCamerasSettings()
		currentDevices().camerasGroup.reload()
		loadCampaigns()
	}

	private fun ipCamerasSettings() = presenterScope.launchHere {
		if (isBundleAgreement()) {
			settings = listOf()
			return@launchHere
		}
		// Every camera item shows progress while the settings request runs.
		model.items.map { it as? CameraViewModel }.forEach { it?.isInProgress = true }
		settings = withContext(Dispatchers.IO) {
			// A failed or empty result becomes an empty list, so settings is never null after this
			// step.
			result(IpCamerasService.settings(ObjectManager.getActualPanel().id).call<ApiResult<Array<IpCameraSettings>>>(this@CamerasPresenter, object : ReflectionUtils.TypeReference<ApiResult<Array<IpCameraSettings>>>() {}.superType))?.toList()
		} ?: listOf()
		model.items.map { it as? CameraViewModel }.forEach { it?.isInProgress = false }
		// The items are rebuilt so the new settings reach every switch.
		onItemsChanged(currentDevices().camerasGroup.devices.value)
	}

	private fun loadCampaigns() = presenterScope.launchHere {
		val panel = ObjectManager.getActualPanel()
		// No request is made when the banner is hidden or the panel reports that campaigns are not
		// supported.
		val response = if (!Settings.hideIpCamerasBanner && !panel.notSupport(OperationType.GET_CAMPAIGNS))
			smart<ApiResult<Array<MarketingCampaign>>>(ClientsService.available(ObjectManager.getInstance().getId()), object : ReflectionUtils.TypeReference<ApiResult<Array<MarketingCampaign>>>() {}.superType, this@CamerasPresenter).withProgress() else null
		// Cached data is shown first and then replaced by the requested data; with no request the
		// header is cleared.
		updateHeader(response?.cached?.await()?.data?.data?.toList())
		if (response == null) updateHeader(null)
		else updateHeader(response.requested.await().data?.data?.toList())
	}

	fun loadFeeDetails() = presenterScope.launchHere {
		val details = withContext(Dispatchers.IO) {
			return@withContext result(AgreementsService.getFeeDetails(ObjectManager.getInstance().getId()).call<ApiResult<Array<Payment>>>(this@CamerasPresenter, object : ReflectionUtils.TypeReference<ApiResult<Array<Payment>>>() {}.superType))
		}
		// Adds up the second component of each payment; if no details come back, no debt is shown.
		details?.map { it.component2() }?.sum()?.let { viewState.showDebt(it) }
	}

	fun checkContractStateChanged() {
		// Acts only after the first item load, and only when the stopped state has changed since
		// then.
		if (oldIsStopped != null && oldIsStopped != ObjectManager.getInstance().isStopped()) {
			updateIpCloud()
			oldIsStopped = ObjectManager.getInstance().isStopped()
			viewState.init(model)
		}
	}

	private fun updateHeader(data: List<MarketingCampaign>?) {
		// Only campaign id 1 that has a price is used; in any other case the header is null and
		// the banner is hidden.
		model.header = data?.find { it.id == 1 }?.takeIf { it.hasPrice }
		viewState.init(model)
	}

	private fun updateIpCloud() {
		// The old cloud item is removed before the check, so at most one is present and it is
		// always first.
		model.items.removeAll { it is IpCloudViewModel }
		if (ObjectManager.getInstance().isStopped() && model.items.isNotEmpty()) model.items.add(0, IpCloudViewModel())
	}

	companion object {
		/**
		 * Shared by all instances, so any code can set it to true to ask for a reload.
		 */
		val needRefresh = MutableStateFlow(false)
	}
}
