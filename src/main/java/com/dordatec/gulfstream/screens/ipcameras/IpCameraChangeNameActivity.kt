/*
 * Edits a camera's name. The field starts with the current name, EmptyValidator blocks empty
 * input, and Next sends the trimmed name in a rename request for the current panel. On success the
 * screen returns RESULT_OK with the name; on failure it stays open with a common error on the
 * field.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.briletec.utils.getObject
import com.google.android.material.textfield.TextInputLayout
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.screens.ProtectedActivity
import com.dordatec.gulfstream.server.IpCamerasService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.utils.validators.EmptyValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Renames the camera passed under "model"; the new name goes back under "name".
 */
class IpCameraChangeNameActivity : ProtectedActivity(R.layout.activity_ip_camera_name) {

    private lateinit var validator: EmptyValidator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.screens_camera_name)
        // Opening the screen without a "model" extra throws at once with this message.
        val ipCamera = requireNotNull(intent.getObject<IpCamera>("model")) { "ipCamera must not be null" }
        val etName = findViewById<EditText>(R.id.et_name)
        // The field is filled only on first creation, so a restored screen keeps what the user
        // typed.
        if (savedInstanceState == null) etName.setText(ipCamera.name)
        validator = EmptyValidator(findViewById<TextInputLayout>(R.id.il_name), etName)
        findViewById<TextView>(R.id.btn_next).setOnClickListener { if (validator.validate()) save(ipCamera, validator.value.trim()) }
    }

    private fun save(ipCamera: IpCamera, name: String) = lifecycleScope.launch {
        val success = withContext(Dispatchers.IO) {
            // Runs on IO; only isSuccess of the reply is used.
            IpCamerasService.rename(ObjectManager.getActualPanel().id, ipCamera.id, name).call<ApiResult<Any>>(null).isSuccess
        }
        if (success) {
            setResult(Activity.RESULT_OK, Intent().putExtra("name", name))
            finish()
        } else {
            // The error goes to the same field layout as the empty check.
            validator.setError(getString(R.string.error_common))
        }
    }
}
