/*
 * Runs the camera list screen. It sets up a swipe-to-refresh RecyclerView whose adapter sends
 * banner removal and detection toggles to the presenter, and, as the presenter's view, applies the
 * model, the empty state and single-item updates. Reloads come from pull-to-refresh, a broadcast,
 * request codes 5 or 6, and the reloadAfterResume flag, which the "reload" argument sets and
 * onResume clears. Each resume also refreshes previews and opens a pending camera's videos once.
 */
package com.dordatec.gulfstream.fragments

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.navigation.fragment.findNavController
import com.briletec.ui.decorations.EmptyDecoration
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.CamerasAdapter
import com.dordatec.gulfstream.databinding.FragmentCamerasBinding
import com.dordatec.gulfstream.decorations.BottomMarginDecoration
import com.dordatec.gulfstream.decorations.TopMarginDecoration
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.devices.manager.PhotoSensorManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.models.devices.manager.core.currentDevices
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.payments.DebtModel
import com.dordatec.gulfstream.models.payments.DebtType
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.presenters.CamerasPresenter
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.screens.ipcameras.QrCodeReaderActivity
import com.dordatec.gulfstream.screens.objects.ObjectsActivity
import com.dordatec.gulfstream.screens.payment.DebtActivity
import com.dordatec.gulfstream.viewmodels.CamerasViewModel
import com.dordatec.gulfstream.views.CamerasView
import moxy.presenter.InjectPresenter

class CamerasFragment : ToolbarFragment2<FragmentCamerasBinding>(R.layout.fragment_cameras), CamerasView {

    @InjectPresenter
    lateinit var presenter: CamerasPresenter

    private var menuItemAdd: MenuItem? = null
    private lateinit var emptyDecoration: EmptyDecoration

    companion object {
        // When set, the camera list is reloaded on the next resume
        var reloadAfterResume = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.srlCameras.setOnRefreshListener { presenter.reload() }
        emptyDecoration =
            EmptyDecoration(requireContext(), R.layout.item_simple_empty).apply { textView(R.id.tv_message) }
        // The adapter starts with an empty list, and its two callbacks go straight to presenter
        // methods.
        binding.rvCameras.adapter = CamerasAdapter(requireContext(), ArrayList(), presenter::removeIpCameraBanner,
            presenter::changeDetectionEnabled)
        binding.rvCameras.addItemDecoration(TopMarginDecoration(8f.dpToPx()))
        binding.rvCameras.addItemDecoration(BottomMarginDecoration(4f.dpToPx()))
        // The argument is copied into the flag and then removed, so a later onActivityCreated on
        // the same arguments reads false and does not reload again.
        reloadAfterResume = arguments?.getBoolean("reload", false) ?: false
        arguments?.remove("reload")

        receiver({
            // The flag is cleared before reloading, so the next onResume does not trigger a second
            // reload.
            reloadAfterResume = false
            presenter.reload()
        }, "com.dordatec.gulfstream.ACTION_RELOAD_CAMERAS")
        receiver({ presenter.loadFeeDetails() }, "com.dordatec.gulfstream.ACTION_ENABLE_IP_CLOUD")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.add, menu)
        menuItemAdd = menu.findItem(R.id.action_add)
        // The add item is hidden unless the current panel supports adding IP cameras.
        menuItemAdd?.isVisible = ObjectManager.getActualPanel().support(OperationType.ADD_NEW_IP_CAMERA)
    }

    override fun onResume() {
        super.onResume()
        binding.toolbar.title = ObjectManager.getInstance().name
        checkNeedShowCamera()

        // The block runs only when an adapter is set. Every row from 0 to itemCount gets the
        // PREVIEW payload, and a pending reload flag is used up here.
        binding.rvCameras.adapter?.run {
            notifyItemRangeChanged(0, itemCount, UiConstants.Payload.PREVIEW)
            if (reloadAfterResume) {
                reloadAfterResume = false
                presenter.reload()
            }
            presenter.checkContractStateChanged()
            currentDevices().camerasGroup.reloadLiveDevicesByPeriod()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_add -> {
            // Opens the QR reader with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance of it on
            // the back stack is brought forward.
            showActivity<QrCodeReaderActivity>(flags = Intent.FLAG_ACTIVITY_CLEAR_TOP)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            5, 6 -> {
                // The first device that is a PhotoSensorManager is flagged. If there is none, the
                // safe call skips the flag and the reload still runs.
                DevicesManager.current().devices.firstNotNullOfOrNull { device ->
                    device as? PhotoSensorManager
                }?.needCallActualCameras = true
                presenter.reload()
            }
            27 -> {
                (data?.getObject<IpCamera>("model"))?.let { presenter.changeIpCamera(it) }
            }
        }
    }

    override fun init(model: CamerasViewModel) {
        binding.model = model
        // If no adapter is attached yet, only the binding model is set.
        val adapter = binding.rvCameras.adapter ?: return
        adapter.notifyItemRangeChanged(0, adapter.itemCount, UiConstants.Payload.ALL)
    }

    override fun updateEmptyView(imageId: Int, message: String) {
        emptyDecoration.drawable(imageId)
        emptyDecoration.text = message
        // Removing before adding keeps a single copy of the decoration attached, however often
        // this is called.
        binding.rvCameras.removeItemDecoration(emptyDecoration)
        binding.rvCameras.addItemDecoration(emptyDecoration)
    }

    override fun updateItem(index: Int) {
        (binding.rvCameras.adapter as? CamerasAdapter)?.run {
            // The caller passes a model index, which toNotifyPosition turns into the adapter
            // position to notify.
            val position = toNotifyPosition(index)
            notifyItemChanged(position, UiConstants.Payload.ALL)
        }
    }

    override fun showDebt(total: Float) {
        // Shows nothing when the fragment has no activity. Otherwise it builds a WHITE debt for
        // the current object with id 0 and the given total.
        DebtActivity.processDebtNotification(activity ?: return, DebtModel(0, DebtType.WHITE, ObjectManager.getInstance().id,
            getString(R.string.cloud_three_days_payment_required), total, null, null, null,
            string(R.string.cloud_three_days_abilities), string(R.string.value_to_payment)), true)
    }

    override fun onNavigationClick() {
        ObjectsActivity.show(activity)
    }

    private fun checkNeedShowCamera() {
        if (arguments?.containsKey("cameraId") == true) {
            // getInt returns 0 rather than null when the value is missing, so the check below
            // effectively depends on the "title" string. Only cameraId is removed, which keeps the
            // navigation from repeating on later resumes.
            val cameraId = arguments?.getInt("cameraId")
            val cameraName = arguments?.getString("title")
            if (cameraId != null && cameraName != null) {
                arguments?.remove("cameraId")
                findNavController().navigate(R.id.action_cameras_to_videos,
                    VideosFragment.buildParams(cameraId, cameraName, null))
            }
        }
    }
}
