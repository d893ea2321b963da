/*
 * Runs an already built request and reads its response using the type captured by
 * BundleSmartLockTypeRef.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.requests.Request
import com.briletec.requests.ResponseInfo
import com.briletec.requests.callbacks.RequestCallback

private suspend fun callSmartLocks(cached: Request, callback: RequestCallback): ResponseInfo<Any> {
    return cached.call(callback, BundleSmartLockTypeRef().superType)
}
