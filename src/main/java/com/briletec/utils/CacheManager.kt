/*
 * Maps each key to one file in the cache folder plus a preferences record of the form
 * "expiry|extension". Reads go through getFile, which drops both the record and the file once the
 * expiry has passed or the file is gone, so every getter and containsKey may delete. Writers call
 * createEmptyFile first, then fill the file, and undo the entry with removeData if writing fails.
 * The @Synchronized methods lock this object, but the file contents are written outside that lock.
 */
package com.briletec.utils

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/**
 * Disk cache of strings, files and bitmaps by key. Each entry keeps its extension and the time it
 * expires; an expired entry is removed when it is next read. Bitmaps also go through a memory cache.
 */
object CacheManager {

    /**
     * Keyed like the disk entries; setBitmap and getBitmap fill it, but removeData does not clear
     * it, so getBitmap confirms the disk entry before trusting memory.
     */
    val bitmapCache = LruDataCache<String>()

    /**
     * Recomputed on each access, so the folder is recreated if it was cleared.
     */
    private val folder: File
        get() = File(Utils.context.cacheDir, "data").apply { mkdirs() }

    private val entries: SharedPreferences
        get() = Utils.context.getSharedPreferences("com.briletec.utils.CacheManager", Context.MODE_PRIVATE)

    /**
     * Every character outside letters, digits, dot, underscore and hyphen becomes an underscore,
     * e.g. key "a/b" with ".txt" gives "a_b.txt".
     */
    private fun fileName(key: String, extension: String) = key.replace(Regex("[^A-Za-z0-9._-]"), "_") + extension

    /**
     * Extension of the entry, or null when there is none.
     */
    fun getExtension(key: String): String? = entries.getString(key, null)?.substringAfter('|')

    /**
     * A record without a parsable time yields 0, which getFile treats as expired.
     */
    private fun getExpiry(key: String): Long = entries.getString(key, null)?.substringBefore('|')?.toLongOrNull() ?: 0L

    /**
     * The entry's file, or null when there is no entry or it expired.
     */
    @Synchronized
    fun getFile(key: String): File? {
        val extension = getExtension(key) ?: return null
        val file = File(folder, fileName(key, extension))
        // An entry stored as "61000|.txt" and read at time 61001 is past its expiry, so its record
        // and file are dropped.
        if (getExpiry(key) < System.currentTimeMillis() || !file.exists()) {
            removeData(key)
            return null
        }
        return file
    }

    fun containsKey(key: String): Boolean = getFile(key) != null

    /**
     * Drops the old entry and registers a new one for periodMillis; returns its (not yet created) file.
     */
    @Synchronized
    fun createEmptyFile(key: String, periodMillis: Long, extension: String): File? {
        // Deletes the previous file first, since it may have a different extension and so a
        // different name.
        removeData(key)
        val file = File(folder, fileName(key, extension))
        // Expiry comes first, then the extension, e.g. period 60000 at time 1000 with ".txt"
        // stores "61000|.txt".
        entries.edit().putString(key, "${System.currentTimeMillis() + periodMillis}|$extension").apply()
        return file
    }

    @Synchronized
    fun removeData(key: String) {
        // The extension is read before the record goes, because the file name depends on it.
        getExtension(key)?.let { File(folder, fileName(key, it)).delete() }
        entries.edit().remove(key).apply()
    }

    fun setString(key: String, value: String, periodMillis: Long, extension: String) {
        val file = createEmptyFile(key, periodMillis, extension) ?: return
        // A failed write removes the half-made entry, so later reads return null.
        if (!FileUtils.writeFile(file, value)) removeData(key)
    }

    fun getString(key: String): String? = getFile(key)?.let { FileUtils.readFile(it) }

    fun setBitmap(key: String, bitmap: Bitmap, periodMillis: Long, format: Bitmap.CompressFormat, quality: Int) {
        val file = createEmptyFile(key, periodMillis, if (format == Bitmap.CompressFormat.JPEG) ".jpg" else ".png") ?: return
        val saved = try {
            FileUtils.outputStream(file).use { bitmap.compress(format, quality, it) }
        } catch (e: Exception) {
            false
        }
        // Only a compressed file counts; compress returning false or throwing removes the entry,
        // otherwise the memory cache gets the bitmap too.
        if (!saved) removeData(key) else bitmapCache[key] = bitmap
    }

    /**
     * The bitmap from memory, else decoded from its file (and then kept in memory).
     */
    fun getBitmap(key: String): Bitmap? {
        // getFile runs first so that an expired entry is purged even while memory still holds its
        // bitmap.
        val file = getFile(key) ?: return null
        (bitmapCache.get(key)?.data as? Bitmap)?.let { return it }
        // A file that fails to decode yields null and leaves memory unchanged.
        return BitmapFactory.decodeFile(file.path)?.also { bitmapCache[key] = it }
    }

    /**
     * When the entry was written, or 0 when there is none.
     */
    fun getLastModified(key: String): Long = getFile(key)?.lastModified() ?: 0L
}
