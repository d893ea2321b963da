/*
 * Cross-fades an AppCompatImageView from one drawable and scale type to another by drawing each
 * state into a bitmap of the view's size and blending the two with a TransitionDrawable.
 * Snapshotting begins when the object is constructed. start() waits for it, plays the fade, then
 * puts the real end drawable back. cancel() jumps straight to the end state. Once the animation
 * job completes, the bitmaps are recycled.
 */
package com.briletec.ui.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.briletec.utils.asActivity
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Для того чтобы плавно менять [Drawable] в [AppCompatImageView] используя [android.graphics.drawable.TransitionDrawable],
 * этот класс рисует в кеш изображения с переданными параметрами отображения и использует их.
 */
class SmoothDrawableTransition(
    val imageView: AppCompatImageView,
    val startImage: Drawable?,
    val startScaleType: ImageView.ScaleType,
    val endImage: Drawable,
    val endScaleType: ImageView.ScaleType,
    val duration: Int = 200,
) {
    private var startBitmap: Bitmap? = null
    private var endBitmap: Bitmap? = null
    /**
     * initJob is launched during construction, so snapshots are taken before start() is called. It
     * is null when the context yields no activity or lifecycle scope.
     */
    private var initJob: Job? = buildData()
    private var animationJob: Job? = null
    private var finished: Boolean = false

    private fun buildData(): Job? {
        return imageView.context.asActivity()?.lifecycleScope?.launchHere {
            if (imageView.width == 0 || imageView.height == 0) {
                imageView.awaitPost()
            }
            // If the view still has a zero width or height after waiting, no bitmaps are made, and
            // start() later returns without animating.
            if (imageView.width != 0 && imageView.height != 0) {
                val currentImage = imageView.drawable
                val scaleType = imageView.scaleType
                val background = imageView.background
                // The background is cleared so the snapshots hold only the image. The original
                // background, scale type and drawable are restored afterwards, so the view looks
                // unchanged.
                imageView.background = null
                var bitmap = Bitmap.createBitmap(imageView.width, imageView.height, Bitmap.Config.ARGB_8888)
                imageView.scaleType = startScaleType
                imageView.setImageDrawable(startImage)
                imageView.draw(Canvas(bitmap))
                startBitmap = bitmap
                bitmap = Bitmap.createBitmap(imageView.width, imageView.height, Bitmap.Config.ARGB_8888)
                imageView.scaleType = endScaleType
                imageView.setImageDrawable(endImage)
                imageView.draw(Canvas(bitmap))
                endBitmap = bitmap
                imageView.background = background
                imageView.scaleType = scaleType
                imageView.setImageDrawable(currentImage)
            }
        }
    }

    /**
     * Runs from animationJob's completion handler, whether the job finished normally or was
     * cancelled.
     */
    private fun release() {
        initJob?.cancel()
        startBitmap?.recycle()
        endBitmap?.recycle()
        endBitmap = null
        startBitmap = null
    }

    /**
     * Прекратит анимацию и завершит отрисовку [imageView] параметрами [endImage] и [endScaleType]
     */
    fun cancel() {
        // Makes cancel() a no-op once the animation has ended or cancel() has already run.
        if (finished) {
            return
        }
        animationJob?.cancel()
        initJob?.cancel()
        imageView.scaleType = endScaleType
        imageView.setImageDrawable(endImage)
        finished = true
    }

    fun start() {
        animationJob = imageView.context.asActivity()?.lifecycleScope?.launchUI {
            initJob?.join()
            val startBitmap = startBitmap
            val endBitmap = endBitmap
            // Without both bitmaps, the view keeps its current drawable and finished stays false.
            if (startBitmap == null || endBitmap == null) return@launchUI
            val transition = TransitionDrawable(
                arrayOf(
                    BitmapDrawable(imageView.resources, startBitmap),
                    BitmapDrawable(imageView.context.resources, endBitmap),
                )
            )
            transition.startTransition(duration)
            imageView.setImageDrawable(transition)
            // Both bitmaps already match the view's exact size, so FIT_XY draws them pixel for
            // pixel.
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            delay(duration.toLong())
            imageView.scaleType = endScaleType
            // Swapping the transition out for endImage stops the view from drawing the bitmaps
            // before release() recycles them.
            imageView.setImageDrawable(endImage)
            finished = true
        }
        animationJob?.invokeOnCompletion { release() }
    }
}
