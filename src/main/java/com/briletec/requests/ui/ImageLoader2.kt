/*
 * Loads a bitmap from an HttpImageRequest into an AppCompatImageView, showing a placeholder while
 * loading and an error drawable on failure. startLoadAsync copies the loader's cache and progress
 * settings onto the request and cancels any earlier load. It then launches a coroutine in the
 * activity's lifecycle scope, which sizes the request and runs either simpleLoad or smartLoad.
 * Both end in processRequest, which does the network call on the IO dispatcher, and then
 * processResult, which fills the memory cache and fades the bitmap in. The fields job, preRequest,
 * hasImage and transition carry state between these steps. The attach listener cancels work on
 * detach and restarts it on reattach.
 */
package com.briletec.requests.ui

import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

import com.briletec.requests.Request
import com.briletec.requests.ResponseInfo
import com.briletec.requests.callbacks.RequestCallback
import com.briletec.requests.data.Cache
import com.briletec.requests.http.HttpImageRequest
import com.briletec.ui.controls.ProgressDrawable
import com.briletec.ui.utils.SmoothDrawableTransition
import com.briletec.ui.utils.awaitPost
import com.briletec.ui.utils.tint
import com.briletec.utils.CacheManager
import com.briletec.utils.asActivity
import com.briletec.utils.launchUI
import com.briletec.utils.set

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class ImageLoader2(val imageView: AppCompatImageView) {
    var request: HttpImageRequest? = null
    var placeHolder: Drawable? = null
    var placeHolderScaleType = ImageView.ScaleType.FIT_CENTER
    var imageScaleType = ImageView.ScaleType.CENTER_CROP
    var imageTint: Int? = null
    var errorHolder: Drawable? = null
    var errorHolderScaleType = ImageView.ScaleType.FIT_CENTER

    var autoSize = false
    var cachingMode = Cache.NONE
    /**
     * Ten years in milliseconds; setupCacheMode only applies it when the request has no positive
     * cachePeriod of its own.
     */
    var cachePeriodMillis = TimeUnit.DAYS.toMillis(10 * 365L)
    var cacheDynamic = false
    var cacheSmart = false
    var cacheInMemory = true
    var animDuration = 200

    var progressMode = IndicatorMode.NONE
    var callback: RequestCallback? = null
    private val defaultCallback = object : RequestCallback {
        override fun onProgress(request: Request?, progress: Float) {
            // Drops progress from any request other than the current one, such as a stale load.
            if (request != this@ImageLoader2.request) return
            (imageView.drawable as? ProgressDrawable)?.stop()
            (imageView.drawable as? ProgressDrawable)?.progress = progress
        }
    }

    private var job: Job? = null
    /**
     * Request of the running job; startLoadAsync compares its cacheKey to avoid restarting an
     * identical load.
     */
    private var preRequest: HttpImageRequest? = null
    private var transition: SmoothDrawableTransition? = null
    /**
     * Decides whether a new bitmap fades in from the current drawable or from the placeholder, and
     * whether the placeholder is shown again.
     */
    private var hasImage = false
    private var loadOnAttach = false

    init {
        imageView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (loadOnAttach) startLoadAsync()
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Remembers whether a load was in flight, so onViewAttachedToWindow restarts it.
                loadOnAttach = job?.isActive ?: false
                preRequest = null
                job?.cancel()
                transition?.cancel()
                job = null
                hasImage = false

                request = request?.copy()
            }
        })
    }

    /**
     * Returns whether a job was still active. When attached, the current image stays and a pending
     * restart on attach is cleared; when detached, the placeholder is shown instead.
     */
    fun cancelLoad(): Boolean {

        preRequest = null
        transition?.cancel()
        if (!ViewCompat.isAttachedToWindow(imageView))
            breakImage()
        else
            loadOnAttach = false

        val wasActive = job?.isActive ?: false

        job?.cancel()

        job = null

        return wasActive
    }

    private fun breakImage() {
        hasImage = false
        imageView.scaleType = placeHolderScaleType
        imageView.setImageDrawable(placeHolder)
    }

    private fun getActualCallback() = callback ?: defaultCallback
    private fun getLifecycleScope(): LifecycleCoroutineScope? {
        return imageView.context.asActivity()?.lifecycleScope
    }

    internal suspend fun setupAutoSize(request: HttpImageRequest) {
        if (!autoSize || request.isScaled) return

        // If the view is not laid out yet, waits one post and checks again; if it is still
        // zero-sized, the request stays unscaled.
        if (imageView.width <= 0 || imageView.height <= 0)
            imageView.awaitPost()

        if (imageView.width > 0 && imageView.height > 0)
            request.setSize(imageView.width, imageView.height)
    }

    internal suspend fun processRequest(request: HttpImageRequest? = null, useErrorHolder: Boolean) {
        request ?: return
        val response = withContext(Dispatchers.IO) {
            request.call<Bitmap>(getActualCallback(), BitmapTypeReference().superType)
        }

        // Any response code other than 87435 fades the result in.
        val needAnim = response.code != 87435
        val bitmap = response.data as Bitmap?
        if (bitmap != null) {
            processResult(bitmap, needAnim, request.cacheKey)
        } else if (useErrorHolder) {
            // The error holder replaces the image only when useErrorHolder is set, the code is not
            // 304 and errorHolder is non-null; otherwise the current drawable stays.
            if (response.code != 304) // 304: not modified
                errorHolder?.let {
                    (placeHolder as? Animatable)?.stop()
                    hasImage = false
                    imageView.scaleType = errorHolderScaleType
                    imageView.setImageDrawable(it)
                }
        }

    }

    internal suspend fun simpleLoad(request: HttpImageRequest) {
        val oldCache = CacheManager.bitmapCache.get(request.cacheKey)?.data as? Bitmap
        // The memory cache is only read when cacheInMemory is set; a hit skips the network and
        // shows the bitmap without animation.
        if (cacheInMemory && oldCache != null) {
            processResultFromMemoryCache(oldCache, request.cacheKey)
        } else {
            processRequest(request, true)
        }


    }

    internal suspend fun smartLoad(request: HttpImageRequest) {
        // When smartCopy does not return an HttpImageRequest, this is null and the quick first
        // step makes no call.
        val preRequest = request.smartCopy() as? HttpImageRequest
        val oldCache = CacheManager.bitmapCache.get(request.cacheKey)?.data as? Bitmap

        if (cacheInMemory && oldCache != null) {
            processResultFromMemoryCache(oldCache, request.cacheKey)
        } else {
            // The quick result uses no error holder, so its failure leaves the placeholder in
            // place for the full request.
            processRequest(preRequest, false)
        }

        // Always runs afterwards, replacing the quick or cached bitmap with the full result.
        processRequest(request, true)
    }

    fun startLoadAsync() {
        transition?.cancel()

        val request = request
        val isAutoSizeUsed = if (request != null) {
            setupCacheMode(request)
            setupProgressMode(request)
            trySetupAutoSize(request)
        } else
            false

        // A repeat call for an already running, already sized request with the same cacheKey keeps
        // the current job instead of restarting it.
        if (job?.isActive == true && isAutoSizeUsed) {
            if (preRequest?.cacheKey == request?.cacheKey)
                return
        }

        cancelLoad()

        // The placeholder only shows when no bitmap is displayed, so a reload over an image fades
        // from that image.
        if (!hasImage && placeHolder != null) {
            imageView.scaleType = placeHolderScaleType
            imageView.setImageDrawable(placeHolder)
            (placeHolder as? Animatable)?.start()
        }

        if (request != null) {
            // No job starts when asActivity() gives no activity, because the scope is then null.
            job = getLifecycleScope()?.launchUI {
                // trySetupAutoSize returned false because the view had no size yet, so sizing
                // waits for layout inside the coroutine.
                if (!isAutoSizeUsed)
                    setupAutoSize(request)

                preRequest = request
                if (cacheSmart) {
                    smartLoad(request)
                } else {
                    simpleLoad(request)
                }
            }
        }
    }

    private fun processResultFromMemoryCache(bitmap: Bitmap?, cacheKey: String?) {
        getActualCallback().onStart(null)
        processResult(bitmap, false, cacheKey)
        // Reports code 200 with the bitmap, or 100 when the bitmap is null; callbacks get a null
        // request, unlike the network path.
        val info = ResponseInfo(if (bitmap != null) 200 else 100, bitmap)
        getActualCallback().onFinished(null, info)
        getActualCallback().onSuccess(null, info)
    }

    private fun processResult(bitmap: Bitmap?, needAnim: Boolean, cacheKey: String?) {
        (placeHolder as? Animatable)?.stop()
        if (cacheInMemory && cacheKey != null && bitmap != null)
            CacheManager.bitmapCache[cacheKey] = bitmap
        val hasImageBefore = hasImage
        hasImage = true

        transition?.cancel()
        val placeHolderBefore = placeHolder
        // Fades only when the response allows it and animDuration is positive; otherwise the
        // drawable is swapped at once.
        if (needAnim && animDuration > 0)
            transition = SmoothDrawableTransition(imageView, if (hasImageBefore) imageView.drawable else placeHolderBefore, if (hasImageBefore) imageScaleType else placeHolderScaleType, bitmap.withTint(), imageScaleType, animDuration)
                    .also { it.start() }
        else {
            imageView.scaleType = imageScaleType
            imageView.setImageDrawable(bitmap.withTint())
        }

    }

    private fun Bitmap?.withTint(): Drawable {
        val result = BitmapDrawable(imageView.resources, this)
        imageTint?.let {
            // Falls back to the untinted drawable if tint returns null.
            return result.tint(it) ?: result
        }

        return result
    }

    private fun trySetupAutoSize(request: HttpImageRequest): Boolean {
        // True means no later sizing is needed: sizing is off, the request is already scaled, or
        // the size was just set.
        if (!autoSize || request.isScaled) return true

        if (imageView.width > 0 && imageView.height > 0) {
            request.setSize(imageView.width, imageView.height)
            return true
        }

        return false
    }

    private fun setupProgressMode(request: HttpImageRequest) {
        if (progressMode == IndicatorMode.PERCENT)
            // Only PERCENT changes the request; other modes leave its progressMode unchanged.
            request.progressMode = 2
    }

    private fun setupCacheMode(request: HttpImageRequest) {
        // A request that already carries a positive cachePeriod keeps its own caching settings.
        if (request.cachePeriod <= 0 && cachePeriodMillis > 0) {
            request.cachingMode = cachingMode
            request.cachePeriod = cachePeriodMillis
            request.dynamic = cacheDynamic
        }
    }


}
