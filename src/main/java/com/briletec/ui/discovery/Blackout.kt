/*
 * Dims the whole canvas with one colour but leaves a circular hole around outerCenter, and tuning
 * fades that dimming by a progress fraction.
 */
package com.briletec.ui.discovery

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import androidx.annotation.ColorInt
import com.briletec.ui.utils.clipOutPathCompat

internal class Blackout constructor(@ColorInt val color: Int, var outerCenter: PointF) {

    /**
     * Alpha of the given colour, used as the ceiling for tuning: alpha 200 at progress 0.5 gives
     * 100.
     */
    private val alpha = Color.alpha(color)

    private val clipPath = Path()

    private val paint = Paint().apply { this.color = color }

    var clipRadius: Float = 0f
        set(value) {
            field = value
            clipPath.reset()
            // outerCenter is read only here, so moving it takes effect only once clipRadius is set
            // again.
            clipPath.addCircle(outerCenter.x, outerCenter.y, value - 1f, Path.Direction.CW)
        }

    fun draw(canvas: Canvas) {
        canvas.save()
        canvas.clipOutPathCompat(clipPath)
        canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), paint)
        canvas.restore()
    }

    fun tuning(progress: Float) {
        paint.alpha = (progress * alpha).toInt()
    }
}
