/*
 * Writes params as a multipart/form-data body and predicts its length. write() and sizeOf() walk
 * the same parts() list and build the same header() for each part, so the length from sizeOf()
 * matches the bytes write() sends only while the two stay in step. Each part is a boundary line, a
 * Content-Disposition header (plus a filename and content type for Uri, File and ByteArray
 * values), a blank line, the value and a CRLF. A closing boundary ends the body.
 */
package com.briletec.requests.serializers

import android.net.Uri
import android.provider.OpenableColumns
import com.briletec.requests.http.HttpHelper
import com.briletec.utils.FileUtils
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.Utils
import java.io.File
import java.io.InputStream
import java.io.OutputStream

//***************************************************************************************************************
//* Multipart Serializer
//***************************************************************************************************************
/**
 * Writes params as a multipart/form-data body with HttpHelper.MULTIPART_BOUNDARY. Uri, File and
 * ByteArray values become file parts; any other value is written as text.
 */
class MultipartSerializer(private val stream: OutputStream) {

    /**
     * Parts go out in the order buildMap gives them; the stream is flushed but not closed here.
     */
    fun write(params: Any?) {
        parts(params).forEach { (key, value) ->
            stream.write(header(key, value).toByteArray())
            // Uri content is read through the content resolver, File content from disk, a
            // ByteArray as it is, and any other value as the bytes of its toString().
            when (value) {
                is Uri -> FileUtils.copyStream(open(value), stream, false)
                is File -> FileUtils.copyStream(value.inputStream(), stream, false)
                is ByteArray -> stream.write(value)
                else -> stream.write(value.toString().toByteArray())
            }
            // The CRLF after each value separates it from the next boundary line.
            stream.write(CRLF.toByteArray())
        }
        stream.write("--${HttpHelper.MULTIPART_BOUNDARY}--$CRLF".toByteArray())
        stream.flush()
    }

    companion object {
        private const val CRLF = "\r\n"

        // Null values (which buildMap holds as bare Object placeholders) are left out.
        private fun parts(params: Any?): List<Pair<String, Any>> =
            ReflectionUtils.buildMap(params, FormFieldsStrategy(true))?.toList()
                ?.filter { (_, value) -> @Suppress("SENSELESS_COMPARISON") (value != null && value.javaClass != Any::class.java) }
                ?: emptyList()

        private fun open(uri: Uri): InputStream? = Utils.context.contentResolver.openInputStream(uri)

        /**
         * A non-null name marks a file part; a Uri uses its display name, then its last path
         * segment, then "file".
         */
        private fun fileName(value: Any): String? = when (value) {
            is Uri -> Utils.context.contentResolver.query(value, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: value.lastPathSegment ?: "file"
            is File -> value.name
            is ByteArray -> "file"
            else -> null
        }

        private fun header(key: String, value: Any): String {
            val sb = StringBuilder("--${HttpHelper.MULTIPART_BOUNDARY}$CRLF")
            sb.append("Content-Disposition: form-data; name=\"$key\"")
            val fileName = fileName(value)
            if (fileName != null) {
                // Only Uri parts can get a resolved content type; File and ByteArray parts, and
                // Uris the resolver has no type for, use HttpHelper.CT_BINARY.
                val type = (value as? Uri)?.let { Utils.context.contentResolver.getType(it) } ?: HttpHelper.CT_BINARY
                sb.append("; filename=\"$fileName\"$CRLF${HttpHelper.CONTENT_TYPE_KEY}: $type")
            }
            // The empty line ends the headers, so a text part is its boundary line, its
            // Content-Disposition line and a blank line before the value.
            return sb.append(CRLF).append(CRLF).toString()
        }

        /**
         * Length of the body write(params) makes, or -1 when a part's size is unknown.
         */
        fun sizeOf(params: Any): Long {
            var size = 0L
            parts(params).forEach { (key, value) ->
                val length = when (value) {
                    is Uri -> Utils.contentSize(Utils.context, value)
                    is File -> value.length()
                    is ByteArray -> value.size.toLong()
                    else -> value.toString().toByteArray().size.toLong()
                }
                // One part of unknown length makes the whole size unknown; this return leaves
                // sizeOf itself, not just the forEach.
                if (length < 0) return -1L
                // Each part adds its header bytes, its value length and the trailing CRLF, the
                // same pieces write() sends.
                size += header(key, value).toByteArray().size + length + CRLF.length
            }
            // Adds the closing boundary line that write() sends last.
            return size + "--${HttpHelper.MULTIPART_BOUNDARY}--$CRLF".length
        }
    }
}
