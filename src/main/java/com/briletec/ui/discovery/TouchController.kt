/*
 * Turns touches in raw screen coordinates into a pull fraction and tap callbacks, so center,
 * outerCenter and the radii must be in screen pixels. A move reports how far the finger has
 * travelled toward center since the down point. Up or cancel ends the gesture with onTapOutside,
 * onTapTarget or onCancel.
 */
package com.briletec.ui.discovery

import android.graphics.PointF
import android.view.MotionEvent
import com.briletec.utils.dot
import com.briletec.utils.minus
import com.briletec.utils.normalizeSelf
import kotlin.math.max
import kotlin.math.min

/**
 * 简单的触摸控制类
 */
class TouchController(
    val center: PointF,
    val outerCenter: PointF,
    val outerRadius: Float,
    val innerRadius: Float,
    val onMove: (Float) -> Unit,
    val onCancel: () -> Unit,
    val onTapOutside: () -> Unit,
    val onTapTarget: () -> Unit
) {

    // 手指朝中心方向移动的距离换算出的比例值
    var fraction = 1f
        private set

    private var downPoint = PointF()

    private var tapCandidate = true

    private fun MotionEvent.getRawPoint() = PointF(rawX, rawY)

    /**
     * 触摸事件分发
     */
    fun handleTouchEvent(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> { // 手指落下 记录落下点
                downPoint = event.getRawPoint()
            }
            MotionEvent.ACTION_MOVE -> {
                // 移动中计算投影比值
                val centerLine = (center - downPoint).apply { normalizeSelf() }
                val touchLine = event.getRawPoint() - downPoint
                // 投影为负时按0处理
                val dotResult = max(centerLine.dot(touchLine), 0f)
                fraction = min(1 - dotResult / outerRadius, 1f)
                onMove(fraction)
                // 移动距离超过一定值后 不再触发点击事件
                if (touchLine.length() > 200) tapCandidate = false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 判断点击事件的响应
                var isTap = false
                // A cancel, or a finger that moved over 200 px, is never a tap; an up between the
                // inner and outer circles also falls through to onCancel.
                if (event.action == MotionEvent.ACTION_UP && tapCandidate) {
                    if ((event.getRawPoint() - outerCenter).length() > outerRadius) {
                        onTapOutside()
                        isTap = true
                    } else if ((event.getRawPoint() - center).length() < innerRadius) {
                        onTapTarget()
                        isTap = true
                    }
                }
                // Reset here so the next gesture can tap again.
                tapCandidate = true
                if (!isTap) onCancel()
            }
        }
    }
}
