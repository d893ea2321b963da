/*
 * Declares the success and error contract for request results and the integer codes they report.
 */
package com.briletec.requests

/**
 * Response.
 */
interface Response {

    /**
     * Success flag.
     */
    val isSuccess: Boolean

    /**
     * Error string.
     */
    val errorString: String?

    companion object {
        const val SUCCESS = 0
        const val ERROR = 1
        const val CONNECTION_ERROR = 100
        const val CANCEL_ERROR = 101

        // ResponseInfo.isFromCache treats exactly this code as a successful cached result.
        const val CODE_CACHE = 87435
        const val NO_CACHE_AVAILABLE = -1
    }
}
