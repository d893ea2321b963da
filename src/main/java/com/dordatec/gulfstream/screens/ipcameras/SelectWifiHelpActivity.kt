/*
 * Shows a Wi-Fi help screen for an IP camera, whose button passes the camera and SSID from the
 * launching intent on to ChangeWifiActivity. Both values are read from the intent on every access,
 * never cached.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.content.Intent
import android.os.Bundle
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivitySelectWifiHelpBinding
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.presenters.SelectWifiHelpPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.views.SelectWifiHelpView
import moxy.presenter.InjectPresenter

class SelectWifiHelpActivity : ProtectedActivity2<ActivitySelectWifiHelpBinding>(
    R.layout.activity_select_wifi_help
), SelectWifiHelpView {

    @InjectPresenter
    lateinit var presenter: SelectWifiHelpPresenter

    /**
     * The return inside also leaves the getter itself, so null comes back only when there is no
     * intent.
     */
    private val ipCamera: IpCamera?
        get() {
            intent?.also {
                return it.getObject<IpCamera>("model")
            }
            return null
        }

    private val ssid: String?
        get() {
            intent?.also {
                return it.getStringExtra("ssid")
            }
            return null
        }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        // The same "model" and "ssid" keys are reused, so ChangeWifiActivity gets the values under
        // the names they arrived with, possibly null. CLEAR_TOP closes activities above an
        // existing instance of the target.
        binding.btnChange.setOnClickListener {
            showActivity(
                ChangeWifiActivity::class,
                bundle(
                    "model" to ipCamera,
                    "ssid" to ssid
                ),
                Intent.FLAG_ACTIVITY_CLEAR_TOP,
                -1
            )
        }
    }
}
