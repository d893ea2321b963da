/*
 * Declares the view contract for presenters here: progress and error calls forward to BaseView's
 * default bodies, while logout and the connection-error screen run through applyToActivity. The
 * annotations choose how the view state queues each call, with one-time execution as the default.
 */
package com.dordatec.gulfstream.views.appview

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.mvp.BaseView
import com.briletec.mvp.applyToActivity
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.utils.GulfStreamUtils
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface AppView : BaseView {

    /**
     * Show and dismiss share the tag "TAG_PROGRESS", so the by-tag strategy files both under the
     * same key.
     */
    @StateStrategyType(tag = "TAG_PROGRESS", value = AddToEndSingleByTagStateStrategy::class)
    override fun showProgress(mode: ProgressMode) {
        super.showProgress(mode)
    }

    @StateStrategyType(tag = "TAG_PROGRESS", value = AddToEndSingleByTagStateStrategy::class)
    override fun dismissProgress() {
        super.dismissProgress()
    }

    /**
     * It is redeclared without an annotation of its own, so it takes the interface-level one-time
     * strategy.
     */
    override fun showError(s: String?) {
        super.showError(s)
    }

    override fun showError(response: ResponseInfo<*>) {
        super.showError(response)
    }

    fun logout() = applyToActivity { GulfStreamUtils.logout(this) }

    fun showConnectionError(mode: ConnectionErrorActivity.Mode) =
        applyToActivity { ConnectionErrorActivity.show(this, mode) }

}
