/*
 * Wraps an OutputStream so that each write adds its byte count and reports the written fraction of
 * total to the request as progress with code 1. Reports are spaced at least 1% apart. create
 * returns the given stream untouched when total is -1 or progress is off.
 */
package com.briletec.requests

import java.io.OutputStream
import kotlin.math.min

class ProgressOutputStream private constructor(
    os: OutputStream,
    private val total: Long,
    private val request: Request) : OutputStream() {

    private val stream = os
    private var bytesWritten: Long = 0
    private var lastReported = -1f

    private fun addBytes(bytesCount: Int) {
        // Bytes are counted only after the underlying write returns, so a write that throws is
        // never counted.
        bytesWritten += bytesCount
        val percent = bytesWritten.toFloat() / total
        // With total 200, a first 1-byte write reports 0.005 because lastReported starts at -1.
        // The next report comes once 3 bytes are written (0.015).
        if(percent - lastReported >= 0.01f) { // report once per 1%
            lastReported = percent
            request.reportProgress(1, min(percent, 1f))
        }
    }

    override fun close() {
        stream.close()
    }

    override fun flush() {
        stream.flush()
    }

    override fun write(oneByte: Int) {
        stream.write(oneByte)
        addBytes(1)
    }

    override fun write(b: ByteArray) {
        stream.write(b)
        addBytes(b.size)
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        stream.write(b, off, len)
        addBytes(len)
    }

    companion object {
        /**
         * The return type is OutputStream because the passthrough branch hands back os itself.
         */
        fun create(os: OutputStream, total: Long, publishProgress: Boolean, request: Request) : OutputStream {
            return if(total != -1L && publishProgress)
                ProgressOutputStream(os, total, request)
            else os
        }
    }
}
