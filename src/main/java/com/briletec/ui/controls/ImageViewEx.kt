/*
 * Shows a ProgressDrawable as its image while loading and replaces it with the bitmap when done.
 * startProgress() installs the drawable, and stopProgress() clears it. updateProgress() reaches it
 * only while it is still the current drawable. The cache fields are settings for the loader to
 * read.
 */
package com.briletec.ui.controls

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view for the image loader: its cache settings, a progress drawable while loading and a
 * fade-in for new images.
 */
open class ImageViewEx @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Cache flags: 0x10 on disk for cachePeriod days, 0x20 in memory.
     */
    var cacheMode = 0x30

    /**
     * Days an image stays in the disk cache.
     */
    var cachePeriod = 3650

    /**
     * Whether the loader scales the image to the view's size.
     */
    var autoSize = true

    /**
     * 0 no progress, 1 a turning ring, 2 the loaded percentage.
     */
    var progressType = 1

    private val progressDrawable: ProgressDrawable?
        get() = drawable as? ProgressDrawable

    fun startProgress() {
        if (progressType == 0) return
        // Type 2 shows a still arc set by progress; any other non-zero type starts the turning
        // ring.
        setImageDrawable(ProgressDrawable(this).apply { if (progressType == 2) progress = 0f else start() })
    }

    fun stopProgress() {
        progressDrawable?.let {
            it.stop()
            setImageDrawable(null)
        }
    }

    fun updateProgress(progress: Float) {
        progressDrawable?.progress = progress
    }

    fun setImageBitmap(bitmap: Bitmap?, animate: Boolean) {
        // Stops the ring's animator before its drawable is replaced, so it does not keep
        // invalidating the view.
        progressDrawable?.stop()
        setImageBitmap(bitmap)
        if (animate) {
            ObjectAnimator.ofFloat(this, ALPHA, 0f, 1f).setDuration(200).start()
        }
    }
}
