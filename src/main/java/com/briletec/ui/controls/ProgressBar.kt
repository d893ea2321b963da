/*
 * Measures to 48dp unless the parent fixes a size, and draws its drawable centred in whatever size
 * it gets. The default ProgressDrawable is 34dp square.
 */
package com.briletec.ui.controls

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/**
 * View that shows its progress drawable centred (a ProgressDrawable unless another is set).
 */
class ProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val defaultSize = (48 * resources.displayMetrics.density).toInt()

    var progress: Drawable = ProgressDrawable(this).apply {
        val size = (34 * resources.displayMetrics.density).toInt()
        setBounds(0, 0, size, size)
    }
        set(value) {
            field = value
            // A drawable with empty bounds draws nothing, so a replacement gets the 48dp default
            // size.
            if (value.bounds.isEmpty) value.setBounds(0, 0, defaultSize, defaultSize)
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bounds = progress.bounds
        canvas.save()
        // Centres the drawable's bounds: a 100px view with 34px bounds at 0 translates by 33px.
        canvas.translate((width - bounds.width()) / 2f - bounds.left, (height - bounds.height()) / 2f - bounds.top)
        progress.draw(canvas)
        canvas.restore()
    }
}
