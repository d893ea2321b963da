/*
 * Draws divider lines or drawables between the items of a RecyclerView and reserves room for them
 * in each item's offsets. A bit set in params decides whether dividers go between items, before
 * the first item or after the last. With CUSTOM set, caller callbacks decide instead. For each
 * item, getItemOffsets and onDraw run the same needDrawToStart and needDrawToEnd checks, so the
 * reserved space and the drawn divider match. The layout manager's vertical scrolling picks
 * whether dividers are horizontal lines at top and bottom or vertical lines at left and right.
 */
package com.briletec.ui.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.adapters.BaseHolder
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.get
import kotlin.math.ceil

/**
 * Each resource id argument, when greater than zero, is resolved through the context and replaces
 * its literal counterpart, so an id of -1 keeps the literal value.
 */
class DividerDecoration(context: Context,
                        color: Int = 0x1E000000,
                        colorId: Int = -1,
                        size: Int = dpToPx(1f),
                        sizeId: Int = -1,
                        startOffset: Int = 0,
                        startOffsetId: Int = -1,
                        endOffset: Int = 0,
                        endOffsetId: Int = -1,
                        var drawable: Drawable? = null,
                        drawableId: Int = -1,
                        var params: Int = MIDDLE or END,
                        var needDrawToStart: ((item: Any?, pos: Int) -> Boolean)? = null,
                        var needDrawToEnd: ((item: Any?, pos: Int) -> Boolean)? = null) : RecyclerView.ItemDecoration() {
    /**
     * The flags are single bits that can be combined with or. The default MIDDLE or END draws
     * after every item, including the last.
     */
    companion object {
        const val MIDDLE = 1
        const val START = 1 shl 1
        const val END = 1 shl 2
        const val CUSTOM = 1 shl 3
    }

    var startOffset = if (startOffsetId > 0) context.resources.getDimension(startOffsetId).toInt() else startOffset
    var endOffset = if (endOffsetId > 0) context.resources.getDimension(endOffsetId).toInt() else endOffset
    /**
     * onDraw skips the adapter positions listed here, but getItemOffsets does not read this list.
     */
    val exceptions: MutableList<Int> = ArrayList()
    private val paint = Paint()

    var color: Int
        get() = paint.color
        set(value) {
            paint.color = value
        }

    /**
     * Thickness is stored as the paint stroke width, which both draws lines and gives the space
     * reserved in getItemOffsets.
     */
    var size: Int
        get() = paint.strokeWidth.toInt()
        set(value) {
            paint.strokeWidth = value.toFloat()
        }

    init {
        this.color = if (colorId > 0) ContextCompat.getColor(context, colorId) else color
        this.size = if (sizeId > 0) context.resources.getDimension(sizeId).toInt() else size
        this.drawable = if (drawableId > 0) ContextCompat.getDrawable(context, drawableId) else this.drawable
    }

    /**
     * A start and end sharing a y value give a horizontal line, otherwise a vertical one.
     * Translating to the start point lets both branches draw from the origin.
     */
    private fun draw(canvas: Canvas, startPosX: Int, stopPosX: Int, startPosY: Int, stopPosY: Int) {
        val horizontal = startPosY == stopPosY
        canvas.save()
        canvas.translate(startPosX.toFloat(), startPosY.toFloat())

        val drawable = drawable
        if (drawable != null) {
            // A drawable gets a band as thick as size, centred on the line. For size 3, offset is
            // ceil(1.5) = 2, so the band spans -2 to 2.
            val offset = ceil((size.toFloat() / 2f)).toInt()
            when (horizontal) {
                false -> drawable.setBounds(-offset, 0, offset, stopPosY - startPosY)
                true -> drawable.setBounds(0, -offset, stopPosX - startPosX, offset)
            }
            drawable.draw(canvas)
        } else {
            when (horizontal) {
                false -> canvas.drawLine(0f, 0f, 0f, (stopPosY - startPosY).toFloat(), paint)
                true -> canvas.drawLine(0f, 0f, (stopPosX - startPosX).toFloat(), 0f, paint)
            }
        }
        canvas.restore()
    }

    private fun drawToEnd(canvas: Canvas, view: View, orientationVertical: Boolean) {
        // Shifting by half the thickness puts the line's centre that far past the item edge,
        // inside the gap reserved by getItemOffsets. The start and end offsets inset the line
        // along the item.
        val offset = ceil((size.toFloat() / 2f)).toInt()
        when (orientationVertical) {
            true -> draw(canvas, view.left + startOffset, view.right - endOffset, view.bottom + offset, view.bottom + offset)
            false -> draw(canvas, view.right + offset, view.right + offset, view.top + startOffset, view.bottom - endOffset)
        }
    }

    private fun drawToStart(canvas: Canvas, view: View, orientationVertical: Boolean) {
        val offset = ceil((size.toFloat() / 2f)).toInt()
        when (orientationVertical) {
            true -> draw(canvas, view.left + startOffset, view.right - endOffset, view.top - offset, view.top - offset)
            false -> draw(canvas, view.left - offset, view.left - offset, view.top + startOffset, view.bottom - endOffset)
        }
    }

    private fun getParam(type: Int): Boolean {
        // Infix and binds tighter than >, so this tests whether any bit of type is set in params.
        return params and type > 0
    }

    private fun isException(pos: Int): Boolean = exceptions.contains(pos)

    private fun needDrawToEnd(parent: RecyclerView, item: Any?, pos: Int): Boolean {
        // With no adapter there is no item count to compare against, so no end divider is drawn.
        val adapter = parent.adapter ?: return false

        val checkUsingFunction = {
            needDrawToEnd?.invoke(item, pos) ?: false
        }

        return when {
            getParam(CUSTOM) -> checkUsingFunction()
            else -> {
                val lastItem = pos == adapter.itemCount - 1
                when {
                    // With 5 items and MIDDLE or END, positions 0 to 3 pass through MIDDLE and
                    // position 4 through END. A position at or past itemCount draws nothing.
                    pos < adapter.itemCount -> (getParam(MIDDLE) && !lastItem) || (getParam(END) && lastItem)
                    else -> false
                }
            }
        }
    }

    private fun needDrawToStart(parent: RecyclerView, item: Any?, pos: Int): Boolean {
        val firstItem = pos == 0

        val checkUsingFunction = {
            needDrawToStart?.invoke(item, pos) ?: false
        }

        // Skips the start divider when the previous item already draws its end divider
        val checkPrevItem = {
            if (firstItem) {
                true
            } else {
                // A previous item that is off screen has no holder, so the start divider is then
                // allowed.
                val holder = parent.findViewHolderForAdapterPosition(pos - 1) as? BaseHolder
                val prevItem = holder?.item

                when {
                    prevItem != null -> !(needDrawToEnd?.invoke(prevItem, pos - 1) ?: false)
                    else -> true
                }
            }
        }

        return when {
            // This avoids a doubled divider when the previous item's callback already draws its
            // end line.
            getParam(CUSTOM) -> checkUsingFunction() && checkPrevItem()
            // Without CUSTOM, only the first item can get a start divider, and only when START is
            // set.
            getParam(START) -> firstItem
            else -> false
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when {
            // If params is zero, no space is reserved at all.
            params == 0 -> outRect.setEmpty()
            else -> {
                val holder = parent[view] as? BaseHolder ?: return
                val layoutManager = parent.layoutManager ?: return

                if (holder.adapterPosition == RecyclerView.NO_POSITION) {
                    outRect.setEmpty()
                } else {
                    // The reserved space is the whole stroke width, while drawing centres the line
                    // half a width past the edge.
                    val start = if (needDrawToStart(parent, holder.item, holder.adapterPosition)) paint.strokeWidth.toInt() else 0
                    val end = if (needDrawToEnd(parent, holder.item, holder.adapterPosition)) paint.strokeWidth.toInt() else 0

                    when {
                        // Vertical lists reserve top and bottom space, while other lists reserve
                        // left and right space.
                        layoutManager.canScrollVertically() -> outRect.set(0, start, 0, end)
                        else -> outRect.set(start, 0, end, 0)
                    }
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = (parent.layoutManager ?: return)

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i) ?: continue
            val holder = parent[child] as? BaseHolder ?: continue

            when {
                // Children that are being removed or not yet bound have no adapter position and
                // are skipped.
                holder.adapterPosition == RecyclerView.NO_POSITION -> continue
                isException(holder.adapterPosition) -> continue
                else -> {
                    if (needDrawToStart(parent, holder.item, holder.adapterPosition)) drawToStart(canvas, child, layoutManager.canScrollVertically())
                    if (needDrawToEnd(parent, holder.item, holder.adapterPosition)) drawToEnd(canvas, child, layoutManager.canScrollVertically())
                }
            }
        }
    }
}
