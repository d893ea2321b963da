/*
 * Lets the user change the password of the IP camera passed under "model". The presenter builds
 * the form model and hands it to init, which binds it to the layout. The save menu item only
 * forwards to the presenter, and the presenter closes the screen through exit.
 */
package com.dordatec.gulfstream.screens.ipcameras

import android.view.Menu
import android.view.MenuItem
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityIpCameraChangePassBinding
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.models.videos.IpCameraChangePassModel
import com.dordatec.gulfstream.presenters.IpCameraChangePassPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.views.IpCameraChangePassView
import moxy.ktx.moxyPresenter

/**
 * Password change of the camera passed under "model"; the save item checks the fields and closes
 * the screen.
 */
class IpCameraChangePassActivity : ProtectedActivity2<ActivityIpCameraChangePassBinding>(R.layout.activity_ip_camera_change_pass),
    IpCameraChangePassView {

    /**
     * The camera extra is required: without it the presenter can't be built, and requireNotNull
     * throws an IllegalArgumentException with the given message.
     */
    private val presenter by moxyPresenter {
        IpCameraChangePassPresenter(requireNotNull(intent.getObject<IpCamera>("model")) { "ipCamera must not be null" })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The save item always shows in the toolbar instead of in the overflow menu.
        menu.add(0, R.id.action_save, 0, R.string.screens_save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            presenter.changePass()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called by the presenter with the form state. invalidateAll makes every bound view refresh,
     * even when the same model instance comes back with changed fields.
     */
    override fun init(model: IpCameraChangePassModel) {
        binding.model = model
        binding.invalidateAll()
    }

    override fun exit() {
        finish()
    }
}
