/*
 * Registers a login/password pair with the door-lock service for one panel and closes the screen
 * on success. Inside one coroutine wrapped in withProgress, it validates the model, calls the
 * service on the IO dispatcher, then reports success or an error to the view.
 */
package com.dordatec.gulfstream.presenters.smartlocks

import com.briletec.mvp.BasePresenter
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.AddSmartLock
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.server.DoorLocksService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.views.RestoreDanalockView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class RestoreDanalockPresenter(val panelId: Int) : BasePresenter<RestoreDanalockView>() {

    var model: AddSmartLock = AddSmartLock()

    fun restoreDanalock(): Job = withProgress(presenterScope.launchUI {
        if (!model.validate()) {
            viewState.updateScreen()
            return@launchUI
        }

        val login = model.login
        val password = model.password

        // -1 means the currently selected panel
        val actualPanelId = if (panelId == -1) ObjectManager.getActualPanel().id else panelId

        // Empty credentials return without a view call, after the panel has already been looked
        // up.
        if (login.isNullOrEmpty()) return@launchUI
        if (password.isNullOrEmpty()) return@launchUI

        val privatePanelMemberToUpdateAddLockResult = withContext(Dispatchers.IO) { DoorLocksService.providerDanalockRegister(login, password, actualPanelId).call<ApiResult<Any>>(this@RestoreDanalockPresenter).data }

        if (privatePanelMemberToUpdateAddLockResult?.isSuccess() == true) {
            viewState.successExit()
        } else {
            val msg = privatePanelMemberToUpdateAddLockResult?.msg ?: string(R.string.error_common)
            viewState.showError(msg)
        }

    }, ProgressMode.ACTION)
}
