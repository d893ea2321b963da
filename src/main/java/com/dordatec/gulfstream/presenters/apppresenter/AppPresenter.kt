/*
 * Base presenter that is also its own LifecycleOwner: it is held in RESUMED from construction
 * until onDestroy moves it to DESTROYED. On a failed request it first lets BasePresenter handle
 * the error. It then maps the server code to at most one app reaction: an agreements-check
 * broadcast, the server connection-error screen, or logout.
 */
package com.dordatec.gulfstream.presenters.apppresenter

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.briletec.mvp.BasePresenter
import com.briletec.requests.Request
import com.briletec.requests.ResponseInfo
import com.briletec.utils.Utils
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.requests.AppRequest
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.views.appview.AppView

/**
 * Base of the app presenters: besides showing the error, routes the server codes of a failed
 * request to the app-wide reactions, as AppCallListener does for the legacy requests.
 */
abstract class AppPresenter<V : AppView> : BasePresenter<V>(), LifecycleOwner {

    // The presenters observe LiveData with themselves as owner: the observers are active from
    // creation and removed when the presenter is destroyed.
    private val lifecycleRegistry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /**
     * The state moves to DESTROYED before the base teardown, so observers bound to this owner are
     * removed while the presenter is still intact.
     */
    override fun onDestroy() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        super.onDestroy()
    }

    override fun onError(request: Request?, response: ResponseInfo<*>) {
        super.onError(request, response)

        // The server code sits in the ApiResult body; without one the transport code is used.
        val code = (response.data as? ApiResult<*>)?.code ?: response.code
        // A request that is not an AppRequest counts as not using the transmitter.
        val useTransmitter = (request as? AppRequest)?.isUseTransmitter == true
        // && binds tighter than ||. The broadcast fires for CONTRACT_IS_TERMINATED on a
        // non-transmitter request, or for NO_PERMISSION on a transmitter request. For example, a
        // transmitter request failing with CONTRACT_IS_TERMINATED falls through to the checks
        // below.
        if (!useTransmitter && code == ApiResult.CONTRACT_IS_TERMINATED || useTransmitter && code == ApiResult.NO_PERMISSION)
            Utils.context.sendBroadcast(Intent(UiConstants.ACTION_CHECK_AGREEMENTS))
        else if (code == ApiResult.INTERNAL_SERVER_ERROR && GulfStreamUtils.networkIsAvailable(Utils.context))
            viewState.showConnectionError(ConnectionErrorActivity.Mode.SERVER)
        else if (code == ApiResult.TOKEN_EXPIRED)
            viewState.logout()
    }
}
