/*
 * Checks an entered login/password pair against the door-lock service and, on success, sends the
 * view to the lock list screen. One coroutine, wrapped in withProgress with ProgressMode.ACTION,
 * validates the model, calls the service on the IO dispatcher, then reports to the view.
 */
package com.dordatec.gulfstream.presenters.smartlocks

import com.briletec.mvp.BasePresenter
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.AddSmartLock
import com.dordatec.gulfstream.server.DoorLocksService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.views.AddSmartLockView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class AddSmartLockPresenter : BasePresenter<AddSmartLockView>() {

    /**
     * Callers fill these credentials before calling addSmartLockProcess.
     */
    var model: AddSmartLock = AddSmartLock()

    fun addSmartLockProcess(): Job = withProgress(presenterScope.launchUI {
        if (!model.validate()) {
            viewState.updateScreen()
            return@launchUI
        }

        val login = model.login
        val password = model.password
        // Null or empty credentials end the coroutine without any view call.
        if (login.isNullOrEmpty()) return@launchUI
        if (password.isNullOrEmpty()) return@launchUI

        // Проверяем на правильность пары логин/пароль
        val getAddSmartLockStatusResult = withContext(Dispatchers.IO) { DoorLocksService.check(login, password).call<ApiResult<Any>>(this@AddSmartLockPresenter).data }

        if (getAddSmartLockStatusResult?.isSuccess() == true) {
            viewState.showDanalockListScreen()
        } else {
            // A null result or missing message falls back to the common error text.
            val msg = getAddSmartLockStatusResult?.msg ?: string(R.string.error_common)
            viewState.showError(msg)
        }

    }, ProgressMode.ACTION)

}
