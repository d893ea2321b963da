@file:JvmName("SmartPairKt")

package com.briletec.requests

import com.briletec.requests.callbacks.RequestCallback
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Starts the cached copy of the request (if there is one) and the request itself in parallel.
 */
inline fun <reified T> CoroutineScope.smart(request: Request, callback: RequestCallback?): SmartPair<T> {
    // The cached copy and the real request both run concurrently on the IO dispatcher, so the
    // cache result can arrive first.
    val cachedDeferred = request.smartCopy()?.let { async(Dispatchers.IO) { it.call<T>(callback) } }
    return SmartPair(cachedDeferred,
            async(Dispatchers.IO) { request.call<T>(callback) })
}


/**
 * Starts the cached copy of the request (if there is one) and the request itself in parallel.
 */
fun <T> CoroutineScope.smart(request: Request, dataType: Type?, callback: RequestCallback?): SmartPair<T> {
    // Same as the reified variant, but the payload type is passed explicitly for callers without a
    // reified type.
    val cachedDeferred = request.smartCopy()?.let { async(Dispatchers.IO) { it.call<T>(callback, dataType) } }
    return SmartPair(cachedDeferred,
            async(Dispatchers.IO) { request.call<T>(callback, dataType) })
}

/**
 * Static form of smart(request, dataType, callback), for callers that pass the scope first.
 */
@JvmName("smartIn")
fun <T> smart(scope: CoroutineScope, request: Request, dataType: Type?, callback: RequestCallback?): SmartPair<T> =
    scope.smart(request, dataType, callback)
