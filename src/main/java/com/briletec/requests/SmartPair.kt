/*
 * Holds an optional cached deferred result and the live request's deferred result, unwrapping each
 * payload on await.
 */
package com.briletec.requests

import kotlinx.coroutines.Deferred

class SmartPair<out T>(val cached: Deferred<ResponseInfo<T>>?, val requested: Deferred<ResponseInfo<T>>) {

    /**
     * Await cache result.
     */
    suspend inline fun awaitCache(): T? = cached?.await()?.data

    /**
     * Await request result.
     */
    suspend inline fun awaitRequest(): T? = requested.await().data
}
