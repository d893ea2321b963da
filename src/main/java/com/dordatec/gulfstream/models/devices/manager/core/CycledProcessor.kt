/*
 * Runs a long operation as start, poll and finish: initiate begins it from a request, howAreYou is
 * polled every OPERATION_PERIOD milliseconds until isCompleted accepts a result, and onComplete
 * then receives that result's data on the UI side through a global-scope launch. resultType holds
 * the expected result type so subclasses can read it during these steps.
 */
package com.dordatec.gulfstream.models.devices.manager.core

import com.briletec.requests.Request
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.server.data.ApiResult
import java.lang.reflect.Type
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay

abstract class CycledProcessor<OPERATION, RESULT> {
    var resultType: Type? = null
        private set

    suspend inline fun <reified B> start(request: Request) =
        start(request, object : ReflectionUtils.TypeReference<B>() {}.superType)

    suspend fun start(request: Request, resultType: Type): ApiResult<RESULT>? {
        this.resultType = resultType
        val operation = initiate(request) ?: return null
        // Poll the operation until it reports completion, pausing between attempts
        var result: ApiResult<RESULT>? = null
        // A null poll result counts as unfinished, so polling has no attempt limit.
        while (result == null || !isCompleted(result)) {
            result = howAreYou(operation)
            if (result == null || !isCompleted(result)) {
                delay(OPERATION_PERIOD)
            }
        }
        launchUI(GlobalScope) {
            onComplete(result.data as RESULT)
        }
        return result
    }

    abstract suspend fun initiate(request: Request): OPERATION?
    abstract suspend fun howAreYou(operation: OPERATION): ApiResult<RESULT>?
    abstract suspend fun isCompleted(result: ApiResult<RESULT>?): Boolean
    abstract fun onComplete(result: RESULT?)
    /**
     * Catches every Throwable, cancellation included, and returns null instead.
     */
    protected suspend fun <T> safeCall(block: suspend () -> T?): T? = try {
        block()
    } catch (throwable: Throwable) {
        null
    }

    companion object {
        const val OPERATION_PERIOD = 3000L
    }
}
