/*
 * Gates FooterDecoration on whether a list is empty: while items has elements, nothing is drawn
 * and no space is reserved. The list is checked on every layout and draw pass, so changes to that
 * same list object take effect at the next pass without rebuilding the decoration.
 */
package com.dordatec.gulfstream.decorations

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A [FooterDecoration] that shows its view, such as an empty-list message, only while [items] is
 * empty.
 */
class EmptyFooterDecoration(private val items: List<*>,
                            view: View,
                            horizontal: Boolean,
                            parallax: Float,
                            shadowSize: Float) : FooterDecoration(view, horizontal, parallax, shadowSize) {

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (items.isEmpty()) super.onDraw(c, parent, state)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (items.isEmpty()) super.getItemOffsets(outRect, view, parent, state) else outRect.setEmpty()
    }
}
