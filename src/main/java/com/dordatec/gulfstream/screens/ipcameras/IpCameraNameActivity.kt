/*
 * Names a newly added camera on the server, then moves the app to the main screen. A tap on next
 * validates the name, and save runs the server calls off the main thread. Only after the rename
 * succeeds does save update the selection, flag the camera list for reload and restart the main
 * task.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.briletec.ui.utils.showActivity
import com.briletec.utils.ReflectionUtils
import com.google.android.material.textfield.TextInputLayout
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ConfigManager
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.videos.IpCameras
import com.dordatec.gulfstream.presenters.CamerasPresenter
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.screens.ProtectedActivity
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.utils.validators.EmptyValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Last step of adding a camera: the user names the camera whose serial is passed under "model";
 * the object ("id") and panel ("panelId") it was bound to become the selection, and the main
 * screen opens.
 */
class IpCameraNameActivity : ProtectedActivity(R.layout.activity_ip_camera_name) {

    /**
     * Read on each access; null when the extra is missing.
     */
    private val serial get() = intent.getStringExtra("model")

    /**
     * -1 when no object id was passed; the saved selection is then left as it is.
     */
    private val agreementId get() = intent.getIntExtra("id", -1)

    /** The new object's panel; a camera added to an existing panel stays on the panel in use. */
    private val panelId get() = intent.getIntExtra("panelId", ObjectManager.getActualPanel().id)

    private lateinit var validator: EmptyValidator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.camera_adding)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        validator = EmptyValidator(findViewById<TextInputLayout>(R.id.il_name), findViewById<EditText>(R.id.et_name))
        // save gets the trimmed name and is called only when the empty check passes.
        findViewById<TextView>(R.id.btn_next).setOnClickListener { if (validator.validate()) save(validator.value.trim()) }
    }

    /**
     * Back is ignored on this step, so the screen is left only through a successful save.
     */
    override fun onBackPressed() {
    }

    /**
     * Fetches the panel's camera list again, finds the new camera by its serial and renames it.
     * renamed is null when the list or the camera is missing, and false when the rename call
     * fails.
     */
    private fun save(name: String) = lifecycleScope.launch {
        val renamed = withContext(Dispatchers.IO) {
            IpCamerasService.ipCameras(panelId, false)
                .call<ApiResult<IpCameras>>(null, object : ReflectionUtils.TypeReference<ApiResult<IpCameras>>() {}.superType)
                .result()
                ?.findBySerial(serial)
                ?.let { IpCamerasService.rename(panelId, it.id, name).call<ApiResult<Any>>(null).isSuccess }
        }
        // Both null and false end here: the common error shows under the name field and the user
        // can try again.
        if (renamed != true) {
            validator.setError(getString(R.string.error_common))
            return@launch
        }
        // Example: id 42 with panelId 7 makes object 42 and panel 7 the selection before the main
        // screen opens. With id -1 only the reload flag and the navigation happen.
        if (agreementId != -1) {
            Settings.selectedObjectId = agreementId
            Settings.selectedPanelId = panelId
            ConfigManager.updateTotal(agreementId, panelId)
            Settings.save()
        }
        // The Video tab loads its cameras again, the new one among them.
        CamerasPresenter.needRefresh.value = true
        // NEW_TASK together with CLEAR_TASK drops the whole adding flow from the back stack.
        showActivity(MainActivity::class, null, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, -1)
    }
}
