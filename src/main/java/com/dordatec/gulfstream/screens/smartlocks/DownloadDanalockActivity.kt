/*
 * Shows a screen whose download button hands a fixed package id to Utils.openApp; the presenter
 * field is filled by Moxy through the binder class written for this activity.
 */
package com.dordatec.gulfstream.screens.smartlocks

import android.os.Bundle
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityDownloadDanalockBinding
import com.dordatec.gulfstream.presenters.smartlocks.DownloadDanalockPresenter
import com.dordatec.gulfstream.screens.ToolbarActivity2
import com.dordatec.gulfstream.views.DownloadDanalockView
import moxy.presenter.InjectPresenter

class DownloadDanalockActivity : ToolbarActivity2<ActivityDownloadDanalockBinding>(R.layout.activity_download_danalock),
    DownloadDanalockView {

    @InjectPresenter
    lateinit var presenter: DownloadDanalockPresenter

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        // The package id is fixed and this activity is passed as the context, so every tap makes
        // the same call.
        binding.btnDownload.setOnClickListener { Utils.openApp(this, "dk.polycontrol.ekey") }
    }
}
