package com.dordatec.gulfstream.models.devices.manager

import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.CacheManager
import com.briletec.utils.FileUtils
import com.briletec.utils.ReflectionUtils
import java.io.File
import java.io.IOException
import java.io.StringReader

object HoneywellCacheUtils {

    fun hasCache(agreementId: Int, panelId: Int, key: String): Boolean {
        val file: File? = CacheManager.getFile(buildKey(key, agreementId, panelId))
        return file != null && file.exists()
    }

    /**
     * Reads an object from a file
     * @param agreementId honeywell user agreement id
     * @param panelId honeywell panel id
     * @param key holds the key value for the cache key
     * @return either an instance of [T] or null
     */
    inline fun <reified T> readCache(agreementId: Int, panelId: Int, key: String): T? {
        val file: File? = CacheManager.getFile(buildKey(key, agreementId, panelId))
        var result: T? = null
        if (file != null && file.exists()) {
            val jsonSerializer = Serializer[JsonSerializer::class]
            if (jsonSerializer != null) {
                val data = FileUtils.readFile(file)
                if (data != null) {
                    // The anonymous TypeReference subclass keeps the full reified type, generic
                    // arguments included, so the serializer can rebuild collections rather than
                    // raw types.
                    result = jsonSerializer.read(StringReader(data), object : ReflectionUtils.TypeReference<T>() {}.superType)
                }
            }
        }
        // Stays null when the file is absent, no JSON serializer is registered, or the file yields
        // no text.
        return result
    }

    /**
     * Removes object cache for the given params
     * @param agreementId honeywell user agreement id
     * @param panelId honeywell panel id
     * @param key holds the key value for the cache key
     */
    fun removeCache(agreementId: Int, panelId: Int, key: String) {
        CacheManager.removeData(buildKey(key, agreementId, panelId))
    }

    /**
     * Writes a generic object into a file
     * @param data object to write
     * @param agreementId honeywell user agreement id
     * @param panelId honeywell panel id
     * @param key holds the key value for the cache key
     */
    fun writeCache(data: Any, agreementId: Int, panelId: Int, key: String) {
        try {
            // Lifetime is ten years in milliseconds. The 365L turns the product into Long before
            // it would exceed Int range (86,400,000 × 3650 = 315,360,000,000).
            val file = CacheManager.createEmptyFile(buildKey(key, agreementId, panelId), (1000 * 60 * 60 * 24 * 365L * 10L/*10 YEARS*/), ".cache")
            if (file != null) {
                if (!file.exists()) {
                    file.createNewFile()
                }
                val serializer = Serializer[JsonSerializer::class]
                if (serializer != null) {
                    val result = serializer.write(data)
                    if (result != null) {
                        FileUtils.writeFile(file, result)
                    }
                }
            }
        } catch (ex: IOException) {
            // IO failures are only logged, so writing the cache is best effort and never throws to
            // the caller.
            ex.printStackTrace()
        }
    }

    /**
     * Key is the prefix followed by agreement id, a dash and panel id, e.g. "status", 12, 3 gives
     * "status12-3".
     */
    fun buildKey(key: String, agreementId: Int, panelId: Int) = key + agreementId + "-" + panelId
}
