/*
 * An LRU cache of CacheData whose budget and entry sizes are both counted in kilobytes; by default
 * the budget is a quarter of the maximum heap.
 */
package com.briletec.utils

import androidx.collection.LruCache

class LruDataCache<K : Any> : LruCache<K, CacheData> {
    constructor(factor: Float = DEFAULT_FACTOR) : this((Runtime.getRuntime().maxMemory() * factor).toLong())
    /**
     * maxSize arrives in bytes and is divided by 1024 to match sizeOf.
     */
    constructor(maxSize: Long) : super((maxSize / 1024).toInt())

    inline fun <reified T> getData(key: K): T? = get(key)?.data as T?
    operator fun set(key: K, value: CacheData) {
        put(key, value)
    }

    override fun sizeOf(key: K, value: CacheData): Int = value.byteCount / 1024

    companion object {
        const val DEFAULT_FACTOR = 0.25f
    }
}
