/*
 * Adds set operators that wrap a Bitmap or Drawable in an anonymous CacheData whose byteCount is
 * its bitmap memory, so LruDataCache can weigh the entry. A Drawable must be a BitmapDrawable or a
 * LayerDrawable built only from those, possibly nested; anything else throws before put.
 */
@file:JvmName("LruDataCacheKt")

package com.briletec.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import java.util.Stack

operator fun <T : Any> LruDataCache<T>.set(key: T, value: Bitmap) {
    put(key, object : CacheData {
        override val data: Bitmap = value
        override val byteCount: Int = value.byteCount
    })
}

operator fun <T : Any> LruDataCache<T>.set(key: T, value: Drawable) {
    put(key, object : CacheData {
        override val data: Drawable = value
        // Tried in order: a BitmapDrawable's bitmap, then the summed bitmaps of a LayerDrawable;
        // any other drawable leaves both null and throws.
        override val byteCount: Int = (value as? BitmapDrawable)
            ?.bitmap
            ?.byteCount
            ?: calculateLayerDrawableBytes(value as? LayerDrawable)
            ?: throw IllegalArgumentException("No bitmap found in drawable!")

        // Sums the sizes of all distinct bitmaps found in the (possibly nested) layers
        fun calculateLayerDrawableBytes(layerDrawable: LayerDrawable?): Int? {
            if (layerDrawable == null) return null

            val bitmapSet = HashSet<Bitmap>()

            // An explicit stack walks nested LayerDrawables depth-first without recursion.
            val drawableStack = Stack<LayerDrawable>()
            drawableStack.push(layerDrawable)

            while (drawableStack.isNotEmpty()) {
                val layerDrawable = drawableStack.pop()
                for (i in 0 until layerDrawable.numberOfLayers) {
                    val drawable = layerDrawable.getDrawable(i)
                    if (drawable is LayerDrawable) {
                        drawableStack.push(drawable)
                    } else {
                        if (drawable is BitmapDrawable) {
                            bitmapSet.add(drawable.bitmap)
                        } else {
                            // One unsupported layer aborts the whole put.
                            throw IllegalArgumentException("Element by index $i is not LayerDrawable or BitmapDrawable!")
                        }
                    }
                }
            }

            // E.g. layers [A, nested [A, B]] with A at 4000 bytes and B at 1000 give 5000, since A
            // is stored once.
            var byteCount = 0
            bitmapSet.forEach { bitmap -> byteCount += bitmap.byteCount }
            return byteCount
        }
    })
}
