/*
 * Draws a thin line at the edges of a RecyclerView to show there is more content to scroll to. A
 * line appears at the leading edge once the list has scrolled away from its start. Another appears
 * at the trailing edge while the list can still scroll further. Only one axis is used, and
 * horizontal scrolling is checked before vertical. The line thickness is worked out from 1dp on
 * the first draw.
 */
package com.briletec.ui.decorations

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.utils.dpToPx

class MaterialScrollDecoration(
    color: Int = 0x25000000
) : RecyclerView.ItemDecoration() {

    private var dividerSizePx: Int = 0
    private val paint = Paint()

    init {
        paint.color = color
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // The size is resolved on the first draw, not in the constructor. If the conversion yields
        // 0, the size stays 0 and the next line skips all drawing.
        if (dividerSizePx == 0 && parent.context != null) {
            dividerSizePx = dpToPx(1f)
        }

        if (dividerSizePx == 0) return

        if (parent.layoutManager!!.canScrollHorizontally()) {
            if (parent.computeHorizontalScrollOffset() > 0) {
                c.drawRect(
                    0f,
                    parent.top.toFloat(),
                    dividerSizePx.toFloat(),
                    parent.bottom.toFloat(),
                    paint
                )
            }

            // When offset plus extent reaches the range, the end is already visible. For example,
            // offset 700 plus extent 300 is at least range 1000, so no trailing line is drawn.
            if (parent.computeHorizontalScrollOffset() +
                parent.computeHorizontalScrollExtent() >=
                parent.computeHorizontalScrollRange()
            ) {
                return
            }

            c.drawRect(
                (parent.width - dividerSizePx).toFloat(),
                parent.top.toFloat(),
                parent.width.toFloat(),
                parent.bottom.toFloat(),
                paint
            )
        } else if (parent.layoutManager!!.canScrollVertically()) {
            // This branch mirrors the horizontal one, using the top and bottom edges. A layout
            // manager that scrolls in neither direction gets no lines.
            if (parent.computeVerticalScrollOffset() > 0) {
                c.drawRect(
                    parent.left.toFloat(),
                    0f,
                    parent.right.toFloat(),
                    dividerSizePx.toFloat(),
                    paint
                )
            }

            if (parent.computeVerticalScrollOffset() +
                parent.computeVerticalScrollExtent() >=
                parent.computeVerticalScrollRange()
            ) {
                return
            }

            c.drawRect(
                parent.left.toFloat(),
                (parent.height - dividerSizePx).toFloat(),
                parent.right.toFloat(),
                parent.height.toFloat(),
                paint
            )
        }
    }
}
