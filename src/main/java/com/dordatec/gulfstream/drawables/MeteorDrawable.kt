/*
 * Draws one arc that orbits the bounds while it lengthens, thickens and fades, as a single timed
 * pass. start builds four ValueAnimators with the same duration and plays them together. Each
 * animator writes a field or the trace paint and then invalidates, and draw reads those values.
 * onBoundsChange must run before drawing so the arc rectangle and the sweep shader match the
 * bounds.
 */
package com.dordatec.gulfstream.drawables

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

import androidx.core.graphics.withSave

import com.briletec.ui.utils.color
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.saveLayerAlphaCompat
import com.briletec.utils.inc
import com.dordatec.gulfstream.R

class MeteorDrawable(val duration: Long = 2000) : Drawable(), Animatable {
    private val offset = 2f.dpToPx().toFloat()

    private val tracePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 1f.dpToPx().toFloat()
    }

    private var anim: AnimatorSet? = null
    private var rect: RectF = RectF()
    /**
     * Layer alpha from setAlpha, kept apart from tracePaint.alpha, which the alpha animator
     * overwrites on every frame.
     */
    private var totalAlpha: Int = 255
    private var traceDegrees = 0f
    private var angle: Float = 0f

    override fun setBounds(bounds: Rect) {
        super.setBounds(bounds)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        rect.set(bounds)
        rect = rect.inc(-offset)
        // The sweep begins at 0°, the same as the arc's start angle, so the arc's tail is
        // transparent and it brightens toward the head. It is fully white from 0.4 of a turn
        // (144°) onward, and the canvas rotation turns the gradient with the arc.
        tracePaint.shader = SweepGradient(rect.centerX(), rect.centerY(), intArrayOf(color(R.color.white_transparent), Color.WHITE), floatArrayOf(0f, 0.4f))
    }

    override fun draw(canvas: Canvas) {
        canvas.withSave {
            saveLayerAlphaCompat(totalAlpha)

            translate(offset / 2, offset / 2)
            rotate(angle, bounds.exactCenterX(), bounds.exactCenterY())
            drawArc(rect, 0f, traceDegrees, false, tracePaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        totalAlpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun isRunning(): Boolean = anim?.isRunning == true

    override fun start() {
        // The set plays once; after its duration isRunning turns false and a new call builds a
        // fresh set.
        if (isRunning) return

        anim = AnimatorSet()

        val moveAnim = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = this@MeteorDrawable.duration
            addUpdateListener {
                angle = it.animatedValue as Float
                invalidateSelf()
            }
        }

        val traceAnim = ValueAnimator.ofFloat(1f, 180f).apply {
            duration = this@MeteorDrawable.duration
            addUpdateListener {
                traceDegrees = it.animatedValue as Float
                invalidateSelf()
            }
        }

        // Keyframes run from 1dp up to offset (2dp) and back, so the stroke is thickest halfway
        // through.
        val strokeAnim = ValueAnimator.ofFloat(1f.dpToPx().toFloat(), offset, 1f.dpToPx().toFloat()).apply {
            duration = this@MeteorDrawable.duration
            addUpdateListener {
                tracePaint.strokeWidth = it.animatedValue as Float
                invalidateSelf()
            }
        }

        // Fades in from 50 to 255 at the midpoint, then out to 0 at the end.
        val alphaAnim = ValueAnimator.ofInt(50, 255, 0).apply {
            duration = this@MeteorDrawable.duration
            addUpdateListener {
                tracePaint.alpha = it.animatedValue as Int
                invalidateSelf()
            }
        }

        anim?.playTogether(moveAnim, traceAnim, strokeAnim, alphaAnim)
        anim?.start()
    }

    override fun stop() {
        anim?.cancel()
        // With the sweep reset to 0, the next draw produces a zero-length arc.
        angle = 0f
        traceDegrees = 0f
        invalidateSelf()
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
