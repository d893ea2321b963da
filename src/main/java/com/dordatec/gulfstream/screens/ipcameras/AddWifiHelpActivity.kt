/*
 * A help screen whose change button opens WifiPassActivity, forwarding the camera info and request
 * id it was itself started with. Moxy injects the presenter through the generated binder; the
 * activity only reads its own intent and starts the next screen.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import android.os.Bundle
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityAddWifiHelpBinding
import com.dordatec.gulfstream.models.videos.IpCameraInfo
import com.dordatec.gulfstream.presenters.AddWifiHelpPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.views.AddWifiHelpView
import moxy.presenter.InjectPresenter

class AddWifiHelpActivity
    : ProtectedActivity2<ActivityAddWifiHelpBinding>(R.layout.activity_add_wifi_help), AddWifiHelpView {

    @InjectPresenter
    lateinit var presenter: AddWifiHelpPresenter

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        binding.btnChange.setOnClickListener {
            // Both values are read from this activity's intent when tapped and passed on under the
            // same "model" and "id" keys.
            showActivity(WifiPassActivity::class, bundle("model" to ipCameraInfo, "id" to requestId), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
        }
    }

    private val ipCameraInfo: IpCameraInfo? get() {
        // Null when there is no intent or no "model" object.
        return intent?.let { it.getObject<IpCameraInfo>("model") }
    }

    private val requestId: Int? get() {
        // Gives -1 when the "id" extra is absent and null only when there is no intent.
        return intent?.getIntExtra("id", -1)
    }

}
