/*
 * Vector arithmetic for PointF and RectF. It covers clamping, linear interpolation, in-place and
 * copying operators, normalization, dot and cross products, and queries on rectangle corners. The
 * corner queries are built on the vertices array and use point subtraction with length() to
 * measure distances.
 */
package com.briletec.utils

import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min

/**
 * If minValue is greater than maxValue, maxValue is returned. For example, constrain(-3f, 0f, 10f)
 * gives 0f.
 */
fun Float.constrain(minValue: Float, maxValue: Float) = min(max(this, minValue), maxValue)

/**
 * A fraction of 0 gives point1, 1 gives point2 and 0.5 the midpoint; values outside 0..1
 * extrapolate.
 */
fun PointF.interpolate(point1: PointF, point2: PointF, fraction: Float) {
    x = (1f - fraction) * point1.x + fraction * point2.x
    y = (1f - fraction) * point1.y + fraction * point2.y
}

/**
 * The assign operators change the receiver in place, while plus, minus, times and div return a new
 * PointF.
 */
operator fun PointF.plusAssign(point: PointF) {
    x += point.x
    y += point.y
}
operator fun PointF.minusAssign(point: PointF) {
    x -= point.x
    y -= point.y
}
operator fun PointF.timesAssign(value: Float) {
    x *= value
    y *= value
}
operator fun PointF.divAssign(value: Float) {
    x /= value
    y /= value
}

operator fun PointF.plus(point: PointF) = PointF(x + point.x, y + point.y)
operator fun PointF.minus(point: PointF) = PointF(x - point.x, y - point.y)
operator fun PointF.times(value: Float) = PointF(x * value, y * value)
operator fun PointF.div(value: Float) = PointF(x / value, y / value)

operator fun RectF.plus(rect: RectF) = RectF(this).apply { union(rect) }
/**
 * Grows each side by size, so width and height grow by 2 * size; a negative size shrinks the
 * rectangle.
 */
fun RectF.inc(size: Float) = RectF(
    left - size,
    top - size,
    right + size,
    bottom + size
)

fun PointF.normalizeSelf() {
    // A zero-length point divides 0 by 0 and yields NaN coordinates.
    val length = length()
    x /= length
    y /= length
}
fun PointF.normalize() = PointF(x, y).apply { normalizeSelf() }

fun PointF.dot(point: PointF) = x * point.x + y * point.y
/**
 * For example, (1,0).crossZ((0,1)) is 1 and the reverse order gives -1.
 */
fun PointF.crossZ(point: PointF) = x * point.y - point.x * y

/**
 * The corners are listed starting at the top-left and going around through top-right, bottom-right
 * and bottom-left.
 */
val RectF.vertices: Array<PointF>
    get() = arrayOf(
        PointF(left, top),
        PointF(right, top),
        PointF(right, bottom),
        PointF(left, bottom)
    )

fun RectF.sortedByDistTo(point: PointF) = vertices.sortedBy { (point - it).length() }

fun PointF.farVertex(rect: RectF): PointF {
    return rect
        .vertices
        .maxByOrNull { (this - it).length() } ?: PointF()
}

fun RectF.farVertex(point: PointF) = point.farVertex(this)

fun PointF.farDist(rect: RectF) = (farVertex(rect) - this).length()

fun RectF.farDist(point: PointF) = (farVertex(point) - point).length()

val RectF.center: PointF
    get() = PointF(centerX(), centerY())
