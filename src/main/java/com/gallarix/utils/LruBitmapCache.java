package com.gallarix.utils;

import android.graphics.Bitmap;
import android.os.Build;

import androidx.collection.LruCache;

/**
 * Bitmap LRU cache whose capacity and entry sizes are both counted in kilobytes.
 */
public class LruBitmapCache<K> extends LruCache<K, Bitmap> {

	/**
	 * Default cache size as a fraction of the maximum heap size
	 */
	public static final float DEFAULT_FACTOR = 0.25f;

	public LruBitmapCache() {
		this(DEFAULT_FACTOR);
	}

	public LruBitmapCache(float factor) {
		// Cache limit is the given fraction of the maximum heap size of the app
		this((long)(Runtime.getRuntime().maxMemory() * factor));
	}

	public LruBitmapCache(long maxBytes) {
		// Limit is given in bytes, sizes are counted in kilobytes
		super((int)(maxBytes / 1024));
	}

	@Override
	protected int sizeOf(K key, Bitmap value) {
		// Integer division rounds down, so a bitmap under 1024 bytes counts as zero and takes no
		// capacity.
		return getBitmapSize(value) / 1024;
	}

	public static int getBitmapSize(Bitmap bitmap) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			return bitmap.getByteCount();
		} else {
			// Fallback for API levels before getByteCount existed.
			return bitmap.getRowBytes() * bitmap.getHeight();
		}
	}
}
