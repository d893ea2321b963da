/*
 * Draws a divider line or drawable between RecyclerView items and reserves space for it. A bit
 * mask in params picks which items get a divider before or after them. When CUSTOM is set, the
 * needDrawToStart and needDrawToEnd callbacks make that choice instead. getItemOffsets and onDraw
 * both ask the same two private needDraw methods, so the reserved gap and the painted line agree.
 * Whether the layout manager scrolls vertically decides if dividers run across the child or beside
 * it. The paint's stroke width doubles as the divider thickness.
 */
package com.dordatec.gulfstream.decorators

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

/**
 * Draw Divider (Line) between items for RecyclerView
 */
@Suppress("MemberVisibilityCanBePrivate")
class DividerDecoration(
        context: Context,
        color: Int = 0x1e000000,
        colorId: Int = -1,
        size: Int = dpToPx(1f),
        sizeId: Int = -1,
        startOffset: Int = 0,
        startOffsetId: Int = -1,
        drawable: Drawable? = null,
        drawableId: Int = -1,
        var params: Int = MIDDLE or END,
        var needDrawToStart: ((model: Any?, adapterPosition: Int) -> Boolean)? = null,
        var needDrawToEnd: ((model: Any?, adapterPosition: Int) -> Boolean)? = null
) : RecyclerView.ItemDecoration() {

    /**
     * Bit flags combined with or into params: MIDDLE puts a divider after every item but the last,
     * END after the last, START before the first, and CUSTOM replaces all three with the
     * callbacks.
     */
    companion object {
        const val MIDDLE = 0b1
        const val START = 0b10
        const val END = 0b100
        const val CUSTOM = 0b1000
    }

    /**
     * Backs color and size, which read and write its color and stroke width instead of keeping
     * their own fields.
     */
    private val paint = Paint()

    var color: Int
        get() = paint.color
        set(value) {
            paint.color = value
        }

    /**
     * Size of Divider (Line)
     */
    var size: Int
        get() = paint.strokeWidth.toInt()
        set(value) {
            paint.strokeWidth = value.toFloat()
        }

    /**
     * Offset of Divider (Line) from the start
     */
    var startOffset: Int

    /**
     * List of exceptions is the adapter position for which
     * the divider (Line) will not be drawn
     */
    val exceptions = arrayListOf<Int>()

    /**
     * Divider (Line) Drawable can be use instead of default Line
     */
    var drawable: Drawable? = null

    init {
        // Each resource id wins over its raw value only when it is positive, so the default of -1
        // keeps the raw argument; dimensions are truncated to whole pixels.
        this.color = if (colorId > 0) ContextCompat.getColor(context, colorId) else color
        this.size = if (sizeId > 0) context.resources.getDimension(sizeId).toInt() else size
        this.startOffset = if (startOffsetId > 0) context.resources.getDimension(startOffsetId).toInt() else startOffset
        this.drawable = if (drawableId > 0) ContextCompat.getDrawable(context, drawableId) else drawable
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager ?: return

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i) ?: continue

            // Children whose holder is not a BaseHolder get no divider, since the item model
            // passed to the callbacks comes from the holder.
            val holder = parent[child] as? BaseHolder ?: continue

            // getItemOffsets does not consult exceptions, so an excepted item keeps its gap but
            // gets no line.
            if (holder.adapterPosition == RecyclerView.NO_POSITION || isException(holder.adapterPosition)) continue

            if (needDrawToStart(parent, holder.item, holder.adapterPosition))
                drawToStart(canvas, child, manager.canScrollVertically())

            if (needDrawToEnd(parent, holder.item, holder.adapterPosition))
                drawToEnd(canvas, child, manager.canScrollVertically())
        }
    }

    private fun drawToStart(canvas: Canvas, child: View, isVertical: Boolean) {
        // Half the thickness, truncated: the stroke is centered on the line, so shifting by it
        // keeps the line inside the gap above or left of the child; size 3 gives offset 1.
        val offset = (size / 2f).toInt()
        if (isVertical) {
            draw(canvas,
                    child.left + startOffset,
                    child.right,
                    child.top - offset,
                    child.top - offset)
        } else {
            draw(canvas,
                    child.left - offset,
                    child.left - offset,
                    child.top + startOffset,
                    child.bottom)
        }
    }

    private fun drawToEnd(canvas: Canvas, child: View, isVertical: Boolean) {
        val offset = (size / 2f).toInt()
        if (isVertical) {
            draw(canvas,
                    child.left + startOffset,
                    child.right,
                    child.bottom + offset,
                    child.bottom + offset)
        } else {
            draw(canvas,
                    child.right + offset,
                    child.right + offset,
                    child.top + startOffset,
                    child.bottom)
        }
    }

    private fun draw(canvas: Canvas, startX: Int, endX: Int, startY: Int, endY: Int) {
        // Equal y ends mean a line running along x, which is what drawToStart and drawToEnd pass
        // for a vertically scrolling list.
        val isVertical = startY == endY
        // Drawing happens from a translated origin; restore undoes the translation before the next
        // child.
        canvas.save()
        canvas.translate(startX.toFloat(), startY.toFloat())
        if (drawable != null) {
            val offset = (size / 2f).toInt()
            if (isVertical) {
                // The drawable gets a band of the divider thickness centered on y 0 and as long as
                // the line, where the stroked line would lie.
                drawable?.setBounds(0, -offset, endX - startX, offset)
            } else {
                drawable?.setBounds(-offset, 0, offset, endY - startY)
            }
            drawable?.draw(canvas)
        } else {
            if (isVertical) {
                canvas.drawLine(0f, 0f, (endX - startX).toFloat(), 0f, paint)
            } else {
                canvas.drawLine(0f, 0f, 0f, (endY - startY).toFloat(), paint)
            }
        }
        canvas.restore()
    }

    /**
     * Whether the divider (Line) is drawn before the item at [adapterPosition]
     */
    private fun needDrawToStart(parent: RecyclerView, model: Any?, adapterPosition: Int): Boolean {
        // The divider before an item is dropped when the previous item's holder is found and its
        // needDrawToEnd callback already draws after it, so the two never double up. If the
        // previous holder is not found, the divider is drawn.
        return if (getParam(CUSTOM)) {
            if (needDrawToStart?.invoke(model, adapterPosition) == true) {
                if (adapterPosition == 0) true
                else {
                    // Skip when the previous item already draws its divider at the end
                    val previous = parent.findViewHolderForAdapterPosition(adapterPosition - 1) as? BaseHolder
                    val previousItem = previous?.item
                    !(previousItem != null
                            && needDrawToEnd?.invoke(previousItem, adapterPosition - 1) == true)
                }
            } else false
        } else {
            // Without CUSTOM only START matters, and only for the first item.
            if (getParam(START)) {
                adapterPosition == 0
            } else {
                false
            }
        }
    }

    /**
     * Whether the divider (Line) is drawn after the item at [adapterPosition]
     */
    private fun needDrawToEnd(parent: RecyclerView, model: Any?, adapterPosition: Int): Boolean {
        return parent.adapter?.run {
            if (getParam(CUSTOM)) {
                needDrawToEnd?.invoke(model, adapterPosition) == true
            } else {
                // With 5 items and MIDDLE or END, positions 0 to 3 pass the MIDDLE test and 4
                // passes the END test; with MIDDLE alone position 4 gets none. Positions at or
                // past itemCount never do.
                adapterPosition < itemCount && (getParam(MIDDLE) && adapterPosition != itemCount - 1 || (getParam(END) && adapterPosition == itemCount - 1))
            }
        } ?: false
    }

    /**
     * Check if View is in exceptions
     */
    private fun isException(adapterPosition: Int) = exceptions.contains(adapterPosition)

    /**
     * Check if param is set up
     */
    private fun getParam(type: Int): Boolean {
        // Bit test: params 0b101 and START 0b10 give 0, so START is off.
        return (params and type) > 0
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (this.params == 0) {
            outRect.setEmpty()
            return
        }

        val holder = parent[view] as? BaseHolder ?: return

        val manager = parent.layoutManager ?: return

        if (holder.adapterPosition == RecyclerView.NO_POSITION) {
            outRect.setEmpty()
            return
        }

        // The gap equals the stroke width, top and bottom for a vertical list or left and right
        // otherwise, matching what onDraw paints.
        val start = if (needDrawToStart(parent, holder.item, holder.adapterPosition)) paint.strokeWidth.toInt() else 0
        val end = if (needDrawToEnd(parent, holder.item, holder.adapterPosition)) paint.strokeWidth.toInt() else 0

        if (manager.canScrollVertically()) {
            outRect.set(0, start, 0, end)
        } else {
            outRect.set(start, 0, end, 0)
        }
    }
}
