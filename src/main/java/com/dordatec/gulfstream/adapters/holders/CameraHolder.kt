/*
 * Binds one camera list item into an item view, where the item is a plain camera, an IP camera, or
 * a bundle whose primary container is a camera. A full update fills the icon, name, status markers
 * and arming switch, then starts a preview load; a payload update can do only the full refresh or
 * only the preview reload. The image loaders switch between the camera's own preview and an IP
 * camera's stored preview, and their callbacks set the play icon and the no-signal colors. The
 * modelChanged flag is shared state, raised only during a full update, that tells the loaders
 * whether to clear the old picture first.
 */
package com.dordatec.gulfstream.adapters.holders

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.briletec.databinding.BindingHolder
import com.briletec.navigation.findNavController
import com.briletec.ui.controls.ProgressDrawable
import com.briletec.ui.utils.showActivity
import com.briletec.utils.CacheManager
import com.briletec.utils.asActivity
import com.briletec.utils.bundle
import com.briletec.utils.set
import com.gallarix.server.callbacks.SimpleCallListener
import com.gallarix.server.data.ApiResult
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemCameraBinding
import com.dordatec.gulfstream.fragments.VideosFragment
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.devices.BundleCameraLock
import com.dordatec.gulfstream.models.devices.manager.ArmManager
import com.dordatec.gulfstream.models.devices.manager.BundleIpLockManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.utils.Identifiable
import com.dordatec.gulfstream.models.videos.BaseCamera
import com.dordatec.gulfstream.models.videos.Camera
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.screens.ipcameras.LiveActivity
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.viewmodels.CameraViewModel

/**
 * onSwCameraClick receives the view model, the switch's new checked state and the resolved IP
 * camera, which may be null; its return value is ignored.
 */
