/*
 * Runs a prepared Request with the given callback, with the response type taken from
 * SmartRequestType.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.requests.Request
import com.briletec.requests.callbacks.RequestCallback

internal class SmartRequest (private val request: Request, private val callback: RequestCallback) {
    suspend fun run() = request.call<Any>(callback, SmartRequestType().superType)
}
