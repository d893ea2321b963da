/*
 * Identifies an IP camera from a scanned QR code or a typed number and passes it to the presenter
 * to check whether it is already bound. The presenter answers through nextStep, which opens the
 * model selection or model screen, or through showError, which shows a dialog. Camera permission
 * is requested in onCreate. init builds a QR-only detector and camera source, whose preview starts
 * once the surface is valid. Each frame's first QR value is parsed as JSON into IpCameraInfo.
 * readerEnabled lets only one scan through until onStart re-enables it. The camera is released in
 * onStop and rebuilt in onStart.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.inputmethod.EditorInfo
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.Permissions
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.utils.bundle
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityQrCodeReaderBinding
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.presenters.QrCodeReaderPresenter
import com.dordatec.gulfstream.screens.KeyboardActivity2
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.screens.objects.AddObjectActivity
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.views.QrCodeReaderView
import kotlinx.coroutines.delay
import moxy.ktx.moxyPresenter
import java.io.IOException
import java.io.StringReader

class QrCodeReaderActivity : KeyboardActivity2<ActivityQrCodeReaderBinding>(R.layout.activity_qr_code_reader, R.id.coordinator), QrCodeReaderView {

    internal val presenter by moxyPresenter { QrCodeReaderPresenter() }
    /**
     * Null before init and after release; startCamera does nothing while it is null.
     */
    private var cameraSource: CameraSource? = null
    /**
     * Set for 200 ms after a navigation so that repeated nextStep calls in that window are
     * ignored.
     */
    private var nextStepPerformed = false
    /**
     * Turned false once a QR value parses, so later frames are dropped; it is saved under
     * ARG_MODE.
     */
    internal var readerEnabled = true
    /**
     * -1 when the launching intent has no "id"; it is forwarded to the next screen.
     */
    private val requestId get() = intent.getIntExtra("id", -1)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (Permissions.checkResult(permissions, grantResults.toTypedArray(), Manifest.permission.CAMERA)) {
            // Initialises only if already started, because onStart calls init itself whenever the
            // permission is present.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
                init()
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            showDialog(AlertFragment::class, AlertFragment.args(null, null, null, R.string.no_camera_permission, null,
                    R.string.settings, null, null, false, true), TAG_SETTINGS)
        }
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        attachKeyboardListeners()
        inState?.let {
            // Restored here, but onStart sets it back to true before scanning resumes.
            readerEnabled = it.getBoolean(ARG_MODE, readerEnabled)
        }
        supportActionBar?.title = ""
        binding.etNumber.setOnEditorActionListener { _, actionId, _ ->
            if ((binding.etNumber.text?.length ?: 0) > 0 && actionId == EditorInfo.IME_ACTION_DONE) {
                presenter.checkAlreadyBoundOrNot(IpCameraInfo(binding.etNumber.text.toString(), null))
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Request code 27; the answer arrives in onRequestPermissionsResult.
        Permissions(this, 27).apply {
            permissions.add(Manifest.permission.CAMERA)
            request()
        }
        // Handles AlertFragment results by dialog tag: the settings prompt, the plain error that
        // closes this screen, and the 4003 error that leads to adding an object.
        receiver({ intent ->
            AlertResult.fromIntent(intent)?.let {
                if (it.tag == TAG_SETTINGS && it.id == DialogInterface.BUTTON_POSITIVE) {
                    GulfStreamUtils.openSystemAppSettings(this@QrCodeReaderActivity)
                } else if (it.tag == TAG_ERROR)
                    finish()
                else if (it.tag == TAG_ERROR_GO_TO_ADD_OBJECT) {
                    // Restarts MainActivity in a fresh task, asking it to show AddObjectActivity
                    // with MainActivity as the class parameter.
                    showActivity(MainActivity::class, bundle("showScreen" to AddObjectActivity::class
                            , "params" to bundle("class" to MainActivity::class)), Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, -1)
                }
            }
        }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
    }

    override fun onStart() {
        super.onStart()
        // Scanning resumes each time the screen becomes visible again, for example on return from
        // the next screen.
        readerEnabled = true
        if (Permissions.permissionAvailable(this, Manifest.permission.CAMERA)) {
            init()
        }
    }

    override fun onStop() {
        super.onStop()
        // Frees the camera while hidden; onStart builds a new source through init.
        release()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(ARG_MODE, readerEnabled)
    }

    override fun onHideKeyboard() {
        super.onHideKeyboard()
        // Hiding the keyboard with text in the field submits it, just as the Done action does.
        if ((binding.etNumber.text?.length ?: 0) > 0)
            presenter.checkAlreadyBoundOrNot(IpCameraInfo(binding.etNumber.text.toString(), null))
    }

    override fun showError(message: String?) {
        // Error code 4003 uses the tag that sends the user to add an object once the dialog
        // closes; any other code uses TAG_ERROR, which finishes this activity.
        showDialog(AlertFragment::class, AlertFragment.args(null, null, message), if(presenter.lastErrorCode == 4003) TAG_ERROR_GO_TO_ADD_OBJECT else TAG_ERROR)
    }

    override fun nextStep(info: IpCameraInfo) {
        if (nextStepPerformed) return
        nextStepPerformed = true
        // Allow the next step again after a short delay
        launchUI(lifecycleScope) {
            delay(200L)
            nextStepPerformed = false
        }
        val bundle = bundle("model" to info, "id" to requestId)
        // Without a model the user picks one first; with a model the model screen opens directly.
        if (info.model == null)
            showActivity(IpCameraModelSelectionActivity::class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        else
            showActivity(IpCameraModelActivity::class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
    }

    private fun startCamera() {
        try {
            cameraSource?.start(binding.surfaceView.holder)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun init() {
        val barcodeDetector = BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.QR_CODE)
                .build()
        val source = CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build()
        cameraSource = source
        binding.surfaceView.holder.setKeepScreenOn(true)
        // The surface may already exist, in which case surfaceCreated will not fire for it, so the
        // camera is started at once.
        if (binding.surfaceView.holder.surface.isValid)
            startCamera()
        binding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                startCamera()
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Stops the source built by this init call, not whatever cameraSource holds later.
                source.stop()
            }

        })
        barcodeDetector.setProcessor(object : Detector.Processor<Barcode>{
            override fun release() {

            }

            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                // Detections arrive on the detector's own thread, so the work moves to the UI
                // scope, where readerEnabled and the presenter are used.
                launchUI(lifecycleScope) {
                    if (!readerEnabled)
                        return@launchUI
                    with(detections.detectedItems) {
                        // Only the first detected barcode counts; an empty frame yields null and
                        // nothing happens.
                        if (size() == 0)
                            null
                        else {
                            valueAt(0).displayValue
                        }
                    }.let { json ->
                        json?.let {
                            // A null from the serializer lookup or from read also ends the chain
                            // without a call to the presenter.
                            val qr = Serializer.get<JsonSerializer>()?.read<IpCameraInfo>(StringReader(it))
                            qr
                        }
                    }?.let {
                        // Disabled before the presenter call, so QR codes still in view in
                        // following frames are not submitted again.
                        readerEnabled = false
                        presenter.checkAlreadyBoundOrNot(it)
                    }
                }
            }

        })
    }

    private fun release() {
        cameraSource?.release()
        cameraSource = null
    }

    companion object {
        /**
         * Bundle key for readerEnabled in the saved state; the other constants tag dialogs for the
         * receiver.
         */
        private const val ARG_MODE = "mode"
        private const val TAG_SETTINGS = "TAG_SETTINGS"
        private const val TAG_ERROR = "TAG_ERROR"
        private const val TAG_ERROR_GO_TO_ADD_OBJECT = "TAG_ERROR_GO_TO_ADD_OBJECT"
    }
}
