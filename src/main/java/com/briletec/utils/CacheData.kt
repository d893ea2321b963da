/*
 * CacheManager casts data back to a Bitmap when it reads its memory cache.
 */
package com.briletec.utils

/**
 * Entry of an LruDataCache: the value and the bytes it takes.
 */
interface CacheData {
    val data: Any
    val byteCount: Int
}
