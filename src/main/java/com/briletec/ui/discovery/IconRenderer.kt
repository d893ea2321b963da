/*
 * Draws an optional icon centred on a point using its current bounds size, and fades it by
 * progress; with no icon, both calls do nothing.
 */
package com.briletec.ui.discovery

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.Drawable

internal class IconRenderer(val center: PointF, val icon: Drawable?) {

    fun draw(canvas: Canvas) {
        if (icon == null) return
        canvas.save()
        canvas.translate(
            center.x - icon.bounds.width() / 2,
            center.y - icon.bounds.height() / 2
        )
        icon.draw(canvas)
        canvas.restore()
    }

    fun tuning(progress: Float) {
        icon?.alpha = (progress * 255).toInt()
    }
}
