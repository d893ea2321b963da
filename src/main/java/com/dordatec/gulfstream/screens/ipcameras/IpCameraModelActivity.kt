/*
 * A plain screen with no presenter: it shows the image and model name of the scanned camera, then
 * hands off to the shared adding flow.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.screens.ProtectedActivity

/**
 * Shows the camera model read from its QR code ("model") and goes on with the request "id" to the
 * adding steps, as the model selection screen does after a manual choice.
 */
class IpCameraModelActivity : ProtectedActivity(R.layout.activity_ip_camera_model) {

    /**
     * Read from the intent on every access. A missing extra throws IllegalArgumentException.
     */
    private val ipCameraInfo get() = requireNotNull(intent.getObject<IpCameraInfo>("model")) { "ipCameraInfo must not be null" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.camera_adding)
        findViewById<ImageView>(R.id.iv_image).setImageDrawable(ipCameraInfo.image)
        findViewById<TextView>(R.id.tv_model).text = ipCameraInfo.model
        findViewById<TextView>(R.id.btn_next).setOnClickListener {
            // A missing request id is passed on as -1. The choice of the next screen for this
            // model is left to showAddScreenByModel.
            IpCameraModelSelectionActivity.showAddScreenByModel(this, intent.getIntExtra("id", -1), ipCameraInfo)
        }
    }
}
