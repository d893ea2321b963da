/*
 * Draws a white ring that pulses just outside a base circle and sends out fading waves, all scaled
 * around the center. start() chains a swell animator and an endlessly repeating bump animator in
 * one AnimatorSet. Each start and repeat of the bump launches a separate wave animator. The update
 * callbacks write currentRadius, path, waveRadius and the paint's alpha, stroke and shader, then
 * call invalidate so the host redraws through draw(). The path holds the pulse circle and is
 * clipped out, so only the ring outside it shows.
 */
package com.briletec.ui.discovery

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.Shader
import android.view.animation.AccelerateDecelerateInterpolator
import com.briletec.ui.utils.clipOutPathCompat
import com.briletec.ui.utils.dpToPx
import com.briletec.utils.addCallbacks

/**
 * 抖动圆
 * @param center 圆心位置
 * @param baseRadius 基础圆半径
 * @param invalidate 界面刷新回调
 */
internal class PulseCircle(
    private val center: PointF,
    private val baseRadius: Float,
    private val invalidate: () -> Unit
) {

    companion object {
        /**
         * These getters run dpToPx on every read; totalExtraRadius is the room the pulse and its
         * wave may take beyond baseRadius.
         */
        val extendRadius get() = dpToPx(5f).toFloat() // 抖动圆超出基础圆半径的距离
        val waveExtendRadius get() = dpToPx(40f).toFloat() // 扩散波超出基础圆半径的距离
        val totalExtraRadius get() = extendRadius + waveExtendRadius // 抖动圆超出基础圆半径+扩散波超出基础圆半径
    }

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.WHITE
    }

    var currentRadius = 0f // 抖动圆现在的半径
        private set

    private var waveRadius = 0f // 扩散波现在的半径

    private var scale = 1f // 缩放值

    private var animatorSet: AnimatorSet? = null // 当前的动画器集合

    private val path = Path() // 用于绘制的路径

    private val waveWidth
        get() = 2 * (waveRadius - currentRadius)

    // 按照半径与基础圆半径间的比例构建渐变
    private fun calculateShader() {
        // For example, base 100, extend 15, width 0 and current 100 give radius 115 and fraction
        // about 0.87, so the middle stop sits near 0.70.
        val radius = baseRadius + extendRadius + waveWidth
        // RadialGradient rejects a non-positive radius, so the previous shader stays in that case.
        if (radius <= 0) return
        val fraction = currentRadius / radius
        paint.shader = RadialGradient(
            center.x,
            center.y,
            radius,
            intArrayOf(
                Color.TRANSPARENT,
                (0x90ffffff).toInt(),
                Color.WHITE
            ),
            floatArrayOf(0f, 0.8f * fraction, 1f),
            Shader.TileMode.CLAMP
        )
    }

    // 响应抖动圆的半径变化
    private fun onRadiusUpdate(anim: ValueAnimator) {
        currentRadius = anim.animatedValue as Float
        path.reset()
        path.addCircle(center.x, center.y, currentRadius, Path.Direction.CW)
        calculateShader()
        invalidate()
    }

    // 产生扩散波并循环
    private fun onWaveStart(anim: Animator?) {
        createWaveAnimator().apply {
            startDelay =
                (animatorSet?.childAnimations?.get(1)?.duration ?: 0L) / 2
            start()
        }
    }

    // 扩散波扩散动画创建
    private fun createWaveAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(0f, waveExtendRadius).apply {
            addUpdateListener(::onWaveUpdate)
            duration = 500
        }
    }

    // 响应扩散波的变化
    private fun onWaveUpdate(anim: ValueAnimator) {
        // With animated value v, the stroke centre sits v/2 outside the pulse and the stroke is
        // 1.5v wide, so the visible ring runs from the pulse edge to 1.25v beyond it while alpha
        // fades from 255 to 0.
        waveRadius = currentRadius + anim.animatedValue as Float / 2
        paint.alpha = (255 * (1f - anim.animatedFraction)).toInt()
        paint.strokeWidth = waveWidth + anim.animatedValue as Float / 2
        calculateShader()
        invalidate()
    }

    /**
     * 绘制抖动圆
     */
    fun draw(canvas: Canvas) {
        canvas.apply {
            save()
            scale(scale, scale, center.x, center.y)
            clipOutPathCompat(path)
            drawCircle(center.x, center.y, waveRadius, paint)
            restore()
        }
    }

    /**
     * 启动动画
     */
    fun start() {
        // 停止之前的动画
        animatorSet?.cancel()
        // 这里先根据目前的半径重置动画 让动画更丝滑
        // 增大半径
        val swellAnimator = ValueAnimator.ofFloat(currentRadius, baseRadius)
            .apply {
                addUpdateListener(::onRadiusUpdate)
                // The swell is shortened in proportion to the distance left: from 0 it takes 200
                // ms, from half the base radius 100 ms, and at or past the base radius 0 ms.
                duration = (200 * (1 - currentRadius / baseRadius)).toLong().coerceAtLeast(0L)
            }
        // 恢复半径并配合扩散波产生抖动感
        val retractAnimator =
            ValueAnimator.ofFloat(baseRadius, baseRadius + extendRadius, baseRadius)
                .apply {
                    addUpdateListener(::onRadiusUpdate)
                    duration = 1200
                    interpolator = AccelerateDecelerateInterpolator()
                    // Never ends by itself; only stop() or a later start() stops the set.
                    repeatCount = ValueAnimator.INFINITE
                    addCallbacks(onStart = ::onWaveStart, onRepeat = ::onWaveStart)
                }
        animatorSet = AnimatorSet().apply {
            playSequentially(swellAnimator, retractAnimator)
            start()
        }
    }

    /**
     * Stops the pulse that start() runs without end.
     */
    fun stop() {
        animatorSet?.cancel()
    }

    /**
     * 使整个控件缩放
     * @param fraction 手指滑动的距离相对于总扩散距离的百分比
     */
    fun tuning(fraction: Float) {
        scale = fraction // 缩放值与手指与圆心的相对距离成正比
        invalidate()
    }

}
