/*
 * Wraps an InputStream and forwards every call to it. Read failures are passed to the optional
 * onError callback and then rethrown, so a caller can watch them without swallowing them. All
 * other operations delegate without the callback.
 */
package com.briletec.requests

import java.io.InputStream

open class CancelableInputStream(ins: InputStream, private val onError: ((Throwable) -> Unit)?) : InputStream() {
    private val source = ins

    override fun available(): Int {
        return source.available()
    }

    override fun close() {
        source.close()
    }

    override fun mark(readlimit: Int) {
        source.mark(readlimit)
    }

    override fun markSupported(): Boolean {
        return source.markSupported()
    }

    override fun read(): Int {
        try {
            return source.read()
        } catch (t: Throwable) {
            // The callback runs before the rethrow, so it sees the failure while the caller still
            // gets the original throwable. A null callback only rethrows.
            onError?.invoke(t)
            throw t
        }
    }

    override fun read(b: ByteArray): Int {
        try {
            return source.read(b)
        } catch (t: Throwable) {
            onError?.invoke(t)
            throw t
        }
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        try {
            return source.read(b, off, len)
        } catch (t: Throwable) {
            onError?.invoke(t)
            throw t
        }
    }

    @Synchronized
    override fun reset() {
        source.reset()
    }

    override fun skip(byteCount: Long): Long {
        return source.skip(byteCount)
    }
}
