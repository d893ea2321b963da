@file:JvmName("HttpHelperKt")

package com.briletec.requests.http

import java.io.IOException

import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import kotlin.coroutines.resume

// A failure is handed back as the result value and rethrown once the coroutine resumes.
suspend fun Call.enqueue(block: (Response) -> Any?): Any? = suspendCancellableCoroutine<Any?> { cont ->
    cont.invokeOnCancellation { cancel() }
    // A network failure resumes with the exception itself rather than resumeWithException, and the
    // let below rethrows it, so a block that returns an IOException would also be thrown.
    enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            cont.resume(e)
        }

        override fun onResponse(call: Call, response: Response) {
            // The block runs on OkHttp's callback thread, so reading the body happens there and
            // not in the coroutine.
            cont.resume(block(response))
        }
    })
}.let { if (it is IOException) throw it else it }
