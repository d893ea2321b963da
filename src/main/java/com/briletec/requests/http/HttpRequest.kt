/*
 * Runs one HTTP exchange for a Request and turns the reply into a ResponseInfo. getAction appends
 * serialized urlParams as a query, and beforeExecute adds If-Modified-Since for dynamic requests.
 * execute sends the body through HttpRequestBody, except for GET, suspends on the Call until it
 * completes, and keeps the Call so cancel can stop it. readBody reads the stream with progress
 * reporting, skips processing on 304 and attaches the headers. parseResponse deserializes string
 * data into dataType.
 */
package com.briletec.requests.http

import android.content.pm.ApplicationInfo
import android.util.Log

import com.briletec.requests.ProgressInputStream
import com.briletec.requests.Request
import com.briletec.requests.ResponseInfo
import com.briletec.requests.data.Cache
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.CacheManager
import com.briletec.utils.FileUtils
import com.briletec.utils.Utils

import java.io.StringReader
import java.io.StringWriter
import java.util.Date

import okhttp3.Call
import okhttp3.Response
import okhttp3.ResponseBody

open class HttpRequest : Request {

    /**
     * This object is serialized as form data, through the identity check in serializeParams, and
     * goes after "?" in getAction.
     */
    var urlParams: Any? = null

    var httpMethod = HttpHelper.METHOD_POST
    var contentType = HttpHelper.CT_JSON
    var readTimeout = HttpHelper.READ_TIMEOUT
    var writeTimeout = HttpHelper.WRITE_TIMEOUT

    /**
     * When true, beforeExecute sends the cached last-modified time as a conditional header.
     */
    var dynamic = false

    /**
     * An empty value means the URL is not built yet; once built, later changes to urlParams are
     * not reflected.
     */
    private var cachedAction = ""

    val headers = hashMapOf<String, String>()

    protected var call: Call? = null

    // Logging is on by default only for debuggable builds
    var logTag: String? = if ((Utils.getContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) "HttpRequest" else null
    /**
     * A value of 0 or less turns off truncation.
     */
    var logParamsLength = 1000

    private fun getDataForLog(data: String?): String? {
        var result = data ?: ""
        // With a limit of 1000, a 1500-character string logs its first 1000 characters plus "...".
        if (logParamsLength > 0 && result.length > logParamsLength) {
            result = result.substring(0, logParamsLength) + "..."
        }
        return result
    }

    /**
     * Headers are copied into this request's own map, so later edits to either request do not
     * affect the other.
     */
    constructor(request: HttpRequest) : super(request) {
        httpMethod = request.httpMethod
        contentType = request.contentType
        readTimeout = request.readTimeout
        writeTimeout = request.writeTimeout

        urlParams = request.urlParams

        cachedAction = request.cachedAction
        headers.putAll(request.headers)
    }

    constructor(action: String) : super(action)

    override fun getAction(): String {
        if (cachedAction.isEmpty()) {
            this.urlParams?.let {
                cachedAction = super.getAction() + "?" + serializeParams(it)
            } ?: run {
                cachedAction = super.getAction()
            }
        }
        return cachedAction
    }

    override fun beforeExecute(): Boolean {
        if (dynamic && cachingMode != Cache.STATIC) {
            val lastModified = CacheManager.getLastModified(cacheKey)
            // Only a positive stored time produces the header, formatted as an HTTP date in GMT.
            if (lastModified > 0) {
                headers["If-Modified-Since"] = HttpHelper.HTTP_DATE_FORMAT.format(Date(lastModified))
            }
            // The mode is raised before the base beforeExecute runs, so the base sees OFFLINE.
            if (cachingMode == Cache.NONE) {
                cachingMode = Cache.OFFLINE
            }
        }
        return super.beforeExecute()
    }

    override suspend fun <T> execute(): ResponseInfo<T>? {
        logTag?.let { tag ->
            Log.d(tag, "url: $action, httpMethod: $httpMethod, params: ${getDataForLog(serializedParams)}")
        }
        // The Call is stored before it runs, so that cancel can stop it while it is still in
        // flight.
        val call = HttpHelper.call(action, httpMethod, if (httpMethod == HttpHelper.METHOD_GET) null else HttpRequestBody(this), headers, readTimeout, writeTimeout)
        this.call = call
        // The block runs on OkHttp's callback thread; an IOException is rethrown here, and a null
        // from readBody, as on a 304, gives null.
        return call.enqueue { readBody<T>(it) } as? ResponseInfo<T>
    }

    override fun cancel() {
        super.cancel()
        // This covers explicit cancellation; coroutine cancellation is covered separately by
        // invokeOnCancellation in enqueue.
        call?.cancel()
    }

    internal fun <T> readBody(response: Response): ResponseInfo<T>? {
        var responseInfo: ResponseInfo<T>? = null
        var body: ResponseBody? = null
        try {
            body = response.body()
            val data = body?.byteStream()?.let {
                // The stream is wrapped with the body's declared content length so that reading
                // can report progress.
                FileUtils.readStream(ProgressInputStream.create(it, body.contentLength(), hasProgressMode(2), this))
            }
            logTag?.let { tag ->
                Log.d(tag, "url: $action, httpMethod: $httpMethod, code: ${response.code()}, response: ${getDataForLog(data as? String)}")
            }
            // A 304 leaves responseInfo null, so no headers are set and null is returned.
            if (response.code() != HttpHelper.CODE_NOT_MODIFIED) {
                responseInfo = processResponse(response.code(), data, HttpHelper.getContentType(if (body != null) body.contentType() else null))
            }
            responseInfo?.headers = response.headers().toMultimap()
        } finally {
            // The body is closed even if processing throws, which releases the connection.
            body?.close()
        }
        return responseInfo
    }

    override fun <T> parseResponse(code: Int, obj: Any?, contentType: String?): ResponseInfo<T>? {
        val dataType = dataType
        var result: Any? = obj
        // Only string data with a concrete target type is deserialized; for example, a JSON string
        // with a model class goes to Serializer.read with "application/json". Any other data
        // passes through an unchecked cast.
        if (result is String && dataType != null && dataType != Any::class.java && dataType != String::class.java) {
            result = StringReader(result)
            result = Serializer.read(contentType, result, dataType)
        }
        return ResponseInfo(code, result as T, contentType)
    }

    override fun serializeParams(params: Any?): String? = params?.let {
        val writer = StringWriter()
        // Only the exact urlParams instance is form-encoded; any other params use contentType,
        // which defaults to JSON.
        val ct = if (it === urlParams) HttpHelper.CT_FORM else contentType
        Serializer.write(ct, it, writer)
        writer.toString()
    }

    override fun copy(): HttpRequest = HttpRequest(this)
}
