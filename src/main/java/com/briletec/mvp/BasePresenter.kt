/*
 * Runs requests within the presenter's own scope, reports their results to the view, and counts
 * overlapping progress requests. The Request extensions pass this presenter as the
 * RequestCallback, so request events reach the callbacks below, where onError shows the error
 * unless the request is silent. Flow responses pass through onHandle, which shows failures unless
 * tagged TAG_SILENT_ERROR. Each showProgress needs a matching dismissProgress; the Job extension
 * does this when the job completes.
 */
package com.briletec.mvp

import com.briletec.requests.Request
import com.briletec.requests.ResponseInfo
import com.briletec.requests.SmartPair
import com.briletec.requests.smart
import com.briletec.requests.callbacks.RequestCallback
import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.javaType
import com.briletec.utils.launchUI

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.single

import moxy.MvpPresenter
import moxy.presenterScope

abstract class BasePresenter<V : BaseView> : MvpPresenter<V>(), RequestCallback {
    /**
     * When no mode is given, true makes showProgress choose REFRESH rather than LOADING.
     */
    open val hasContent: Boolean
        get() = false

    // Number of pending progress requests; the view indicator stays visible while it is above zero.
    var progressCount = 0
        private set

    /**
     * Reified T supplies the Java type, and this presenter becomes the callback, so this request's
     * events arrive at the overrides below.
     */
    suspend inline fun <reified T : Any> Request.call(): ResponseInfo<T> = call(this@BasePresenter, javaType<T>())

    @Deprecated("This method is deprecated", ReplaceWith("async(IO) { this.call<T>() }", "kotlinx.coroutines.Dispatchers.IO"))
    inline fun <reified T : Any> Request.async() = presenterScope.async { call<T>() }

    @Deprecated("This method is deprecated", ReplaceWith("withContext(IO) { this.call<T>().getData()!! }", "kotlinx.coroutines.withContext", "kotlinx.coroutines.Dispatchers.IO"))
    suspend inline fun <reified T : Any> Request.asyncAwait() = presenterScope.async {
        call<T>()
    }.await().data

    @Deprecated("This method is deprecated", ReplaceWith("withContext<Boolean>(IO) { call<T>().isSuccess }", "kotlinx.coroutines.Dispatchers.IO"))
    suspend inline fun <reified T : Any> Request.isSuccessful(): Boolean = withContext(Dispatchers.IO) { call<T>().isSuccess }

    @Deprecated("This method is deprecated", ReplaceWith("smart<T>(this)"))
    inline fun <reified T : Any> Request.smart(): SmartPair<T> = smart(presenterScope, this, javaType<T>(), this@BasePresenter)

    /**
     * Unlike the deprecated Request.smart, the caller picks the scope, while the presenter is
     * still the callback.
     */
    inline fun <reified T : Any> CoroutineScope.smart(request: Request): SmartPair<T> = smart(this, request, javaType<T>(), this@BasePresenter)

    /**
     * single() throws unless the flow emits exactly one response; onHandle has already run for
     * that response.
     */
    suspend inline fun <T : Any> Flow<ResponseInfo<T>>.fetch(tag: String? = null) = handle(tag).single()

    inline fun <T : Any> Flow<ResponseInfo<T>>.handle(tag: String? = null) = onEach { onHandle(it, tag) }

    /**
     * With a cached value already present, the request still runs but shows no indicator.
     */
    fun <T> SmartPair<T>.withProgress(mode: ProgressMode? = null) = apply {
        if (cached == null) requested.withProgress(mode)
    }

    fun <T : Job> T.withProgress(mode: ProgressMode? = null): T {
        showProgress(mode)
        // The handler runs on success, failure or cancellation. It may run on whichever thread
        // completes the job, so dismissal goes through launchUI.
        invokeOnCompletion { presenterScope.launchUI { dismissProgress() } }
        return this
    }

    /**
     * Call form of Job.withProgress, for callers that wrap the launched job.
     */
    @JvmName("withProgressOf")
    fun <T : Job> withProgress(job: T, mode: ProgressMode? = null): T = job.withProgress(mode)

    open fun onHandle(response: ResponseInfo<*>, tag: String? = null) {
        // A failed response with a null tag shows errorString, the same failure tagged
        // TAG_SILENT_ERROR shows nothing, and success never reaches the view here.
        if (!response.isSuccess && tag != TAG_SILENT_ERROR) {
            viewState.showError(response.errorString)
        }
    }

    fun showProgress(mode: ProgressMode? = null) {
        // Only the first of the overlapping requests shows the indicator: two jobs take the count
        // 0→1 (shown) and then 1→2 (no call).
        if (progressCount == 0) {
            viewState.showProgress(mode ?: if (hasContent) ProgressMode.REFRESH else ProgressMode.LOADING)
        }
        progressCount++
    }

    fun dismissProgress() {
        // For example, 2→1 keeps the indicator and 1→0 hides it; a surplus call stays at 0 but
        // tells the view to dismiss again.
        progressCount = Math.max(progressCount - 1, 0)
        if (progressCount == 0) {
            viewState.dismissProgress()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStart(request: Request?) {
        super.onStart(request)
    }

    override
    fun onPrepare(response: ResponseInfo<*>) {
        super.onPrepare(response)
    }

    override
    fun onPrepare(request: Request?, response: ResponseInfo<*>) {
        super.onPrepare(request, response)
    }

    override fun onProgress(request: Request?, progress: Float) {
        super.onProgress(request, progress)
    }

    override
    fun onError(response: ResponseInfo<*>) {
        super.onError(response)
    }

    override fun onError(request: Request?, response: ResponseInfo<*>) {
        super.onError(request, response)
        // A null request counts as not silent, so its error is shown; the overload without a
        // request shows nothing.
        if (request?.silentError != true) viewState.showError(response)
    }

    override
    fun onSuccess(response: ResponseInfo<*>) {
        super.onSuccess(response)
    }

    override fun onSuccess(request: Request?, response: ResponseInfo<*>) {
        super.onSuccess(request, response)
    }

    override fun onFinished(request: Request?, response: ResponseInfo<*>) {
        super.onFinished(request, response)
    }

    companion object {
        /**
         * Passed as the tag to fetch or handle to keep onHandle from showing errors.
         */
        const val TAG_SILENT_ERROR = "com.briletec.mvp.BasePresenter.TAG_SILENT_ERROR"
    }
}
