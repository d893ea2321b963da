/*
 * Loads an Icon bitmap into an ImageViewEx inside the host activity's lifecycleScope, so the work
 * stops when that scope is cancelled. Each new load cancels the job and deferred stored in the
 * view's tags by the previous load, then records its own. That way only the latest request for a
 * view sets its image. The width comes from the argument or from the laid-out view, and the bitmap
 * cache is checked before ImagesService is called. Both functions return null when the context is
 * not an activity.
 */
package com.dordatec.gulfstream.utils

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import com.briletec.ui.controls.ImageViewEx
import com.briletec.utils.CacheManager
import com.briletec.utils.asActivity
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.server.ImagesService
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun ImageViewEx.applyIcon(icon: Icon?, widthPx: Int? = null, cacheMode: Boolean = true): Job? {

    // The returned Job only covers starting applyIconAsync; the load runs in the Deferred that
    // call creates, which is not awaited here.
    return context.asActivity()?.lifecycleScope?.launchHere{
        applyIconAsync(icon, widthPx, cacheMode)
    }
}

fun ImageViewEx.applyIconAsync(icon: Icon?, widthPx: Int? = null, cacheMode: Boolean = true): Deferred<Bitmap?>? {
    // UNDISPATCHED runs the body on the calling thread until its first suspension, so the older
    // load is cancelled and the tags are replaced before this returns.
    return context.asActivity()?.lifecycleScope?.async(Dispatchers.Main, CoroutineStart.UNDISPATCHED) {
        (getTag(R.string.tag_job) as? Job)?.let {
            it.cancel()
            setTag(R.string.tag_job, null)
        }
        (getTag(R.string.tag_deferred) as? Deferred<*>)?.let {
            it.cancel()
            setTag(R.string.tag_deferred, null)
        }
        // Recorded so that the next call on this view can cancel this load.
        setTag(R.string.tag_job, coroutineContext[Job])

        if (icon == null) {
            setImageDrawable(null)
            return@async null
        } else {
            // Waits only when no width was given and the view is not yet measured, for example a
            // new view with width 0, so that width can be read afterwards.
            if (widthPx == null && (width == 0 || height == 0)) {
                val handlerJob = launch(Dispatchers.Main, CoroutineStart.UNDISPATCHED) { awaitPost() }
                setTag(R.string.tag_handler, handlerJob)
                handlerJob.join()
            }
            val tmpWidthPx = widthPx ?: width
            val key = GulfStreamUtils.buildImageCacheKey(icon, tmpWidthPx)
            val cachedBitmap = CacheManager.bitmapCache.get(key)?.data as? Bitmap
            if (cachedBitmap != null) {
                setImageBitmap(cachedBitmap, false)
                return@async cachedBitmap
            } else {
                val deferredResponse = ImagesService.load(icon, tmpWidthPx, cacheMode)
                // Stored so that a later call can cancel this load while it is in flight.
                setTag(R.string.tag_deferred, deferredResponse)
                val res = deferredResponse.await()
                // Null data leaves the current image as it is and returns null; otherwise the
                // bitmap is shown and returned.
                return@async res.data?.also { setImageBitmap(it, res.code != 87435) }
            }
        }
    }
}
