/*
 * Models a 2D line through two points as a·x + b·y + c = 0 and derives slope k and intercept ck
 * from it, which get, cross and normalBy all use.
 */
package com.briletec.utils

import android.graphics.PointF

class Line(
    private val startPoint: PointF = PointF(),
    private val endPoint: PointF = PointF()
) {
    val a get() = startPoint.y - endPoint.y
    val b get() = endPoint.x - startPoint.x
    val c get() = startPoint.x * endPoint.y - endPoint.x * startPoint.y

    /**
     * Slope and intercept: for (0,0)→(2,4), a=-4, b=2, c=0, so k=2 and ck=0; equal x values make b
     * zero.
     */
    val k get() = a / -b
    val ck get() = c / -b

    val point1 get() = startPoint
    val point2 get() = endPoint

    operator fun get(x: Float) = k * x + ck

    fun cross(line: Line): PointF {
        val x = (line.ck - ck) / (k - line.k)
        val y = x * k + ck
        return PointF(x, y)
    }

    fun normalBy(point: PointF): Line {
        val width = 100f
        return Line(
            point,
            PointF(point.x + width, -1f / k * (point.x + width - point.x) + point.y))
    }
}
