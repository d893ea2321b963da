/*
 * Lays out a block of text beside a target rectangle and draws it faded and clipped to a circle.
 * The StaticLayout is built once, and init uses its size to put the text above or below the target
 * and to shift it sideways inside the screen margins. clipRadius decides how much shows through a
 * circle around outerCenter, and tuning sets opacity.
 */
package com.briletec.ui.discovery

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.saveLayerAlphaCompat
import kotlin.math.max
import kotlin.math.min

/**
 * 文字渲染类
 * @param target 目标区域
 * @param text 文字
 * @param targetMargin 与目标的边距
 */
internal class TextRenderer(
    val context: Context,
    val target: RectF,
    val text: CharSequence,
    targetMargin: Float,
    val center: PointF,
    private val invalidate: () -> Unit
) {

    companion object {
        private val textMargin get() = dpToPx(40f).toFloat() // 文字渲染层到屏幕边缘的距离

        // 获取一个StaticLayout
        private fun staticLayout(text: CharSequence, paint: TextPaint, width: Int): StaticLayout {
            // StaticLayout.Builder needs API 23; older versions use the deprecated constructor
            // with normal alignment, unit spacing and padding.
            val layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StaticLayout.Builder.obtain(text, 0, text.length, paint, width).build()
            } else {
                @Suppress("DEPRECATION")
                StaticLayout(
                    text,
                    paint,
                    width,
                    Layout.Alignment.ALIGN_NORMAL,
                    1f,
                    0f,
                    true
                )
            }
            return layout
        }
    }

    private val paint = TextPaint().apply {
        isAntiAlias = true
    }

    private val textWidth: Int
        get() {
            // At most 400 dp, and narrower where that would not leave 40 dp on each side.
            val textWidth = min(
                dpToPx(400f),
                (context.resources.displayMetrics.widthPixels - textMargin * 2).toInt()
            ) // 文字宽度
            return textWidth // 文字渲染层的宽度
        }

    private val layout = staticLayout(text, paint, textWidth) // 构建文字渲染层

    val textRect: RectF // 文字实际占的矩形 宽度和文字宽度一致 高度与静态文字视图一致

    private var alpha = 255 // 渲染透明度

    private val clipPath = Path() // 用于裁剪的路径

    // 裁剪圆中心点
    var outerCenter = PointF(target.centerX(), target.centerY())

    // 裁剪圆半径
    var clipRadius = 0f
        set(value) {
            // The path is built from outerCenter at this moment, so outerCenter must be set first;
            // until a radius is set the path is empty and draw shows nothing.
            field = value
            clipPath.reset()
            clipPath.addCircle(outerCenter.x, outerCenter.y, value, Path.Direction.CW)
        }

    init {
        // Keeps the text clear of the pulse ring and its wave as well as the requested margin.
        val target2TextMargin = max(targetMargin, PulseCircle.totalExtraRadius)
        // 目标上方空间不足时放在目标下方
        val textY = if (target.top < layout.height + target2TextMargin + dpToPx(25f)) {
            target.bottom + max(targetMargin, PulseCircle.totalExtraRadius)
        } else {
            target.top - target2TextMargin - layout.height
        }
        // 文字层尽量偏向中心
        val maxRightMoveOffset =
            center.x + layout.width / 2f - (context.resources.displayMetrics.widthPixels - textMargin)
        val maxRightMove = max(0f, maxRightMoveOffset)

        val maxLeftMoveOffset = center.x - layout.width / 2f
        val maxLeftMove = max(0f, textMargin - maxLeftMoveOffset)

        // Screen 1080, margins 120, layout 840 and center.x 300 give a left shift of 240 and no
        // right shift, so the text spans 120 to 960.
        val textX = center.x + maxLeftMove - maxRightMove

        // 计算出Rect，绘制的偏移都在这里实现
        textRect = RectF(
            textX - layout.width / 2f,
            textY,
            textX + layout.width / 2f,
            textY + layout.height
        )
    }

    /**
     * 绘制文字区域
     * @param canvas 画布
     */
    fun draw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(clipPath)
        canvas.translate(textRect.left, textRect.top)
        canvas.saveLayerAlphaCompat(alpha)
        layout.draw(canvas)
        canvas.restoreToCount(save)
    }

    // 按比例调整透明度
    fun tuning(fraction: Float) {
        // Opacity falls quadratically: fraction 0.5 gives alpha 63.
        alpha = (fraction * fraction * 255).toInt()
        invalidate()
    }
}
