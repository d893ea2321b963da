/*
 * Drives one request through call(): it saves the callback and payload type and runs onStart on
 * the main thread. fetch() then checks cancellation and beforeExecute(), answers from the cache in
 * STATIC mode, runs the subclass's execute() and, in OFFLINE mode, falls back to the cache when no
 * usable answer came. processResponse() stores successful bodies under cacheKey, the same key
 * readCache() reads back. The callback saved by call() is also the one reportProgress() posts to.
 * isCanceled is volatile so that a cancel() from another thread is seen by fetch().
 */
package com.briletec.requests

import com.briletec.requests.callbacks.RequestCallback
import com.briletec.requests.data.Cache
import com.briletec.requests.http.HttpHelper
import com.briletec.requests.http.enqueue
import com.briletec.utils.CacheManager
import com.briletec.utils.javaType
import com.briletec.utils.launchUI
import java.io.IOException
import java.lang.reflect.Type
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import okhttp3.Call

/**
 * Base of the coroutine requests: action, params, cache settings and the call flow that reads the
 * cache, runs execute() and reports to a RequestCallback on the main thread.
 */
abstract class Request {

    private val baseAction: String

    /**
     * The request's address; subclasses may build it (HttpRequest adds the URL params).
     */
    @get:JvmName("actionValue")
    val action: String
        get() = getAction()

    /**
     * The JvmName keeps this setter from clashing with setParams() on the JVM, where both would
     * take one Object.
     */
    @set:JvmName("assignParams")
    var params: Any? = null

    val serializedParams: String?
        get() = serializeParams(params)

    /**
     * Payload type the response is read into; set by call().
     */
    var dataType: Type? = null

    var cachingMode = Cache.NONE

    /**
     * cachingMode by its bit value (1 STATIC, 2 OFFLINE, 4 REFRESH).
     */
    @set:JvmName("assignCacheMode")
    var cacheMode: Int
        get() = cachingMode.mode
        set(value) {
            cachingMode = Cache.getByMode(value)
        }

    /**
     * How long a stored response stays valid, in milliseconds.
     */
    var cachePeriod = 0L

    val isCacheEnabled: Boolean
        get() = cachingMode != Cache.NONE

    open var cacheKey: String = ""
        get() {
            // Built once, on first read, from the action and the serialized params, e.g. action
            // "a" with no params gives "c" followed by the hash of "a". Later changes to params
            // leave it as it is; only an empty value is rebuilt.
            if (field.isEmpty()) {
                field = "c" + (action + (serializedParams ?: "")).hashCode()
            }
            return field
        }
        protected set

    /**
     * Bits of the stages whose progress is reported: 1 sending, 2 receiving.
     */
    @set:JvmName("assignProgressMode")
    var progressMode = 3

    /**
     * A silent request's errors are not shown by the presenter.
     */
    @set:JvmName("assignSilentError")
    var silentError = false

    /**
     * Any object the caller attaches to tell the answer apart, such as the lock state asked for.
     */
    var tag: Any? = null

    /**
     * Set by call() and read by reportProgress(); progress reported before call() has run is
     * dropped.
     */
    private var callback: RequestCallback? = null

    @Volatile
    var isCanceled = false
        private set

    constructor(action: String) {
        baseAction = action
    }

    /**
     * Copies the settings but not the callback, cancel state or cacheKey, so a copy starts
     * uncancelled and builds its own key.
     */
    constructor(request: Request) {
        baseAction = request.baseAction
        params = request.params
        dataType = request.dataType
        cachingMode = request.cachingMode
        cachePeriod = request.cachePeriod
        progressMode = request.progressMode
        silentError = request.silentError
        tag = request.tag
    }

    open fun getAction(): String = baseAction

    fun setParams(params: Any?) {
        this.params = params
    }

    fun setCacheMode(mode: Int) {
        cacheMode = mode
    }

    fun setProgressMode(mode: Int) {
        progressMode = mode
    }

    fun setSilentError(silent: Boolean) {
        silentError = silent
    }

    /**
     * True when any bit of mode is set; with the default 3, both sending (1) and receiving (2)
     * report.
     */
    fun hasProgressMode(mode: Int): Boolean = (progressMode and mode) != 0

    /**
     * Hands the progress of a stage (1 sending, 2 receiving) to the callback on the main thread.
     */
    fun reportProgress(stage: Int, progress: Float) {
        val callback = callback ?: return
        if (hasProgressMode(stage)) {
            // Launched on GlobalScope, so the report is not tied to the request's coroutine and
            // may arrive after it ends.
            GlobalScope.launchUI { callback.onProgress(this@Request, progress) }
        }
    }

    abstract fun serializeParams(params: Any?): String?

    abstract fun copy(): Request

