/*
 * Animates a circle that grows from center toward outerCenter. The circle can have a shadow, and a
 * cut circle at center is either filled with innerCircleColor or left transparent. open and
 * collapse run a ValueAnimator from the current progress to 1 or 0 and feed each value to tuning.
 * tuning updates centre, radius, alphas and paths, reports the fraction and requests a redraw.
 * collapse also calls onCollapsed when its animator ends.
 */
package com.briletec.ui.discovery

import android.animation.ValueAnimator
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.Shader
import android.os.Build
import androidx.annotation.ColorInt
import com.briletec.ui.utils.clipOutPathCompat
import com.briletec.ui.utils.dpToPx
import com.briletec.utils.addCallbacks
import com.briletec.utils.constrain
import com.briletec.utils.interpolate
import kotlin.math.max

internal class OuterCircle constructor(
    private val center: PointF,
    private val radius: Float,
    private val outerCenter: PointF,
    private val alpha: Float,
    private val drawShadow: Boolean,
    @ColorInt private val outerCircleColor: Int,
    @ColorInt private val innerCircleColor: Int?,
    private val onFractionChanged: (Float) -> Unit,
    private val onCollapsed: () -> Unit,
    private val invalidate: () -> Unit
) {

    /**
     * Moves linearly from center to outerCenter as progress goes from 0 to 1.
     */
    val currentCenter = PointF()

    private val currentCirclePath = Path()

    private val cutCirclePath = Path()

    private val outerPaint = Paint().apply {
        isAntiAlias = true
        this.alpha = 0
        color = outerCircleColor
    }

    private val shadowPaint = Paint().apply {
        isAntiAlias = true
        color = Color.BLACK
        this.alpha = 50
    }

    private val innerPaint = Paint().apply {
        isAntiAlias = true
        color = innerCircleColor ?: Color.WHITE
    }

    /**
     * Peak alpha of the outer circle on a 0 to 255 scale; alpha 0.8 gives 204.
     */
    private val alpha255 get() = (alpha * 255f).toInt()

    private var animator: ValueAnimator? = null

    val isRunning get() = animator?.isRunning ?: false

    private var progress = 0f

    var currentRadius = 0f
        /**
         * Every radius change rebuilds the shadow and both paths from currentCenter and
         * cutCircleRadius, so those must already hold their new values.
         */
        private set(value) {
            field = value
            updateRadiusData()
        }

    private var cutCircleRadius = 0f

    var cutRadius: Float = 0f
        set(value) {
            field = value
            // The cut radius is scaled by the current progress, so setting it in the middle of an
            // animation applies at the present fraction.
            cutCircleRadius = progress * value
            updateRadiusData()
        }

    private fun updateRadiusData() {
        // From API 28 the shadow is blurred with a mask filter. Earlier versions use a radial
        // gradient that stays solid to the circle edge and fades over shadowExtra; for example,
        // radius 100 with an extra 15 puts the fade stop at 1 - 15/115, about 0.87. The max with 1
        // keeps the gradient radius positive at zero progress.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            shadowPaint.maskFilter = BlurMaskFilter(15f.dpToPx().toFloat(), BlurMaskFilter.Blur.NORMAL)
        } else {
            val radius = max(currentRadius + shadowExtra, 1f)
            shadowPaint.shader = RadialGradient(
                currentCenter.x,
                currentCenter.y,
                radius,
                intArrayOf(Color.BLACK, Color.BLACK, Color.TRANSPARENT),
                floatArrayOf(0f, 1f - (shadowExtra / radius), 1f),
                Shader.TileMode.CLAMP
            )
        }

        currentCirclePath.reset()
        currentCirclePath.addCircle(currentCenter.x, currentCenter.y, currentRadius - 1f, Path.Direction.CW)

        cutCirclePath.reset()
        cutCirclePath.addCircle(center.x, center.y, cutCircleRadius, Path.Direction.CW)
    }

    fun collapse() {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(progress, 0f).apply {
            // Duration scales with the distance left to travel: from progress 0.5, collapse takes
            // 200 ms, and the 1 ms floor keeps it above zero from progress 0.
            duration = max(1L, (400 * progress).toLong())
            addUpdateListener { tuning(it.animatedValue as Float) }
            addCallbacks(onEnd = { onCollapsed() })
        }
        animator?.start()
    }

    fun draw(canvas: Canvas) {
        if (drawShadow) {
            canvas.save()
            // The shadow is drawn only outside the circle, so it never darkens the translucent
            // fill.
            canvas.clipOutPathCompat(currentCirclePath)
            canvas.drawCircle(currentCenter.x, currentCenter.y, currentRadius + shadowExtra, shadowPaint)
            canvas.restore()
        }
        canvas.save()
        // Without an inner circle color the cut circle is left transparent
        if (innerCircleColor == null) canvas.clipOutPathCompat(cutCirclePath)
        canvas.drawCircle(currentCenter.x, currentCenter.y, currentRadius, outerPaint)
        if (innerCircleColor != null) canvas.drawPath(cutCirclePath, innerPaint)
        canvas.restore()
    }

    fun open() {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(progress, 1f).apply {
            duration = max(1L, (400 * (1 - progress)).toLong())
            addUpdateListener { tuning(it.animatedValue as Float) }
        }
        animator?.start()
    }

    fun tuning(progress: Float) {
        // Only the clamped value drives the centre, the cut radius and the reported fraction; the
        // alphas and currentRadius use the raw argument.
        this.progress = progress.constrain(0f, 1f)
        currentCenter.interpolate(center, outerCenter, this.progress)
        innerPaint.alpha = (255f * progress).toInt()
        cutCircleRadius = this.progress * cutRadius

        outerPaint.alpha = (alpha255 * progress).toInt()
        shadowPaint.alpha = (shadowMaxAlpha * progress).toInt()

        // Assigning currentRadius here rebuilds the paths after the centre and cut radius are
        // updated.
        currentRadius = progress * radius
        onFractionChanged(this.progress)
        invalidate()
    }

    companion object {
        /**
         * The shadow extends 5 dp past the circle with the blur and 15 dp with the gradient, with
         * peak alpha 50 or 30 respectively.
         */
        val shadowExtra get() = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) 5f else 15f).dpToPx()
        val shadowMaxAlpha get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) 50 else 30
    }
}
