/*
 * Loads a bitmap into an ImageViewEx from an HttpImageRequest. It uses the in-memory bitmap cache
 * when the view's cache mode allows, and otherwise runs the request on the IO dispatcher. The
 * setImage extensions keep one loader per view in a view tag, store the request and callback on
 * it, and then post startTask. When the view detaches, the running task is cancelled, and when it
 * reattaches, setImageRunnable is re-posted so an interrupted load starts again. Each startTask
 * first calls cancelCurrentTask, so a new load drops the previous one.
 */
package com.briletec.requests.ui

import android.graphics.Bitmap
import android.view.View
import com.briletec.requests.Request
import com.briletec.requests.ResponseInfo
import com.briletec.requests.callbacks.RequestCallback
import com.briletec.requests.data.Cache
import com.briletec.requests.http.HttpImageRequest
import com.briletec.ui.controls.ImageViewEx
import com.briletec.utils.CacheManager
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.launchHere
import com.briletec.utils.set
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import com.briletec.requests.R

class ImageLoader(val imageView: ImageViewEx) {

    var request: HttpImageRequest? = null
    var loadCallback: RequestCallback? = null
    /**
     * Deferred for the current download. Each startTask replaces it and cancelCurrentTask clears
     * it.
     */
    private var task: Deferred<Bitmap?>? = null

    /**
     * Set when a detach cut a load short, and used on reattach to restart it.
     */
    private var loadPending = false
    /**
     * When true, the next setImage clears the drawable before loading. A detach sets it back to
     * true.
     */
    var showHolderAfterSetImage = true

    init {
        imageView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (loadPending) {
                    v?.post(setImageRunnable)
                    loadPending = false
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                // This is true only if a task was still running and got cancelled, so a load that
                // already finished is not repeated on reattach.
                loadPending = cancelCurrentTask()
                showHolderAfterSetImage = true
            }
        })
    }

    private val defaultCallback = object : RequestCallback {

        override fun onProgress(r: Request?, progress: Float) {
            imageView.updateProgress(progress)
        }
    }

    /**
     * Returns true only when the bitmap is in memory and the view allows memory caching. A hit
     * sets the image without animation and calls onStart, onFinished and onSuccess with a null
     * request and a 200 ResponseInfo.
     */
    private fun fromCache(cacheKey: String): Boolean {
        val bitmap: Bitmap? = CacheManager.bitmapCache.get(cacheKey)?.data as? Bitmap

        // 0x20: in-memory cache flag of the image view
        if ((imageView.cacheMode and 0x20) > 0 && bitmap != null) {
            (loadCallback ?: defaultCallback).onStart(null)
            imageView.setImageBitmap(bitmap, false)
            val r = ResponseInfo(200, bitmap)
            (loadCallback ?: defaultCallback).onFinished(null, r)
            (loadCallback ?: defaultCallback).onSuccess(null, r)
            return true
        }

        return false
    }

    private fun toCache(cacheKey: String, bitmap: Bitmap) {
        if ((imageView.cacheMode and 0x20) > 0) {
            CacheManager.bitmapCache[cacheKey] = bitmap
        }
    }

    /**
     * Goes back through setImage, so the request and callback are applied again before startTask
     * is posted.
     */
    private val setImageRunnable = Runnable {
        if (request != null) setImage(imageView, request, loadCallback ?: defaultCallback)
    }

    fun cancelCurrentTask(): Boolean {
        loadPending = false
        imageView.removeCallbacks(setImageRunnable)
        task?.cancel()
        // This is false when there was no task or when it had already completed before cancel.
        val cancelled = task?.isCancelled ?: false
        task = null
        return cancelled
    }

    fun startTask() = GlobalScope.launchHere {
        val r: HttpImageRequest = request ?: return@launchHere

        cancelCurrentTask()

        // Sizes the request to the view only when it is not yet scaled and layout has given
        // non-zero width and height.
        if (imageView.autoSize && !r.isScaled && imageView.width > 0 && imageView.height > 0) {
            r.setSize(imageView.width, imageView.height)
        }

        var cachePeriod = 0L

        // 0x10: cache on disk for the view's cache period (in days)
        if ((imageView.cacheMode and 0x10) > 0) {
            // Converts days to milliseconds, for example a period of 7 gives 604800000.
            cachePeriod = imageView.cachePeriod * 86400000L
        }

        // A cache period already set on the request takes precedence over the view's disk-cache
        // settings.
        if (r.cachePeriod <= 0 && cachePeriod > 0) {
            r.cachingMode = Cache.STATIC
            r.cachePeriod = cachePeriod
        }

        if (imageView.progressType == 2) {
            r.progressMode = 2
        }

        if (fromCache(r.cacheKey)) return@launchHere

        imageView.startProgress()

        task = GlobalScope.async(Dispatchers.IO) {
            r.call<Bitmap>(loadCallback ?: defaultCallback, object : ReflectionUtils.TypeReference<Bitmap>() {}.superType).data
        }

        // This is read before the download result is stored, so animation is chosen only when
        // CacheManager has no entry for the key at that point.
        val animate = !CacheManager.containsKey(r.cacheKey)
        val bitmap: Bitmap? = task?.await()

        // A null result stops the progress indicator and leaves the image unchanged.
        if (bitmap != null) {
            toCache(r.cacheKey, bitmap)
            imageView.setImageBitmap(bitmap, animate)
        } else {
            imageView.stopProgress()
        }
    }
}

fun ImageViewEx.setImage(request: HttpImageRequest?,
                         callback: RequestCallback? = null) {
    // Reuses the loader stored in the view tag, so each call replaces the request and callback on
    // that same loader.
    val loader = (getTag(R.id.image_loader_tag) as? ImageLoader) ?: ImageLoader(this)
    setTag(R.id.image_loader_tag, loader)
    loader.request = request
    loader.loadCallback = callback

    if (loader.showHolderAfterSetImage) {
        loader.showHolderAfterSetImage = false
        setImageDrawable(null)
    }

    when {
        // A null request cancels any pending load. Otherwise startTask runs once the view's
        // message queue reaches the posted action, which gives layout a chance to set the size
        // used by autoSize.
        request == null -> loader.cancelCurrentTask()
        else -> post { loader.startTask() }
    }
}

fun ImageViewEx.setImage(resId: Int?,
                         callback: RequestCallback? = null) {
    // A null id, or an id of zero or below, becomes a null request, which cancels loading.
    setImage(if (resId != null && resId > 0) HttpImageRequest(resId) else null, callback)
}

fun ImageViewEx.setImage(uri: String?,
                         callback: RequestCallback? = null) {
    // A null or empty uri becomes a null request in the same way.
    setImage(if (!uri.isNullOrEmpty()) HttpImageRequest(uri) else null, callback)
}

@JvmName("setImageOf")
fun setImage(view: ImageViewEx, request: HttpImageRequest?, callback: RequestCallback? = null) = view.setImage(request, callback)
