/*
 * Extension functions that set up an ImageLoader2 kept in the view's tag, and that start or cancel
 * its load. setImage copies every display, caching and progress option onto that loader before
 * each start. Repeated calls on the same view therefore reuse one loader, and each call overwrites
 * the previous settings.
 */
@file:JvmName("ImageLoader2Kt")

package com.briletec.requests.ui

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.briletec.requests.R
import com.briletec.requests.callbacks.RequestCallback
import com.briletec.requests.data.Cache
import com.briletec.requests.http.HttpImageRequest
import com.briletec.ui.controls.ProgressDrawable

/**
 * Does nothing when no ImageLoader2 has been attached to this view.
 */
fun AppCompatImageView.cancelLoad() {
    val loader = getTag(R.id.image_loader2_tag) as? ImageLoader2
    loader?.cancelLoad()
}

fun AppCompatImageView.setImage(
    uri: String? = null,
    resId: Int? = null,
    placeHolder: Drawable? = null,
    placeHolderScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    imageScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    imageTint: Int? = null,
    errorHolder: Drawable? = null,
    errorHolderScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    animDuration: Int? = null,
    autoSize: Boolean = false,
    cacheMode: Int = 0, // used only when cache is Cache.NONE
    cache: Cache = Cache.NONE,
    cachePeriodMillis: Long = 86400000L * 365 * 10, // ten years
    cacheDynamic: Boolean = false,
    cacheSmart: Boolean = false,
    cacheInMemory: Boolean = true,
    progressMode: IndicatorMode = IndicatorMode.NONE,
    request: HttpImageRequest? = null,
    callback: RequestCallback? = null
) {
    var loader = getTag(R.id.image_loader2_tag) as? ImageLoader2

    if (loader == null) {
        loader = ImageLoader2(this)
    }

    setTag(R.id.image_loader2_tag, loader)

    // A non-empty uri takes precedence over a positive resId, and either of them overrides the
    // request argument.
    loader.request = if (uri != null && uri.isNotEmpty()) HttpImageRequest(uri)
    else if (resId != null && resId > 0) HttpImageRequest(resId)
    else request

    // With any progress mode other than NONE, the placeholder becomes a centered ProgressDrawable
    // and the given placeHolder and its scale type are ignored.
    loader.placeHolder = if (progressMode == IndicatorMode.NONE) placeHolder else ProgressDrawable(this)
    loader.placeHolderScaleType = if (progressMode == IndicatorMode.NONE) placeHolderScaleType else ImageView.ScaleType.CENTER
    loader.imageScaleType = imageScaleType
    loader.imageTint = imageTint

    loader.errorHolder = errorHolder
    loader.errorHolderScaleType = errorHolderScaleType
    loader.autoSize = autoSize
    // A null duration falls back to 200.
    loader.animDuration = animDuration ?: 200
    // cacheMode is translated through Cache.getByMode only when no explicit cache is given.
    loader.cachingMode = if (cache == Cache.NONE) Cache.getByMode(cacheMode) else cache
    loader.cachePeriodMillis = cachePeriodMillis
    loader.cacheDynamic = cacheDynamic
    loader.cacheSmart = cacheSmart
    loader.cacheInMemory = cacheInMemory
    loader.progressMode = progressMode
    loader.callback = callback

    // When no source resolved to a request, any load in progress is cancelled and no new load
    // starts.
    if (loader.request == null) loader.cancelLoad()
    else loader.startLoadAsync()
}
