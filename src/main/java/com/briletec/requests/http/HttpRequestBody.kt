/*
 * Writes a request's parameters as an OkHttp request body, reporting progress through a wrapping
 * output stream. The content type is parsed from the request's own content-type string. writeTo
 * picks one of three paths. When the content type equals the fixed multipart string exactly, the
 * parameters are streamed through MultipartSerializer. Any other non-GET method writes the
 * pre-serialized parameters. A GET without that multipart type writes nothing. Every failure
 * leaves writeTo as an IOException.
 */
package com.briletec.requests.http

import com.briletec.requests.ProgressOutputStream
import com.briletec.requests.serializers.MultipartSerializer
import com.briletec.utils.FileUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.IOException

//***************************************************************************************************************
//* HTTP Request Body
//***************************************************************************************************************
class HttpRequestBody(
    private val request: HttpRequest
) : RequestBody() {

    override fun contentType(): MediaType? {
        return MediaType.parse(request.contentType)
    }

    override fun writeTo(sink: BufferedSink) {
        try {
            when {
                // The match is an exact string comparison, so a multipart type with any other
                // boundary or extra parameters falls through to the plain branch.
                request.contentType == "multipart/form-data; boundary=731585a800ab43229f520cdc49452eb3" -> {
                    // The progress total is MultipartSerializer.sizeOf(params), or 0 when params
                    // is null.
                    ProgressOutputStream.create(sink.outputStream(), request.params?.let { params -> MultipartSerializer.sizeOf(params) } ?: 0L, request.hasProgressMode(1), request).run { MultipartSerializer(this).write(request.params) }
                }
                request.httpMethod != "GET" -> {
                    // When serializedParams is null, no bytes are written and the body is empty.
                    request.serializedParams?.let { write ->
                        ProgressOutputStream.create(sink.outputStream(), write.length.toLong(), request.hasProgressMode(1), request).run { FileUtils.writeStream(this, write) }
                    }
                }
            }
        } catch(ex: IOException) {
            // IOExceptions are rethrown unchanged so OkHttp sees the original error.
            throw ex
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
            // Any other throwable is printed and wrapped, because writeTo may only throw
            // IOException.
            throw IOException(ignore)
        }
    }
}
