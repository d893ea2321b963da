/*
 * Shows the camera image with its indicator and, on Next, opens the activity class stored under
 * "class", forwarding every other extra unchanged.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.briletec.ui.utils.showActivity
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.screens.ProtectedActivity

/**
 * Asks the user to check the camera's indicator before connecting it, then opens the screen
 * passed under "class" with the same extras ("model", "id", "wifi").
 */
class IndicatorActivity : ProtectedActivity(R.layout.activity_indicator) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.camera_adding)
        // No image is set when the "model" extra is missing.
        findViewById<ImageView>(R.id.iv_image).setImageDrawable(intent.getObject<IpCameraInfo>("model")?.imageWithIndicator)
        findViewById<TextView>(R.id.btn_next).setOnClickListener {
            // bundle() puts the KClass in as its Java class.
            val next = (intent.getSerializableExtra("class") as Class<*>).kotlin
            // The copy drops "class" so the next screen does not receive it; the original intent's
            // extras stay intact.
            val extras = Bundle(intent.extras).apply { remove("class") }
            showActivity(next, extras, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        }
    }
}
