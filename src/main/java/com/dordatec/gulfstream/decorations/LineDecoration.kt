/*
 * Draws one vertical timeline line over the list, shifted right by the largest offsetPx among the
 * visible LeftOffset holders. Each visible InterruptLine row gets a segment from the end of its
 * gap to its bottom. It also gets a segment from its top down to the gap, but only when the item
 * before it has an equal date, so a new date group starts fresh. Adapters that are not both
 * RecyclerArrayAdapter and SmartDateDecoration.Support get nothing drawn.
 */
package com.dordatec.gulfstream.decorations

import android.graphics.Canvas
import android.graphics.Paint

import androidx.core.view.iterator
import androidx.recyclerview.widget.RecyclerView

import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.briletec.ui.utils.color
import com.dordatec.gulfstream.R

import kotlin.math.max

//decorate only for RecyclerArrayAdapter and SmartDateDecoration.Support
class LineDecoration(private val mainColor: Int = color(R.color.gray7)) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply {
        isAntiAlias = true
        color = mainColor
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val recyclerArrayAdapter = parent.adapter as? RecyclerArrayAdapter<*> ?: return
        val support = parent.adapter as? SmartDateDecoration.Support ?: return

        // restoreToCount in finally undoes the translate even if an adapter call throws.
        val save = c.save()
        try {
            // With no LeftOffset holders on screen, the line stays at x 0.
            var start = 0
            for (child in parent) {
                val childVh = parent.getChildViewHolder(child) as? LeftOffset
                if (childVh != null) {
                    start = max(start, childVh.offsetPx)
                }
            }
            c.translate(start.toFloat(), 0f)
            for (child in parent) {
                val holder = parent.getChildViewHolder(child)
                val childVh = holder as? InterruptLine
                if (childVh != null) {
                    val pos = recyclerArrayAdapter.toItemsPosition(holder.adapterPosition)
                    // Item 0 has no predecessor, so its upper segment is never drawn and
                    // getDate(-1) is never called.
                    if (pos > 0) {
                        val date = support.getDate(pos)
                        val nextDate = support.getDate(pos - 1)

                        if (date == nextDate) {
                            c.drawLine(0f, child.top.toFloat(), 0f, child.top + childVh.startY, paint)
                        }
                    }

                    val top = child.top + childVh.startY
                    c.drawLine(0f, top + childVh.height, 0f, child.bottom.toFloat(), paint)
                }
            }
        } finally {
            c.restoreToCount(save)
        }
    }
}
