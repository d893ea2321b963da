package com.briletec.mvp

import com.briletec.requests.Request
import com.briletec.requests.ResponseInfo
import com.briletec.requests.callbacks.RequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

abstract class BaseRepository {

    /**
     * Runs the call on the IO dispatcher each time the flow is collected.
     */
    protected inline fun <reified T> Request.flow(callback: RequestCallback? = null): Flow<ResponseInfo<T>> = flow {
        val response = call<T>(callback)
        emit(response)
    }.flowOn(Dispatchers.IO)

    // Emits the smart copy's response first (if any), then the fresh one unless it failed after a copy was emitted
    protected inline fun <reified T> Request.smartFlow(callback: RequestCallback? = null): Flow<ResponseInfo<T>> = flow {
        val cached = smartCopy()?.call<T>(callback)
        if (cached != null) {
            emit(cached)
        }
        val response = call<T>(callback)
        if (cached == null || response.isSuccess) {
            emit(response)
        }
    }.flowOn(Dispatchers.IO)
}