    /**
     * Runs before execute(); false stops the request as cancelled.
     */
    open fun beforeExecute(): Boolean = true

    /**
     * Performs the network work; a null result counts as no answer, which fetch() turns into ERROR
     * or an OFFLINE cache read.
     */
    abstract suspend fun <T> execute(): ResponseInfo<T>?

    @Suppress("UNCHECKED_CAST")
    open fun <T> parseResponse(code: Int, obj: Any?, contentType: String?): ResponseInfo<T>? = ResponseInfo(code, obj as T?, contentType)

    /**
     * Parses a received body and, when caching is on and the response succeeded, stores it.
     */
    fun <T> processResponse(code: Int, data: Any?, contentType: String?): ResponseInfo<T>? {
        val response = parseResponse<T>(code, data, contentType)
        if (isCacheEnabled && response?.isSuccess == true) {
            // Only String and Bitmap bodies are stored: strings with an extension taken from the
            // content type, bitmaps as PNG at quality 100, which readCacheData() reads back as a
            // bitmap.
            when (data) {
                is String -> CacheManager.setString(cacheKey, data, cachePeriod, HttpHelper.getExtension(contentType))
                is android.graphics.Bitmap -> CacheManager.setBitmap(cacheKey, data, cachePeriod, android.graphics.Bitmap.CompressFormat.PNG, 100)
            }
        }
        return response
    }

    /**
     * The stored data of this request, or null when there is none.
     */
    open fun readCacheData(): Any? = when (CacheManager.getExtension(cacheKey)) {
        null -> null
        ".png", ".jpg" -> CacheManager.getBitmap(cacheKey)
        else -> CacheManager.getString(cacheKey)
    }

    /**
     * A cached result carries Response.CODE_CACHE and a content type rebuilt from the stored
     * extension, so parseResponse treats it like a network body.
     */
    private fun <T> readCache(): ResponseInfo<T>? {
        val extension = CacheManager.getExtension(cacheKey) ?: return null
        val data = readCacheData() ?: return null
        return parseResponse(Response.CODE_CACHE, data, HttpHelper.getContentType(extension))
    }

    /**
     * A copy that answers from the cache, or null when nothing is stored for this request.
     */
    fun smartCopy(): Request? = if (CacheManager.containsKey(cacheKey)) copy().also { it.cachingMode = Cache.STATIC } else null

    open fun cancel() {
        isCanceled = true
    }

    protected suspend fun enqueue(call: Call, block: (okhttp3.Response) -> Any?): Any? = call.enqueue(block)

    private suspend fun <T> fetch(): ResponseInfo<T> {
        // A cancelled request, or a veto from beforeExecute(), ends before any cache read or
        // network work.
        if (isCanceled || !beforeExecute()) return ResponseInfo(Response.CANCEL_ERROR)
        if (cachingMode == Cache.STATIC) {
            readCache<T>()?.let { return it }
        }
        val response = try {
            execute<T>()
        } catch (e: IOException) {
            // An IOException after cancel() is reported as a cancel rather than a connection
            // error, and is not printed.
            if (isCanceled) return ResponseInfo(Response.CANCEL_ERROR)
            e.printStackTrace()
            ResponseInfo<T>(Response.CONNECTION_ERROR)
        }
        // With no answer (or a 304) an OFFLINE request falls back to its stored copy.
        if (cachingMode == Cache.OFFLINE && (response == null || response.code == Response.CONNECTION_ERROR)) {
            readCache<T>()?.let { return it }
        }
        return response ?: ResponseInfo(Response.ERROR)
    }

    /**
     * Runs the request and reports it: onStart, onPrepare (on the calling thread), then
     * onSuccess or onError and onFinished on the main thread.
     */
    suspend fun <T> call(callback: RequestCallback? = null, type: Type?): ResponseInfo<T> {
        this.callback = callback
        this.dataType = type
        callback?.let { withContext(Dispatchers.Main) { it.onStart(this@Request) } }
        val response: ResponseInfo<T> = try {
            fetch()
        } catch (e: CancellationException) {
            // Coroutine cancellation is rethrown so the caller's scope still cancels; no further
            // callbacks run then.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            // Any other failure, such as a non-IO exception from execute(), becomes ERROR so the
            // callbacks still get a response.
            ResponseInfo(Response.ERROR)
        }
        callback?.let {
            // onPrepare runs on the caller's dispatcher before the switch to Main, so work done
            // there stays off the main thread when call() runs elsewhere.
            it.onPrepare(this, response)
            withContext(Dispatchers.Main) {
                if (response.isSuccess) it.onSuccess(this@Request, response) else it.onError(this@Request, response)
                it.onFinished(this@Request, response)
            }
        }
        return response
    }

    suspend inline fun <reified T> call(callback: RequestCallback? = null): ResponseInfo<T> = call(callback, javaType<T>())
}
