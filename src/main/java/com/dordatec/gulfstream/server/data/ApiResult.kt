/*
 * Wraps a server reply as a status code, a message and a payload, and implements the Response
 * interface. Success means code equals SUCCESS, and the public data property hides the payload on
 * any other code. The awaitCache and awaitRequest extensions await one side of each SmartPair and
 * return results in input order, filling the missing pairs with CANCEL_ERROR.
 */
package com.dordatec.gulfstream.server.data

import com.briletec.requests.Response
import com.briletec.requests.ResponseInfo
import com.briletec.requests.SmartPair
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

/**
 * code and msg are mutable, while the payload is fixed at construction and stored in rawData.
 */
open class ApiResult<out T>(var code: Int = SUCCESS,
                        var msg: String? = "",
                        data: T? = null) : Response {

    /**
     * Gson maps the JSON field data onto this private field, while the public data property gates
     * access to it by success.
     */
    @SerializedName("data")
    private val rawData: T? = data

    override val isSuccess: Boolean get() = code == SUCCESS

    /**
     * JvmName keeps this function from clashing on the JVM with the isSuccess property getter.
     */
    @JvmName("isSuccessCall")
    fun isSuccess() = isSuccess

    /**
     * This is null here, so msgOrError gives null whenever msg is null or empty, unless a subclass
     * overrides it.
     */
    override val errorString: String? = null

    fun getMsgNonNull() = msg ?: ""

    val msgNonNull: String @JvmName("msgNonNullValue") get() = getMsgNonNull()

    /**
     * For example, with msg "" or null the result is errorString, and with msg "Denied" the result
     * is "Denied".
     */
    fun getMsgOrError() = msg.takeIf { !it.isNullOrEmpty() } ?: errorString

    val msgOrError: String? @JvmName("msgOrErrorValue") get() = getMsgOrError()

    fun getDataString() = rawData?.toString() ?: ""

    /**
     * On a failed reply this returns null even when a payload was parsed; getDataString and
     * transform still read rawData.
     */
    val data: T? get() = if (isSuccess) rawData else null

    /**
     * Keeps code and msg and maps the raw payload even on failure, so the block must accept null.
     */
    fun <K> transform(block: (T?) -> K?): ApiResult<K> = ApiResult(code = code, msg = msg, data = block(rawData))

    companion object {
        const val SUCCESS = 0
        const val ERROR = 102
        const val CANCEL_ERROR = 101
        const val CONNECTION_ERROR = 100

        const val INTERNAL_SERVER_ERROR = 500

        const val NOT_FOUND = 404

        const val OPERATION_ID_NOT_FOUND = 3002

        const val TOKEN_EXPIRED = 403
        const val NO_PERMISSION = 405
        const val ALREADY_CHANGED = 1002

        const val ACCESS_DETAILS_REQUIRED = 1000

        const val HAS_NO_ORDER_NUMBER = 400

        // device, user or something else has no detection
        const val HAS_NO_DETECTION = 5105
        const val HAS_NO_DETECTION_PARTIALLY = 5106

        const val CONTRACT_IS_TERMINATED = 2000

        const val TRYING_OVERFLOW = 2006

        const val NEED_MORE_DATA = 2007

        const val RECEIVE_STATUS_ERROR = 3500

        const val TOO_LARGE_OPERATION_ERROR = 3509

        const val PANEL_IS_UNAVAILABLE = 3104

        const val UNEXPECTED_ERROR = 9999

        const val ALREADY_BOUND = 4000
    }
}

/**
 * Gives null when the response has no ApiResult or when its code is not SUCCESS.
 */
fun <T> ResponseInfo<ApiResult<T>>.result(): T? = this.data?.data

@JvmName("resultOf")
fun <T> result(response: ResponseInfo<ApiResult<T>>?): T? = response?.result()

/**
 * Awaits each pair's cached deferred concurrently, then inserts a CANCEL_ERROR result at the index
 * of any pair that is null or has no cached deferred, so output positions match the input. For
 * example, [a, null, b] awaits a and b to get [ra, rb], and insertion at index 1 gives [ra,
 * cancel, rb]. Inserting in ascending order fills earlier gaps first, which keeps later indexes
 * valid. If any awaited deferred fails, awaitAll throws.
 */
suspend fun <T> Collection<SmartPair<T>?>.awaitCache(): List<ResponseInfo<T>> {
    val failedCachedResponses = mutableListOf<Int>()
    val futures = mutableListOf<Deferred<ResponseInfo<T>>>()
    forEachIndexed { index, smartPair ->
        if (smartPair?.cached == null) {
            failedCachedResponses.add(index)
        }
        smartPair?.cached?.let {
            futures.add(it)
        }
    }
    val list = futures.awaitAll().toMutableList()
    failedCachedResponses.forEach {
        list.add(it, ResponseInfo(ApiResult.CANCEL_ERROR))
    }
    return list
}

/**
 * This works the same way as awaitCache but uses each pair's requested deferred.
 */
suspend fun <T> Collection<SmartPair<T>?>.awaitRequest(): List<ResponseInfo<T>> {
    val failedCachedResponses = mutableListOf<Int>()
    val futures = mutableListOf<Deferred<ResponseInfo<T>>>()
    forEachIndexed { index, smartPair ->
        if (smartPair?.requested == null) {
            failedCachedResponses.add(index)
        }
        smartPair?.requested?.let {
            futures.add(it)
        }
    }
    val list = futures.awaitAll().toMutableList()
    failedCachedResponses.forEach {
        list.add(it, ResponseInfo(ApiResult.CANCEL_ERROR))
    }
    return list
}
