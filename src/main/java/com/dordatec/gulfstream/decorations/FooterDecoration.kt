/*
 * Draws a separate footer view in the space after the last adapter item, to its right in
 * horizontal mode or below it otherwise. getItemOffsets reserves that space on the last item only.
 * onDraw measures and lays out the footer at the list's full width on every frame. It then clips
 * to the area past the last visible item and translates the canvas there before drawing the footer
 * and an optional gradient shadow.
 */
package com.dordatec.gulfstream.decorations

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * parallax scales how far a partly visible footer is pulled back toward the last item; shadowSize
 * is in pixels, and a value of 0 or less means no shadow.
 */
open class FooterDecoration(private val view: View,
                            private val horizontal: Boolean,
                            private val parallax: Float,
                            private val shadowSize: Float) : RecyclerView.ItemDecoration() {
    /**
     * Reused by each vertical draw so that no Rect is allocated per frame.
     */
    private val rect = Rect()
    private var shadowPaint: Paint? = null

    init {
        shadowPaint = if (shadowSize > 0) {
            Paint().apply {
                shader = if (horizontal) {
                    // The shade runs from alpha 55 at shadowSize, held over the first half, down
                    // to alpha 3 at 0; CLAMP repeats the end colors outside that span.
                    LinearGradient(shadowSize, 0f, 0f, 0f, intArrayOf(Color.argb(55, 0, 0, 0), Color.argb(55, 0, 0, 0), Color.argb(3, 0, 0, 0)), floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP)
                } else {
                    LinearGradient(0f, shadowSize, 0f, 0f, intArrayOf(Color.argb(55, 0, 0, 0), Color.argb(55, 0, 0, 0), Color.argb(3, 0, 0, 0)), floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP)
                }
            }
        } else {
            null
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        view.measure(
                View.MeasureSpec.makeMeasureSpec(parent.right - parent.left, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED))
        // View.draw ignores this layout position, so the canvas translations below place the
        // footer; an empty list shows it at the canvas origin.
        view.layout(parent.left, 0, parent.right, view.measuredHeight)

        if (parent.childCount == 0) {
            view.draw(c)
        } else {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val pos = parent.getChildAdapterPosition(child)
                // Only the last adapter item gets a footer, so nothing is drawn while that item is
                // off screen; adapter!! throws if no adapter is set.
                if (pos == parent.adapter!!.itemCount - 1) {
                    c.save()
                    if (horizontal) {
                        c.clipRect(child.right, parent.top, parent.right, parent.bottom)
                        val viewWidth = view.measuredWidth
                        // The shift is min(0, (gap - footer width) * parallax). With parent width
                        // 1000, child.right 800, footer 300 and parallax 0.5 it is -50, so drawing
                        // starts at 750 behind the clip. Once the gap fits the whole footer, the
                        // shift stays 0.
                        c.translate(child.right + 0f.coerceAtMost((parent.measuredWidth - child.right - viewWidth) * parallax), 0f)
                        view.draw(c)

                        if (shadowSize > 0) {
                            c.translate(child.right - shadowSize, 0f)
                            shadowPaint?.let { c.drawRect(parent.right.toFloat(), parent.top.toFloat(), parent.right - shadowSize, parent.bottom.toFloat(), it) }
                        }
                    } else {
                        c.clipRect(parent.left, child.bottom, parent.right, parent.bottom)
                        val viewHeight = view.measuredHeight
                        parent.getLocalVisibleRect(rect)
                        // Same rule, with the gap measured to the bottom of the list's visible
                        // rect.
                        c.translate(0f, child.bottom + 0f.coerceAtMost((rect.bottom - child.bottom - viewHeight) * parallax))
                        view.draw(c)

                        if (shadowSize > 0) {
                            c.translate(0f, child.bottom.toFloat())
                            shadowPaint?.let { c.drawRect(parent.left.toFloat(), parent.bottom - shadowSize, parent.right.toFloat(), parent.bottom.toFloat(), it) }
                        }
                    }
                    c.restore()
                    break
                }
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)

        if (pos == parent.adapter!!.itemCount - 1) {
            if (horizontal) {
                // Measures only if onDraw has not done so yet, so later passes reuse onDraw's
                // full-width measurement.
                if (this.view.measuredWidth <= 0) {
                    this.view.measure(
                            View.MeasureSpec.makeMeasureSpec(parent.measuredWidth, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(parent.measuredHeight, View.MeasureSpec.AT_MOST)
                    )
                }
                outRect.set(0, 0, this.view.measuredWidth, 0)
            } else {
                if (this.view.measuredHeight <= 0) {
                    this.view.measure(
                            View.MeasureSpec.makeMeasureSpec(parent.measuredWidth, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(parent.measuredHeight, View.MeasureSpec.UNSPECIFIED)
                    )
                }
                outRect.set(0, 0, 0, this.view.measuredHeight)
            }
        } else {
            outRect.setEmpty()
        }
    }
}