class CameraHolder(parent: ViewGroup, val onSwCameraClick: (viewModel: CameraViewModel, isCheck: Boolean, lock: IpCamera?) -> Any) :
    BindingHolder<ItemCameraBinding>(parent, R.layout.item_camera) {

    init {
        binding.btnToList.setOnClickListener { onItemClick(it) }
        binding.ivPhoto.setRefreshImageEnabled(false)
        // updateAll later casts ivProgress.drawable to ProgressDrawable, so that cast relies on
        // this drawable being set here.
        binding.ivProgress.setImageDrawable(ProgressDrawable(binding.ivProgress))
    }

    private val viewModel: CameraViewModel
        get() = item as CameraViewModel

    /**
     * When the device is a BundleCameraLock, the camera is taken from the bundle's primary
     * container instead of the device itself.
     */
    private val baseCamera: BaseCamera?
        get() = (viewModel.device as? BaseCamera) ?: (bundleLock?.primaryContainer as? BaseCamera)

    private val camera: Camera?
        get() = viewModel.device as? Camera

    /**
     * A direct IpCamera wins; bundleLock is null in that case, so the fallback only applies to
     * bundles.
     */
    private val ipCamera: IpCamera?
        get() = (viewModel.device as? IpCamera) ?: (bundleLock?.primaryContainer as? IpCamera)

    private val bundleLock: BundleCameraLock?
        get() = viewModel.device as? BundleCameraLock

    private var modelChanged = false

    override fun update(item: Any) {
        // Compared before super.update replaces this.item: rebinding a recycled holder to a
        // different view model gives true, rebinding an equal one gives false.
        modelChanged = item != this.item
        super.update(item)
        updateAll(item as Identifiable)
        modelChanged = false
    }

    /**
     * With both ALL and PREVIEW in the payloads the image loads twice, because updateAll already
     * calls loadImage.
     */
    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL))
            updateAll(item as Identifiable)

        if (payloads.contains(UiConstants.Payload.PREVIEW))
            loadImage()
    }

    private fun updateAll(item: Identifiable) {
        // If no camera can be resolved, nothing is rebound and the views keep whatever the
        // previous item left.
        baseCamera?.let { camera ->
            GulfStreamUtils.setImage(binding.ivIcon, camera.icon)
            binding.tvName.text = camera.name
            binding.tvEmpty.visibility = View.GONE
            loadImage()
            // A BaseCamera that is neither Camera nor IpCamera gets only the icon, name and
            // preview set above.
            when (camera) {
                is Camera -> {
                    binding.ivPlay.visibility = View.GONE
                    binding.tvNoSignal.visibility = View.GONE
                    binding.vBackground.visibility = View.GONE
                    binding.ivMotion.visibility = View.GONE
                    binding.ivBundle.visibility = View.GONE
                    binding.swItem.visibility = View.GONE
                    binding.ivProgress.visibility = View.GONE
                }
                is IpCamera -> {
                    binding.ivPlay.visibility = if (camera.isOnline) View.VISIBLE else View.GONE
                    binding.tvNoSignal.visibility = if (camera.isOnline) View.GONE else View.VISIBLE
                    // The dim background follows the no-signal label, so it shows only while the
                    // IP camera is offline.
                    binding.vBackground.visibility = binding.tvNoSignal.visibility
                    binding.btnToList.isEnabled = true
                    binding.btnToList.isClickable = true
                    binding.ivMotion.visibility =
                        if (camera.isMotionDetectionOn) View.VISIBLE else View.GONE
                    binding.ivBundle.visibility = if (bundleLock != null) View.VISIBLE else View.GONE
                    val bundleManager =
                        DevicesManager.current().devices.firstOrNull { it is BundleIpLockManager } as? BundleIpLockManager
                    // Access means a BundleIpLockManager is registered and its data value is
                    // neither null nor empty.
                    val isAccess = bundleManager?.data?.value.isNullOrEmpty().not()
                    // True when the panel can change arming status and can perform the opposite of
                    // the current state: ARM while the item is unchecked, or DISARM while it is
                    // checked.
                    val uncheckToCheckAccess =
                        (ObjectManager.getActualPanel().support(OperationType.CHANGE_ARMING_STATUS) &&
                                ((ObjectManager.getActualPanel().support(OperationType.ARM) && viewModel.isItemChecked.not()) ||
                                        (ObjectManager.getActualPanel().support(OperationType.DISARM) && viewModel.isItemChecked)))
                    // Example: in progress gives INVISIBLE, keeping the layout space; no bundle
                    // access gives VISIBLE; with access, an unchecked item on a panel supporting
                    // ARM gives VISIBLE; otherwise GONE.
                    binding.swItem.visibility = when {
                        viewModel.isInProgress -> View.INVISIBLE
                        isAccess.not() || uncheckToCheckAccess -> View.VISIBLE
                        else -> View.GONE
                    }
                    binding.ivProgress.visibility =
                        if (viewModel.isInProgress) View.VISIBLE else View.GONE
                    // The animation is started only when not already running, so repeated binds do
                    // not restart it.
                    if (viewModel.isInProgress && (binding.ivProgress.drawable as ProgressDrawable).isRunning.not())
                        (binding.ivProgress.drawable as ProgressDrawable).start()
                    // The listener is detached before isChecked is set so the programmatic change
                    // does not fire onSwClick, then attached again.
                    binding.swItem.setOnCheckedChangeListener(null)
                    binding.swItem.isChecked = viewModel.isItemChecked
                    binding.swItem.setOnCheckedChangeListener { _, isChecked -> onSwClick(isChecked) }
                }
            }
        }
    }

    /**
     * With bundle access the switch arms or disarms through the ArmManager (ARM when checked);
     * without one registered nothing happens. Without access the constructor callback decides.
     */
    private fun onSwClick(isChecked: Boolean) {
        val bundleManager =
            DevicesManager.current().devices.firstOrNull { it is BundleIpLockManager } as? BundleIpLockManager
        val isAccess = bundleManager?.data?.value.isNullOrEmpty().not()
        if (isAccess) {
            (DevicesManager.current().devices.firstOrNull { it is ArmManager } as? ArmManager)
                ?.changeArmStatus(if (isChecked) ArmStatus.ARM else ArmStatus.DISARM)
        } else
            onSwCameraClick(viewModel, isChecked, ipCamera)
    }

    private fun onItemClick(view: View) {
        // Guard against repeated taps for a short moment
        view.isEnabled = false
        // The button is re-enabled 100 ms later.
        view.postDelayed({ view.isEnabled = true }, 100)
        // Any non-null drawable is assumed to be a BitmapDrawable.
        val bitmap: Bitmap? =
            if (binding.ivPhoto.mainImageView.drawable != null) (binding.ivPhoto.mainImageView.drawable as BitmapDrawable).bitmap else null
        if (bitmap != null)
            // The current preview is put into the shared bitmap cache under a fixed key before
            // leaving the list.
            CacheManager.bitmapCache["com.dordatec.gulfstream.screens.ipcameras.LiveActivity.KEY_PREVIEW"] = bitmap

        // Copied to a local so the getter is read once and smart-cast; a plain Camera opens the
        // videos screen, any other resolved IP camera opens LiveActivity with the model in the
        // bundle.
        val camera = camera
        if (camera != null) {
            findNavController().navigate(
                R.id.action_cameras_to_videos,
                VideosFragment.buildParams(
                    camera.id,
                    camera.name,
                    camera.icon
                )
            )
        } else {
            ipCamera?.let { model ->
                context.asActivity()?.showActivity(
                    LiveActivity::class,
                    bundle("model" to model),
                    Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    27
                )
            }
        }
    }

    /**
     * wasImage is the inverse of modelChanged: when the same item is rebound the old picture stays
     * and the loaders' onStart does not reset the play icon or colors.
     */
    private fun loadImage() {
        if (modelChanged)
            binding.ivPhoto.setImageBitmap(null)

        // An IP camera with no last stream frame uses its stored preview; every other case,
        // including an IP camera that has a frame, loads camera.preview first.
        if (ipCamera != null && ipCamera?.lastStreamFrame == null)
            loadIpCameraCachedPreview(!modelChanged)
        else
            loadCameraImage(!modelChanged)
    }

    /**
     * white is true after a successful load, giving white text on a gray1 background; false gives
     * gray11 text on a transparent background.
     */
    private fun updateNoSignalColor(white: Boolean) {
        val color = ContextCompat.getColor(context, if (white) R.color.white else R.color.gray11)
        binding.tvNoSignal.setSupportCompoundDrawablesTintList(ColorStateList.valueOf(color))
        binding.tvNoSignal.setTextColor(color)
        binding.vBackground.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (white) R.color.gray1 else android.R.color.transparent
            )
        )
    }

    /**
     * Loads from existingPreviewPath; on error the photo is cleared and the empty play icon shown.
     */
    private fun loadIpCameraCachedPreview(wasImage: Boolean) {
        ipCamera?.let { ipCamera ->
            binding.ivPhoto.setImage(
                ipCamera.existingPreviewPath,
                object : SimpleCallListener() {
                    override fun onStart() {
                        super.onStart()
                        // Placeholder styling is applied at the start only when no previous
                        // picture is kept.
                        if (wasImage.not()) {
                            binding.ivPlay.setImageResource(R.drawable.ic_icon_play_video_empty)
                            updateNoSignalColor(false)
                        }
                    }

                    override fun onSuccess(result: ApiResult) {
                        super.onSuccess(result)
                        binding.ivPhoto.setImageBitmap(
                            result.getData(Bitmap::class.java),
                            false
                        )
                        binding.ivPlay.setImageResource(R.drawable.ic_icon_play_video_ip)
                        updateNoSignalColor(true)
                    }

                    override fun onError(result: ApiResult) {
                        super.onError(result)
                        binding.ivPhoto.setImageBitmap(null)
                        binding.ivPlay.setImageResource(R.drawable.ic_icon_play_video_empty)
                        updateNoSignalColor(false)
                    }
                })
        }
    }

    /**
     * On error an IP camera falls back to loadIpCameraCachedPreview with the same wasImage; other
     * cameras clear the photo, and a plain Camera also shows the empty label.
     */
    private fun loadCameraImage(wasImage: Boolean) {
        baseCamera?.let { camera ->
            GulfStreamUtils.setImage(
                binding.ivPhoto,
                camera.preview,
                false,
                object : GulfStreamUtils.ImageCallListener() {
                    override fun onStart() {
                        super.onStart()
                        if (wasImage.not()) {
                            binding.ivPlay.setImageResource(R.drawable.ic_icon_play_video_empty)
                            // The empty label is hidden at start only for plain cameras, since
                            // only they show it on error.
                            if (camera is Camera)
                                binding.tvEmpty.visibility = View.GONE
                            updateNoSignalColor(false)
                        }
                    }

                    override fun onSuccess(result: ApiResult) {
                        super.onSuccess(result)
                        binding.ivPlay.setImageResource(R.drawable.ic_icon_play_video_ip)
                        updateNoSignalColor(true)
                    }

                    override fun onError(result: ApiResult) {
                        if (camera is IpCamera)
                            loadIpCameraCachedPreview(wasImage)
                        else {
                            binding.ivPhoto.setImageBitmap(null)
                            binding.ivPlay.setImageResource(R.drawable.ic_icon_play_video_empty)
                            if (camera is Camera)
                                binding.tvEmpty.visibility = View.VISIBLE
                            updateNoSignalColor(false)
                        }
                    }
                })
        }
    }
}
