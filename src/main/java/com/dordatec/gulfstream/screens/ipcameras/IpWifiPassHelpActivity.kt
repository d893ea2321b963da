/*
 * Help screen with a toolbar, showing the activity_ip_wifi_pass_help layout, whose presenter Moxy
 * injects. onCreate only calls super, so everything on screen comes from the layout and the base
 * class.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.os.Bundle

import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityIpWifiPassHelpBinding
import com.dordatec.gulfstream.presenters.IpWifiPassHelpPresenter
import com.dordatec.gulfstream.screens.ToolbarActivity2
import com.dordatec.gulfstream.views.IpWifiPassHelpView

import moxy.presenter.InjectPresenter

class IpWifiPassHelpActivity :
    ToolbarActivity2<ActivityIpWifiPassHelpBinding>(R.layout.activity_ip_wifi_pass_help),
    IpWifiPassHelpView {

    @Suppress("unused")
    @InjectPresenter
    lateinit var presenter: IpWifiPassHelpPresenter

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
    }
}
