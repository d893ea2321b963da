/*
 * Draws date header bands in a RecyclerView whose adapter is both a RecyclerArrayAdapter and a
 * Support. A new group starts wherever an item's date is earlier than the one before it.
 * getItemOffsets leaves a band-high gap above each group start and above the other cells of its
 * grid row. processDraw paints the bands into those gaps: onDraw paints every visible band beneath
 * the items, and in floating mode onDrawOver repaints only the band for the top child, so it stays
 * pinned until the next band pushes it up.
 */
package com.dordatec.gulfstream.decorations

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.briletec.ui.utils.color
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.font
import com.briletec.ui.utils.spToPx
import com.dordatec.gulfstream.ApplicationEx
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.utils.DateUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * floatingMode turns the top band into a sticky header drawn over the items, with a divider once
 * content scrolls under it.
 */
class SmartDateDecoration(private val floatingMode: Boolean) : RecyclerView.ItemDecoration() {
    private val backPaint = Paint().apply { color = color(R.color.white) }
    private val dividerPaint = Paint().apply { color = color(R.color.gray3); strokeWidth = dpToPx(1f).toFloat() }
    private val textPaint = Paint().apply {
        typeface = font(R.font.roboto_medium)
        textSize = spToPx(TEXT_SIZE_SP)
        color = color(R.color.gray2)
        isAntiAlias = true
    }
    /**
     * Formats in the ObjectManager time zone, or at offset 0 when none is set.
     */
    private val dayFormat = SimpleDateFormat("EEEE dd MMMM", Locale.getDefault()).apply {
        val timezoneOffsetMillis = ObjectManager.getInstance().timeZone?.offsetMillis ?: 0
        timeZone = DateUtils.getTimeZone(timezoneOffsetMillis)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if (floatingMode) processDraw(c, parent, true)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        processDraw(c, parent, false)
    }

