/*
 * Declares the base Moxy view whose default methods show or dismiss a progress indicator and show
 * errors as a snackbar. Each method goes through the extension helpers, so it acts only while the
 * view is a live activity or fragment.
 */
package com.briletec.mvp

import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.controls.ProgressView
import com.briletec.ui.utils.showSnackbar
import moxy.MvpView
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.OneExecution

/**
 * The OneExecution default covers both showError overloads, so an error is delivered once and not
 * replayed to a view that attaches later.
 */
@OneExecution
interface BaseView: MvpView {

    /**
     * The show and dismiss progress calls share one tag, so the state strategy handles them as a
     * single group.
     */
    @StateStrategyType(tag = "TAG_PROGRESS", value = AddToEndSingleByTagStateStrategy::class)
    fun showProgress(mode: ProgressMode) = applyToLifecycleOwner { ProgressView.show(this, mode) }

    @StateStrategyType(tag = "TAG_PROGRESS", value = AddToEndSingleByTagStateStrategy::class)
    fun dismissProgress() = applyToLifecycleOwner { ProgressView.dismiss(this) }

    /**
     * The qualified receiver makes this call the String overload of BaseView.
     */
    fun showError(response: ResponseInfo<*>) = applyToActivity { this@BaseView.showError(response.errorString) }

    fun showError(message: String?) = applyToActivity { showSnackbar(message) }

    companion object

}
