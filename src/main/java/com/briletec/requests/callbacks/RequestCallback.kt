/*
 * Defines request lifecycle callbacks whose methods all default to doing nothing. Each
 * request-aware overload of onPrepare, onStart, onSuccess and onError forwards to its
 * response-only form, so implementers may override either one.
 */
package com.briletec.requests.callbacks

import com.briletec.requests.Request
import com.briletec.requests.ResponseInfo

interface RequestCallback {

    fun onPrepare(response: ResponseInfo<*>) = Unit

    fun onStart() = Unit

    fun onProgress(request: Request?, progress: Float) = Unit

    fun onSuccess(response: ResponseInfo<*>) = Unit

    fun onError(response: ResponseInfo<*>) = Unit

    fun onPrepare(request: Request?, response: ResponseInfo<*>) {
        onPrepare(response)
    }

    fun onStart(request: Request?) { onStart() }

    fun onSuccess(request: Request?, response: ResponseInfo<*>) { onSuccess(response) }

    fun onError(request: Request?, response: ResponseInfo<*>) { onError(response) }

    /**
     * This has no response-only form to forward to, so it must be overridden in this form.
     */
    fun onFinished(request: Request?, response: ResponseInfo<*>) = Unit

}