    private fun processDraw(c: Canvas, parent: RecyclerView, drawLastOnly: Boolean) {
        val recyclerArrayAdapter = parent.adapter as? RecyclerArrayAdapter<*> ?: return
        val support = parent.adapter as? Support ?: return

        var top = parent.bottom.toFloat()
        var lastDate = recyclerArrayAdapter.toItemsPosition(recyclerArrayAdapter.itemCount)
        //draw all, we don't need to draw first, 'cause it will be drawn as last
        var i = parent.childCount - 1
        // Walks from the bottom child up to index 1. top ends as the band top of the highest
        // visible group start below the first child, or parent.bottom if there is none.
        while (i > 0) {
            val child = parent.getChildAt(i)
            val holder = parent.getChildViewHolder(child)
            val pos = holder.adapterPosition
            if (needDraw(pos, recyclerArrayAdapter, support)) {
                top = child.top - itemHeight()
                if (pos >= 0) {
                    lastDate = recyclerArrayAdapter.toItemsPosition(pos)
                    if (!drawLastOnly) draw(c, support, lastDate, parent.left.toFloat(), top, parent.right.toFloat(), child.top.toFloat(), false)
                }
            }
            i--
        }

        //draw first
        val firstChild = if (parent.childCount > 0) parent.getChildAt(0) else null
        if (firstChild != null && recyclerArrayAdapter.items.isNotEmpty() && top > 0 && lastDate > 0) {
            val holder = parent.getChildViewHolder(firstChild)
            val pos = holder.adapterPosition
            val date = if (pos >= 0) recyclerArrayAdapter.toItemsPosition(pos) else lastDate - 1
            // The adapter's header row (Home's devices block) is no item and has no date.
            if (date < 0) return
            if (floatingMode)
                // Pinned band with band height 80: when the next band's top is at 200, it spans 0
                // to 80; at 50 it spans -30 to 50, so the next band pushes it out.
                draw(c, support, date, parent.left.toFloat(), 0f.coerceAtMost(top - itemHeight()), parent.right.toFloat(), itemHeight().coerceAtMost(top), needDrawDivider(parent))
            else
                draw(c, support, date, parent.left.toFloat(), firstChild.top - itemHeight(), parent.right.toFloat(), firstChild.top.toFloat(), false)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Cleared first so that every early return leaves the item without a gap.
        outRect.setEmpty()

        val adapter = parent.adapter as? RecyclerArrayAdapter<*> ?: return
        val support = parent.adapter as? Support ?: return

        val holder = parent.getChildViewHolder(view)
        val pos = holder.adapterPosition

        var need = needDraw(pos, adapter, support)
        if (!need) {
            //columns check for grid view
            val columnsCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
            var column = 1
            val dataPos = adapter.toItemsPosition(pos)
            // In a grid, an item shares the band when one of up to spanCount-1 items before it has
            // the same date and starts a group. With 3 columns, items 6 and 7 of one date, where 6
            // starts the group, both get the gap. dataPos >= column keeps dataPos - column at 0 or
            // above.
            while (column < columnsCount && dataPos >= column && support.getDate(dataPos) == support.getDate(dataPos - column)) {
                if (needDraw(pos - column, adapter, support)) {
                    need = true
                    break
                }
                column++
            }
        }
        outRect.top = if (need) itemHeight().toInt() else 0
    }

    private fun draw(c: Canvas, support: Support, pos: Int, left: Float, top: Float, right: Float, bottom: Float, drawDivider: Boolean) {
        c.drawRect(left, top, right, bottom, backPaint)
        if (drawDivider) c.drawLine(left, bottom, right, bottom, dividerPaint)
        c.save()
        // The baseline sits TOP_MARGIN plus one text size below the band top and START_MARGIN in
        // from the left; save and restore undo the shift.
        c.translate(dpToPx(START_MARGIN).toFloat(), dpToPx(TOP_MARGIN) + top + spToPx(TEXT_SIZE_SP))
        // The Calendar's millis are converted to seconds for utcToSmartFormat, along with the time
        // zone offset in seconds, which is 0 when none is set.
        c.drawText(DateUtils.utcToSmartFormat(ApplicationEx.getContext(), support.getDate(pos).time.time / 1000, ObjectManager.getInstance().timeZone?.offsetSeconds ?: 0, "dd MMMM yyyy", "dd MMMM", true), 0f, 0f, textPaint)
        c.restore()
    }

    private fun needDraw(position: Int, adapter: RecyclerArrayAdapter<*>?, support: Support?): Boolean {
        adapter ?: return false
        support ?: return false
        val minPos = adapter.toNotifyPosition(0)
        val dataPos = adapter.toItemsPosition(position)
        // position == minPos short-circuits before getDate(dataPos - 1), so the first item always
        // starts a group without reading a predecessor. Elsewhere a group starts only when the
        // date is strictly before the previous one, so dates 10, 10, 9 start groups at items 0 and
        // 2.
        return (position >= minPos) && (position == minPos || support.getDate(dataPos).before(support.getDate(dataPos - 1)))
    }

    private fun needDrawDivider(parent: RecyclerView): Boolean {
        val childCount = parent.childCount
        if (childCount == 0) return false

        val child = parent.getChildAt(0)
        val holder = parent.getChildViewHolder(child)
        // This if has no braces. It returns false only when the top child is absent from the
        // adapter or at position 0 and still sits at least one band height down; otherwise the
        // pinned band gets a divider.
        if (holder == null || holder.adapterPosition == RecyclerView.NO_POSITION || holder.adapterPosition == 0)
            if (child.top >= itemHeight()) return false
        return true
    }

    private fun itemHeight() = spToPx(TEXT_SIZE_SP) + dpToPx(29f)

    /**
     * getDate takes item positions from toItemsPosition, not adapter positions.
     */
    interface Support {
        fun getDate(pos: Int): Calendar
    }

    companion object {
        private const val TEXT_SIZE_SP = 16
        private const val START_MARGIN = 16f
        private const val TOP_MARGIN = 14f
        private const val BOTTOM_MARGIN = 15f
    }
}
