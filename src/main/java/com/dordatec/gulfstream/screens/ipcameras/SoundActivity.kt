/*
 * A plain instruction step: it shows the camera's image and, on next, forwards the intent's extras
 * unchanged to the adding screen.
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
 * Step of the non-soft-AP camera flow: the user waits for the camera's voice prompt that it took
 * the Wi-Fi settings, then goes on to IpCameraAddingActivity with the same extras.
 */
class SoundActivity : ProtectedActivity(R.layout.activity_sound) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.camera_adding)
        // Without the model extra the drawable is null, so the image stays empty.
        findViewById<ImageView>(R.id.iv_image).setImageDrawable(intent.getObject<IpCameraInfo>("model")?.image)
        findViewById<TextView>(R.id.btn_next).setOnClickListener {
            // CLEAR_TOP clears anything above an adding screen already in the stack.
            showActivity(IpCameraAddingActivity::class, intent.extras, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        }
    }
}
