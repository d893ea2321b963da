/*
 * Small blocking I/O helpers over java.io: whole-file text and byte reads and writes, stream
 * copying and quiet closing. The file helpers and copyStream report failures as null or false
 * instead of throwing, while the stream, reader and writer helpers let IOException through.
 */
package com.briletec.utils

import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.Writer

object FileUtils {

    /**
     * The file's text, or null when it can't be read.
     */
    @JvmStatic
    fun readFile(file: File): String? = try {
        // Decodes as UTF-8; only an IOException becomes null.
        file.readText()
    } catch (e: IOException) {
        null
    }

    @JvmStatic
    fun writeFile(file: File, text: String): Boolean = writeFile(file, text.toByteArray())

    @JvmStatic
    fun writeFile(file: File, bytes: ByteArray): Boolean = try {
        // Overwrites any existing content; use closes the stream even when write throws.
        outputStream(file).use { it.write(bytes) }
        true
    } catch (e: IOException) {
        e.printStackTrace()
        false
    }

    /**
     * Opens the file for writing, creating its folders first.
     */
    @JvmStatic
    fun outputStream(file: File): OutputStream {
        // The result of mkdirs is not checked; FileOutputStream then throws if the folder is still
        // missing.
        file.parentFile?.mkdirs()
        return FileOutputStream(file)
    }

    /**
     * Copies input to output; false when the copy failed. Both streams are closed when close is set.
     */
    @JvmStatic
    @JvmOverloads
    fun copyStream(input: InputStream?, output: OutputStream?, close: Boolean = true): Boolean {
        // Null streams return false without closing either one.
        if (input == null || output == null) return false
        return try {
            input.copyTo(output)
            output.flush()
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        } finally {
            // Runs after success and failure alike, so both streams are closed even when the copy
            // threw.
            if (close) {
                close(input)
                close(output)
            }
        }
    }

    @JvmStatic
    fun readStream(input: InputStream): String = input.bufferedReader().use { it.readText() }

    @JvmStatic
    fun writeStream(output: OutputStream, text: String) {
        output.write(text.toByteArray())
        output.flush()
    }

    @JvmStatic
    fun read(reader: Reader): String = reader.readText()

    @JvmStatic
    fun write(writer: Writer, text: String?) {
        // A null text writes nothing but still flushes.
        writer.write(text ?: "")
        writer.flush()
    }

    @JvmStatic
    fun close(closeable: Closeable?) {
        // Close errors are swallowed so that callers in finally blocks don't throw.
        try {
            closeable?.close()
        } catch (ignore: IOException) {
        }
    }
}
