/*
 * Counts bytes as they pass through the read methods and reports the fraction of total read to the
 * request as progress with code 2. Reports are spaced at least 1% apart. create uses this class
 * only when total is known (not -1) and progress is wanted; otherwise it returns a plain
 * CancelableInputStream.
 */
package com.briletec.requests

import java.io.InputStream
import kotlin.math.min

class ProgressInputStream private constructor(
    ins: InputStream,
    private val total: Long,
    private val request: Request,
    onError: ((Throwable)->Unit)? = null
)
    : CancelableInputStream(ins, onError) {
    private var bytesRead: Long = 0
    private var lastReported = -1f

    private fun addBytes(bytesCount: Int) {
        // Array reads return -1 at end of stream, so skipping non-positive counts keeps bytesRead
        // from shrinking.
        if(bytesCount <= 0) return

        bytesRead += bytesCount

        val percent = bytesRead.toFloat() / total

        // lastReported starts at -1, so the first counted read always reports. With total 1000, a
        // first read of 4 bytes reports 0.004, and the next report needs 14 bytes read in all.
        if(percent - lastReported >= 0.01f) { // report once per 1%
            lastReported = percent
            // The value is clamped because more bytes than the declared total would push the
            // fraction above 1.
            request.reportProgress(2, min(percent, 1f))
        }
    }

    override fun read(): Int {
        val result = super.read()
        addBytes(1)
        return result
    }

    override fun read(b: ByteArray): Int {
        val result = super.read(b)
        addBytes(result)
        return result
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val result = super.read(b, off, len)
        addBytes(result)
        return result
    }

    companion object {
        fun create(ins: InputStream, total: Long, publishProgress: Boolean, request: Request, onError: ((Throwable)->Unit)? = null) : CancelableInputStream {
            return if(total != -1L && publishProgress)
                ProgressInputStream(ins, total, request, onError)
            else CancelableInputStream(ins, onError)
        }
    }
}
