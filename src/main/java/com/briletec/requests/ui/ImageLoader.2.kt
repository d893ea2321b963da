package com.briletec.requests.ui

import com.briletec.requests.R
import com.briletec.requests.callbacks.RequestCallback
import com.briletec.requests.http.HttpImageRequest
import com.briletec.ui.controls.ImageViewEx

/**
 * Reuses one ImageLoader per view through a view tag, so a new call replaces the previous request
 * and callback instead of running alongside them.
 */
fun ImageViewEx.setImage(request: HttpImageRequest?,
                         callback: RequestCallback? = null) {
    val loader = (getTag(R.id.image_loader_tag) as? ImageLoader) ?: ImageLoader(this)
    setTag(R.id.image_loader_tag, loader)
    loader.request = request
    loader.loadCallback = callback

    if (loader.showHolderAfterSetImage) {
        loader.showHolderAfterSetImage = false
        setImageDrawable(null)
    }

    when {
        // A null request cancels the running task; startTask is posted so it runs on the view's
        // message queue after the current layout pass.
        request == null -> loader.cancelCurrentTask()
        else -> post { loader.startTask() }
    }
}

fun ImageViewEx.setImage(resId: Int?,
                         callback: RequestCallback? = null) {
    setImage(if (resId != null && resId > 0) HttpImageRequest(resId) else null, callback)
}

fun ImageViewEx.setImage(uri: String?,
                         callback: RequestCallback? = null) {
    setImage(if (!uri.isNullOrEmpty()) HttpImageRequest(uri) else null, callback)
}
