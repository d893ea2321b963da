/*
 * Places an optional image above or below a text rectangle, shrunk to fit a maximum size and
 * nudged sideways, then draws it clipped to a circle of clipRadius around outerCenter. The layout
 * is computed once, at construction. tuning fades the image by progress.
 */
package com.briletec.ui.discovery

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.briletec.ui.utils.dpToPx
import kotlin.math.abs

internal class ImageRenderer constructor(
    val center: PointF,
    val image: Drawable?,
    val target: RectF,
    textRect: RectF,
    leftOriented: () -> Boolean
) {

    private val clipPath = Path()

    val imageRect = RectF()

    var clipRadius: Float = 0f
        set(value) {
            field = value
            clipPath.reset()
            clipPath.addCircle(outerCenter.x, outerCenter.y, value, Path.Direction.CW)
        }

    /**
     * Starts at the target's centre, and the clip path reads it only when clipRadius is next set.
     */
    var outerCenter: PointF = PointF(target.centerX(), target.centerY())

    init {
        if (image != null) {
            constrainImageSize(image)
            // The image goes above the text when textRect.top exceeds the image height, so its top
            // is textRect.top minus the margin minus the height; for example, top 300 and height
            // 250 give 300 - margin - 250. Otherwise the image starts one margin below the text.
            val imageTop = if (textRect.top > image.bounds.height()) {
                textRect.top - imageMargin - image.bounds.height()
            } else {
                textRect.bottom + imageMargin
            }
            imageRect.set(
                textRect.centerX() - image.bounds.width() / 2f,
                imageTop,
                textRect.centerX() + image.bounds.width() / 2f,
                imageTop + image.bounds.height()
            )
            val offsetX = if (leftOriented()) -DiscoveryView.innerCircleRadius else DiscoveryView.innerCircleRadius
            // Shifts the image half the inner circle radius to the left when leftOriented returns
            // true, and to the right otherwise.
            imageRect.offset(offsetX / 2f, 0f)
        }
    }

    fun draw(canvas: Canvas) {
        if (image == null) return
        canvas.save()
        canvas.clipPath(clipPath)
        canvas.translate(imageRect.left, imageRect.top)
        image.draw(canvas)
        canvas.restore()
    }

    fun tuning(progress: Float) {
        image?.alpha = (progress * 255f).toInt()
    }

    companion object {
        private val maxHeight get() = 250f.dpToPx()
        private val maxWidth get() = 200f.dpToPx()

        val imageMargin get() = 20f.dpToPx().toFloat()

        // Shrinks the image bounds to the maximum size, keeping the aspect ratio.
        private fun constrainImageSize(image: Drawable) {
            var imgW = image.bounds.width()
            var imgH = image.bounds.height()
            // Width is clamped first and then height, so both limits end up holding; for example,
            // 400x300 against a 200-pixel width limit becomes 200x150, and the height check then
            // applies to 150.
            if (imgW > maxWidth) {
                imgH = (imgH / imgW.toFloat() * maxWidth).toInt()
                imgW = maxWidth
            }
            if (imgH > maxHeight) {
                imgW = (imgW / imgH.toFloat() * maxHeight).toInt()
                imgH = maxHeight
            }
            image.setBounds(0, 0, imgW, imgH)
        }

        fun computeExtraOffset(activity: Activity, center: PointF, imageRect: RectF, target: RectF): Float {
            // xProgress is 1 when the image is horizontally centred on center, and it falls as
            // that distance grows relative to the screen width minus the target width. The result
            // scales this by 15 dp.
            val xProgress = 1f - abs(center.x - imageRect.centerX()) / (activity.resources.displayMetrics.widthPixels - target.width())
            return xProgress * 15f.dpToPx()
        }
    }
}
