/*
 * Mirrors the current main device group onto the devices view. On first attach, it observes the
 * group's load state, device list and last error, with this presenter as the lifecycle owner.
 * Errors are turned into empty-state text and messages, then cleared.
 */
package com.dordatec.gulfstream.presenters

import androidx.lifecycle.Observer
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.devices.manager.core.currentDevices
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.views.DevicesView

class DevicesPresenter : AppPresenter<DevicesView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        currentDevices().mainGroup.state.observe(this, Observer {
            // Only IN_PROGRESS turns progress on, and every other state turns it off.
            viewState.onProgressStateChanged(it == LoadState.IN_PROGRESS)
        })
        currentDevices().mainGroup.devices.observe(this, Observer {
            viewState.onDevicesChanged(it)
        })
        currentDevices().mainGroup.lastError.observe(this, Observer {
            onError(it)
        })
    }

    private fun onError(info: ApiResult<*>?) {
        // With no view attached, the error is left in lastError.
        if (attachedViews.isEmpty()) {
            return
        }
        info?.let {
            // Code 3104 puts the server message into the empty-state text and shows
            // server_is_busy. Other codes set no_devices there and show their message only when
            // devices are already listed and the message is non-empty.
            viewState.updateEmptyMessage(if (it.code == 3104) it.getMsgNonNull() else string(R.string.no_devices))
            if (info.code == 3104) {
                viewState.showError(string(R.string.server_is_busy))
            } else {
                val list = currentDevices().mainGroup.devices.value
                if (list != null && list.isNotEmpty() && info.getMsgNonNull().isNotEmpty()) {
                    viewState.showError(info.getMsgNonNull())
                }
            }
            // Clearing lastError fires this observer again with null, which the let skips.
            currentDevices().mainGroup.lastError.value = null
        }
    }
}
