/*
 * Draws a ring arc that either turns while started or shows a set fraction when stopped. start()
 * drives a ValueAnimator whose updates raise rotation and invalidate both the drawable and its
 * host view, so the ring redraws even when drawn by hand, as ProgressBar draws it. The colour
 * cycles, one per full turn.
 */
package com.briletec.ui.controls

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator
import com.briletec.ui.utils.color
import kotlin.math.min

/**
 * Ring progress: a turning arc while started, or an arc of the set progress (0..1). The view is
 * invalidated on every frame.
 */
class ProgressDrawable(private val view: View) : Drawable(), Animatable {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 3f * view.resources.displayMetrics.density
    }
    private val rect = RectF()
    /**
     * setColors() replaces this only with a non-empty list, so colors is never empty for the
     * modulo in draw().
     */
    private var colors = intArrayOf(0xFF2196F3.toInt())
    private var rotation = 0f
    private var animator: ValueAnimator? = null

    @set:JvmName("assignProgress")
    var progress: Float? = null
        set(value) {
            field = value
            invalidate()
        }

    fun setProgress(progress: Float) {
        this.progress = progress
    }

    fun setColors(vararg colors: Int) {
        if (colors.isNotEmpty()) this.colors = colors
        invalidate()
    }

    fun setColorIds(vararg colorIds: Int) = setColors(*colorIds.map { it.color() }.toIntArray())

    fun setStrokeWidthPx(width: Number) {
        paint.strokeWidth = width.toFloat()
        invalidate()
    }

    private fun invalidate() {
        invalidateSelf()
        view.invalidate()
    }

    override fun draw(canvas: Canvas) {
        // Empty bounds fall back to the whole view.
        val b = if (bounds.isEmpty) android.graphics.Rect(0, 0, view.width, view.height) else bounds
        val half = paint.strokeWidth / 2
        // The radius keeps half the stroke inside the bounds so the ring is not clipped: 34px
        // bounds with a 3px stroke give radius 15.5.
        val size = min(b.width(), b.height()) / 2f - half
        rect.set(b.exactCenterX() - size, b.exactCenterY() - size, b.exactCenterX() + size, b.exactCenterY() + size)
        // One colour per full turn: rotation 720 with three colours picks colors[2].
        paint.color = colors[((rotation / 360f).toInt()) % colors.size]
        val value = progress
        // A running animator wins over a set progress; progress draws clockwise from the top and
        // is clamped to 0..1.
        if (value != null && !isRunning) {
            canvas.drawArc(rect, -90f, 360f * value.coerceIn(0f, 1f), false, paint)
        } else {
            // The turning arc is a fixed 270 degrees that starts at the current rotation.
            canvas.drawArc(rect, rotation % 360f, 270f, false, paint)
        }
    }

    override fun start() = start(DEFAULT_DURATION)

    /**
     * Starts turning; duration is the time of one turn in milliseconds.
     */
    fun start(duration: Long) {
        if (isRunning) return
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            this.duration = duration
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            // turns counts completed repeats, so rotation keeps growing past 360 and the colours
            // keep cycling.
            var turns = 0
            addUpdateListener {
                rotation = turns * 360f + it.animatedValue as Float
                invalidate()
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationRepeat(animation: android.animation.Animator) { turns++ }
            })
            start()
        }
    }

    /**
     * Dropping the animator makes isRunning() false, so draw() shows the progress arc again if a
     * progress is set.
     */
    override fun stop() {
        animator?.cancel()
        animator = null
        invalidate()
    }

    override fun isRunning(): Boolean = animator != null

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        const val DEFAULT_DURATION = 1000L
    }
}
