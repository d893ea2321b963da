/*
 * Downloads the response body of a GET request into exactly one destination: a cache file, a given
 * File, or a caller-supplied stream. beforeExecute rejects configurations with more than one
 * destination. execute then picks the destination stream, builds the call and enqueues readBody,
 * which copies the body with progress reporting and closes the stream. parseResponse reports
 * either the cache file or the file it is handed.
 */
package com.briletec.requests.http

import com.briletec.requests.ProgressInputStream
import com.briletec.requests.ResponseInfo
import com.briletec.utils.CacheManager
import com.briletec.utils.FileUtils
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.BufferedOutputStream
import java.io.File
import java.io.OutputStream

open class HttpFileRequest : HttpRequest {

    var stream: OutputStream? = null
        set(stream) {
            field = if (field != null && field !is BufferedOutputStream && stream != null) {
                BufferedOutputStream(stream)
            } else stream
        }
    var file: File? = null

    constructor(action: String) : super(action)

    /**
     * The copy shares the very same stream and File objects, not duplicates of them.
     */
    constructor(request: HttpFileRequest) : super(request) {
        stream = request.stream
        file = request.file
    }

    override fun beforeExecute(): Boolean {
        // Zero destinations passes this check, but execute then returns null.
        var destinations = 0
        if (isCacheEnabled) {
            ++destinations
        }
        if (file != null) {
            ++destinations
        }
        if (stream != null) {
            ++destinations
        }
        if (destinations > 1) {
            throw IllegalArgumentException("HttpFileRequest does not support multiple destinations")
        }
        return super.beforeExecute()
    }

    override suspend fun <T> execute(): ResponseInfo<T>? {
        val cacheStream = if (isCacheEnabled) {
            // If the cache file cannot be created, the result is a ResponseInfo with code -1
            // instead of null.
            val emptyFile = CacheManager.createEmptyFile(cacheKey, cachePeriod, ".cache") ?: return ResponseInfo(-1)
            FileUtils.outputStream(emptyFile)
        } else null
        // Priority is cache, then file, then stream, which only matters if beforeExecute was
        // bypassed.
        val destinationStream: OutputStream? = cacheStream ?: file?.let { FileUtils.outputStream(it) } ?: stream

        if (destinationStream == null) {
            return null
        }

        val call = HttpHelper.call(action, "GET", null, headers, readTimeout, writeTimeout)
        this.call = call

        @Suppress("UNCHECKED_CAST")
        return enqueue(call) { readBody<T>(it, destinationStream) } as? ResponseInfo<T>
    }

    private fun <T> readBody(response: Response, stream: OutputStream): ResponseInfo<T>? {
        var info: ResponseInfo<T>? = null
        var body: ResponseBody? = null
        try {
            body = response.body()
            // For an unsuccessful response, info stays null, and the body and stream are still
            // closed in the finally block.
            if (response.isSuccessful) {
                if (body != null && FileUtils.copyStream(ProgressInputStream.create(body.byteStream(),
                                body.contentLength(), hasProgressMode(2), this), stream, false)) {
                    // The code is always reported as 200, whatever successful status the server
                    // actually sent.
                    info = processResponse(200, null, HttpHelper.getContentType(body.contentType()))
                    info?.headers = response.headers().toMultimap()
                } else {
                    // Only the given File is deleted after a failed copy, not a cache file.
                    file?.delete()
                }
            }
        } finally {
            body?.close()
            // The destination is closed even when it is a caller-supplied stream, so it cannot be
            // reused afterwards.
            FileUtils.close(stream)
        }
        return info
    }

    /**
     * Always supplies no cached data.
     */
    override fun readCacheData(): Any? = null

    override fun copy(): HttpFileRequest = HttpFileRequest(this)

    override fun <T> parseResponse(code: Int, tmpFile: Any?, contentType: String?): ResponseInfo<T> {
        // When cache is enabled, the file is looked up by cacheKey and tmpFile is ignored.
        val resultFile = if (isCacheEnabled) CacheManager.getFile(cacheKey) else tmpFile

        @Suppress("UNCHECKED_CAST")
        return ResponseInfo(code, resultFile, contentType) as ResponseInfo<T>
    }
}
