/*
 * Draws a placeholder view onto a RecyclerView whenever its adapter holds no content items. A
 * header at position 0 (view type -1) and a footer at the last position (view type -2) do not
 * count as content. onDraw caches the RecyclerView and measures and lays out the placeholder only
 * when its size inputs change. It then translates the canvas to a spot chosen from gravity, the
 * scroll axis and the visible header and footer edges. getItemOffsets pushes the footer item past
 * the placeholder so the two do not overlap, and the text and drawable setters write into a
 * TextView found by textView(), forcing a re-measure on the next draw.
 */
package com.briletec.ui.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.briletec.ui.adapters.HeaderFooterListAdapter

/**
 * The placeholder is never attached to a parent. It is measured, laid out and drawn by hand in
 * onDraw, so it appears beneath the list's item views.
 */
class EmptyDecoration(view: View) : RecyclerView.ItemDecoration() {

    /**
     * Either the view passed in, when it is a ViewGroup, or a FrameLayout wrapping it. Its
     * layoutParams width and height drive measuring, positioning and footer offsets.
     */
    private val emptyView: View
    /**
     * Stays null until textView() finds it. Until then, reads of text and drawable return null and
     * writes do nothing.
     */
    private var emptyText: TextView? = null

    /**
     * Parent size seen at the previous draw; any change triggers a re-measure of the empty view.
     */
    private var lastParentWidth = 0
    private var lastParentHeight = 0
    /**
     * Whether a visible header and footer existed at the last measure. Null forces the next onDraw
     * to re-measure, because null never equals the Boolean it is compared with.
     */
    private var hadHeader: Boolean? = null
    private var hadFooter: Boolean? = null
    /**
     * Set on each onDraw and read by the offset calculators and isNotEmpty. Before the first draw
     * they therefore see no header or footer and fall back to offsets of 0.
     */
    private var recyclerView: RecyclerView? = null

    //LayoutGravity
    var gravity = Gravity.CENTER

    init {
        // Wrapping a plain view gives the wrapper explicit WRAP_CONTENT params, because later code
        // reads emptyView.layoutParams and a newly created FrameLayout has none.
        emptyView = view as? ViewGroup ?: FrameLayout(view.context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            addView(
                view, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    /**
     * Inflating against a throwaway FrameLayout with attachToRoot false keeps the XML root's
     * layout_width and layout_height as layout params without attaching the view anywhere.
     */
    constructor(
        context: Context,
        @LayoutRes resId: Int,
        textViewId: Int? = null,
        @StringRes messageId: Int? = null,
        @DrawableRes drawableId: Int? = null,
        gravity: Int? = null
    ) : this(LayoutInflater.from(context).inflate(resId, FrameLayout(context), false)) {
        // The TextView is looked up first because text() and drawable() write through emptyText,
        // and they do nothing while it is null.
        textViewId?.let {
            textView(textViewId)
        }
        messageId?.let {
            text(it)
        }
        drawableId?.let {
            drawable(it)
        }
        // The parameter shadows the property, hence this.gravity. A null argument keeps the CENTER
        // default.
        gravity?.let {
            this.gravity = it
        }
    }

    /**
     * Turns a layout dimension into a measure spec: WRAP_CONTENT gives AT_MOST parentSize,
     * MATCH_PARENT gives EXACTLY parentSize, and a pixel size gives EXACTLY that size. For
     * example, (1080, 300) measures exactly 300.
     */
    private fun buildMeasureSpec(parentSize: Int, viewSize: Int): Int =
        when (viewSize) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> {
                MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.AT_MOST)
            }

            ViewGroup.LayoutParams.MATCH_PARENT -> {
                MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.EXACTLY)
            }

            else -> {
                MeasureSpec.makeMeasureSpec(viewSize, MeasureSpec.EXACTLY)
            }
        }

    /**
     * X offset in a horizontal list. A MATCH_PARENT empty view starts right after the visible
     * header; otherwise horizontal gravity picks end, start or center within the space between
     * header and footer.
     */
    private fun calculateDxHorizontalScroll(): Int =
        if (emptyView.layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            recyclerView
                ?.let { getHeader(it) }
                ?.let { header -> 0 + header.right }
                ?: 0
        } else {
            // Masking keeps only the horizontal bits, so the default CENTER gravity arrives here
            // as CENTER_HORIZONTAL.
            when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.RIGHT, Gravity.END -> {
                    recyclerView?.let {
                        // Right-aligns the empty view against the visible footer's left edge, or
                        // against the parent's right edge when no footer is visible.
                        val startX = (getFooter(it)?.left
                            ?: recyclerView?.width ?: 0) -
                                emptyView.measuredWidth
                        startX
                    } ?: 0
                }

                Gravity.LEFT, Gravity.START -> {
                    recyclerView?.let {
                        getHeader(it)?.let { header -> 0 + header.right }
                            ?: (0)
                    } ?: 0
                }

                Gravity.CENTER, Gravity.CENTER_HORIZONTAL -> {
                    recyclerView?.let {
                        // Centers the view in the gap between header and footer. With width 1000,
                        // empty view 200, header right 100 and footer left 900: 500 - 100 + 50 -
                        // 50 = 400, which centers the view on 500.
                        val centerX = 0 + ((recyclerView?.width ?: 0) / 2) -
                                (emptyView.measuredWidth / 2) +
                                ((getHeader(it)?.let { header -> 0 + header.right } ?: 0) / 2) -
                                ((getFooter(it)?.let { footer -> it.width - footer.left } ?: 0) / 2)
                        centerX
                    } ?: 0
                }

                else -> {
                    recyclerView?.let {
                        val startX = 0 + (getHeader(it)?.let { header ->
                            0 + header.right
                        } ?: (0))
                        startX
                    } ?: 0
                }
            }
        }

    /**
     * In a vertical list the header and footer stack above and below, so the x offset ignores them
     * and aligns only within the parent width. A MATCH_PARENT width starts at 0.
     */
    private fun calculateDxVerticalScroll() =
        if (emptyView.layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            0
        } else {
            when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.RIGHT, Gravity.END -> {
                    val startX = recyclerView?.let { it.width - emptyView.measuredWidth } ?: 0
                    startX
                }

                Gravity.CENTER, Gravity.CENTER_HORIZONTAL -> {
                    val centerX = recyclerView?.let { 0 + (it.width / 2) - (emptyView.measuredWidth / 2) } ?: 0
                    centerX
                }

                else -> 0
            }
        }

    /**
     * Y offset in a horizontal list, aligning within the full parent height by vertical gravity.
     * The header and footer sit beside the empty view and do not shift it.
     */
    private fun calculateDyHorizontalScroll(): Int =
        if (emptyView.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            0
        } else {
            when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.BOTTOM -> {
                    val startY = recyclerView?.let { 0 + it.height - emptyView.measuredHeight } ?: 0
                    startY
                }

                Gravity.CENTER, Gravity.CENTER_VERTICAL -> {
                    val centerY = recyclerView?.let { 0 + (it.height / 2) - (emptyView.measuredHeight / 2) } ?: 0
                    centerY
                }

                else -> (0)
            }
        }

    /**
     * Y offset in a vertical list, mirroring calculateDxHorizontalScroll. A MATCH_PARENT height
     * starts below the visible header; otherwise bottom, center or top alignment applies inside
     * the gap between header and footer.
     */
    private fun calculateDyVerticalScroll(): Int =
        if (emptyView.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            recyclerView
                ?.let { getHeader(it) }
                ?.let { header -> 0 + header.bottom }
                ?: (0)
        } else {
            when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.BOTTOM -> {
                    recyclerView
                        ?.let {
                            val startY = (getFooter(it)?.let { footer -> footer.top }
                                ?: recyclerView?.height
                                ?: 0) -
                                    emptyView.measuredHeight
                            startY
                        } ?: 0
                }

                Gravity.CENTER, Gravity.CENTER_VERTICAL -> {
                    recyclerView?.let {
                        // With height 1600, empty view 400, header bottom 200 and footer top 1400:
                        // 800 - 200 + 100 - 100 = 600, which centers the view on 800.
                        val centerY = 0 + ((recyclerView?.height ?: 0) / 2) -
                                (emptyView.measuredHeight / 2) +
                                ((getHeader(it)?.let { header -> 0 + header.bottom } ?: 0) / 2) -
                                ((getFooter(it)?.let { footer -> it.height - footer.top } ?: 0) / 2)
                        centerY
                    } ?: 0
                }

                else -> {
                    recyclerView?.let {
                        val startY = 0 + (getHeader(it)?.let { header ->
                            0 + header.bottom
                        } ?: (0))
                        startY
                    } ?: 0
                }
            }
        }

    /**
     * Measures the footer before layout so setFooterOffsets can read its measured size.
     * MATCH_PARENT dimensions get the parent size exactly, others are unbounded, and
     * getChildMeasureSpec subtracts the parent's padding.
     */
    private fun calculateFooterSize(footer: View, parent: RecyclerView) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            parent.width, if (footer.layoutParams.width == MATCH_PARENT) {
                View.MeasureSpec.EXACTLY
            } else {
                View.MeasureSpec.UNSPECIFIED
            }
        )
        val heightSpec = View.MeasureSpec.makeMeasureSpec(
            parent.height, if (footer.layoutParams.height != MATCH_PARENT) {
                View.MeasureSpec.UNSPECIFIED
            } else {
                View.MeasureSpec.EXACTLY
            }
        )
        footer.measure(
            ViewGroup.getChildMeasureSpec(
                widthSpec,
                parent.paddingLeft + parent.paddingRight,
                footer.layoutParams.width
            ),
            ViewGroup.getChildMeasureSpec(
                heightSpec,
                parent.paddingTop + parent.paddingBottom,
                footer.layoutParams.height
            )
        )
    }

    /**
     * Returns the last item's view only when its view type is -2, its holder is currently attached
     * and part of it is on screen. No children, an empty adapter or a footer scrolled out of view
     * all give null.
     */
    private fun getFooter(parent: RecyclerView?): View? {
        return if (parent == null || parent.childCount == 0) {
            null
        } else {
            val adapter = parent.adapter
            if (adapter?.itemCount ?: 0 <= 0) {
                null
            } else {
                val pos = (adapter?.itemCount ?: (1)) - 1
                if (adapter?.getItemViewType(pos) == -2 ||
                    adapter?.getItemViewType(pos) == -2
                ) {
                    val viewHolder = parent.findViewHolderForAdapterPosition(pos)
                    viewHolder?.itemView?.let {
                        if (it.getLocalVisibleRect(Rect())) {
                            it
                        } else null
                    }
                } else null
            }
        }
    }

    /**
     * Unlike getFooter, ignores visibility and answers only for the two header/footer adapter
     * types. Any other adapter, or a list with no children, reports no footer.
     */
    private fun getHasFooter(parent: RecyclerView?): Boolean {
        return if (parent == null || parent.childCount == 0) {
            false
        } else {
            val adapter = parent.adapter
            if (adapter?.itemCount ?: 0 <= 0) {
                false
            } else {
                val pos = (adapter?.itemCount ?: (1)) - 1
                if (adapter is HeaderFooterListAdapter<*, *, *> || adapter is HeaderArrayAdapter<*, *, *>) {
                    adapter?.getItemViewType(pos) == -2 ||
                            adapter?.getItemViewType(pos) == -2
                } else {
                    false
                }
            }
        }
    }

    /**
     * Same check as getHasFooter, applied to position 0 and view type -1.
     */
    private fun getHasHeader(parent: RecyclerView?): Boolean {
        return if (parent == null || parent.childCount == 0) {
            false
        } else {
            val adapter = parent.adapter
            if (adapter?.itemCount ?: 0 <= 0) {
                false
            } else {
                if (adapter is HeaderFooterListAdapter<*, *, *> || adapter is HeaderArrayAdapter<*, *, *>) {
                    adapter?.getItemViewType(0) == -1 ||
                            adapter?.getItemViewType(0) == -1
                } else {
                    false
                }
            }
        }
    }

    /**
     * Counts as horizontal when a LinearLayoutManager (GridLayoutManager included) has horizontal
     * orientation, or when the horizontal scrollbar is enabled.
     */
    private fun getHasHorizontalScroll(parent: RecyclerView) =
        (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL ||
                (parent.layoutManager as? GridLayoutManager)?.orientation == RecyclerView.HORIZONTAL ||
                parent.isHorizontalScrollBarEnabled

    /**
     * Returns the position 0 view only when its type is -1, its holder is attached and part of it
     * is visible. A header scrolled off screen therefore no longer shifts the empty view.
     */
    private fun getHeader(parent: RecyclerView?): View? {
        return if (parent == null || parent.childCount == 0) {
            null
        } else {
            val adapter = parent.adapter
            if (adapter?.itemCount ?: 0 <= 0) {
                null
            } else {
                if (adapter?.getItemViewType(0) == -1 ||
                    adapter?.getItemViewType(0) == -1
                ) {
                    val viewHolder = parent.findViewHolderForAdapterPosition(0)
                    viewHolder?.itemView?.let {
                        if (it.getLocalVisibleRect(Rect())) {
                            it
                        } else null
                    }
                } else
                    null
            }
        }
    }

    /**
     * True when items exist beyond the header and footer. Header and footer together need more
     * than 2 items, either one alone needs more than 1, and neither needs more than 0. With a
     * header, a footer and 2 items the result is false and the empty view shows.
     */
    private fun isNotEmpty(adapter: RecyclerView.Adapter<*>): Boolean {
        return ((getHasHeader(recyclerView) && getHasFooter(recyclerView)) &&
                adapter.itemCount > 2 ||
                (getHasHeader(recyclerView) && !getHasFooter(recyclerView))) &&
                adapter.itemCount > 1 ||
                (!getHasHeader(recyclerView) && getHasFooter(recyclerView)) &&
                adapter.itemCount > 1 ||
                (!getHasHeader(recyclerView) && !getHasFooter(recyclerView)) &&
                adapter.itemCount > 0
    }

    /**
     * Sets the footer's leading offset along the scroll axis so it sits after the empty view;
     * emptyViewWidth holds the height in a vertical list. When the empty view fills the axis, or
     * header plus empty view exceeds the room left, the offset becomes max and pins the footer to
     * the far edge.
     */
    private fun setFooterOffsets(outRect: Rect, parent: RecyclerView, footer: View) {
        val isHorizontal = getHasHorizontalScroll(parent)
        val emptyViewWidth = if (isHorizontal) emptyView.layoutParams.width
        else emptyView.layoutParams.height
        val empty = if (isHorizontal) {
            emptyView.width + (getHeader(parent)?.width ?: 0)
        } else {
            emptyView.height + (getHeader(parent)?.height ?: 0)
        }
        // Vertical example: parent 1600, footer 200, header 100 and empty view 400 give empty 500
        // and max 1300, so the else branch offsets the footer by 400.
        val max = if (isHorizontal) {
            (parent.width - footer.measuredWidth) - (getHeader(parent)?.width ?: 0)
        } else {
            (parent.height - footer.measuredHeight) - (getHeader(parent)?.height
                ?: 0)
        }
        if (emptyViewWidth == ViewGroup.LayoutParams.MATCH_PARENT || empty > max) {
            outRect.set(
                if (isHorizontal) max else 0,
                if (isHorizontal) 0 else max,
                0,
                0
            )
        } else {
            outRect.set(
                if (isHorizontal) emptyView.width else 0,
                if (isHorizontal) 0 else emptyView.height,
                0,
                0
            )
        }
    }

    /**
     * Loads the resource with the empty view's context and routes it through the drawable
     * property.
     */
    fun drawable(@DrawableRes drawableId: Int) {
        drawable = ContextCompat.getDrawable(emptyView.context, drawableId)
    }

    /**
     * The top compound drawable of the TextView. Setting it clears hadHeader so the next onDraw
     * re-measures, then asks the list to redraw and recompute offsets.
     */
    var drawable: Drawable?
        get() = emptyText
            ?.let {
                it.compoundDrawables?.let { it1 -> it1[1] }
            }
        set(drawable) {
            emptyText?.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            hadHeader = null
            recyclerView?.invalidateItemDecorations()
        }

    /**
     * Runs for each child before layout. While the list has content every offset is zero;
     * otherwise only the footer is shifted, the header is zeroed explicitly, and other items keep
     * the default zero rect.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        if (parent.adapter != null && isNotEmpty(parent.adapter!!)) {
            outRect.set(0, 0, 0, 0)
            return
        }

        val viewHolder = parent.getChildViewHolder(view)
        val isFooter = viewHolder.itemViewType == -2 ||
                viewHolder.itemViewType == -2
        val isHeader = viewHolder.itemViewType == -1 ||
                viewHolder.itemViewType == -1

        if (isFooter) {
            // Measures first, because the offset math reads the footer's measured size and this
            // runs before the child is laid out.
            calculateFooterSize(view, parent)
            setFooterOffsets(outRect, parent, view)
        }

        if (isHeader) {
            outRect.set(0, 0, 0, 0)
        }
    }

    /**
     * Returns the wrapper, which is not necessarily the view passed to the constructor.
     */
    fun getView(): View {
        return emptyView
    }

    /**
     * Draws the empty view under the item views when the adapter has no content. A missing adapter
     * draws nothing.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        recyclerView = parent
        val adapter = parent.adapter ?: return

        if (isNotEmpty(adapter))
            return

        val isHorizontalScroll = getHasHorizontalScroll(parent)
        val haveHeader = getHeader(parent) != null
        val havePagingFooter = getFooter(parent) != null

        // Re-measure the empty view when it has no size yet or the parent or its header/footer changed
        if (emptyView.height == 0 && emptyView.width == 0 ||
            parent.width != lastParentWidth ||
            parent.height != lastParentHeight ||
            haveHeader != hadHeader ||
            havePagingFooter != hadFooter
        ) {
            // Records the state this measure is based on, so an unchanged next frame skips
            // re-measuring.
            hadHeader = getHeader(parent) != null
            hadFooter = getFooter(parent) != null
            // Measures against the canvas size, with the empty view's own layout params choosing
            // AT_MOST or EXACTLY.
            emptyView.measure(
                buildMeasureSpec(c.width, emptyView.layoutParams.width),
                buildMeasureSpec(c.height, emptyView.layoutParams.height)
            )

            // A MATCH_PARENT empty view along the scroll axis is shrunk by the visible header and
            // footer so it fills only the gap between them. For example, canvas height 1600,
            // header 200 and footer 300 re-measure it to exactly 1100.
            val emptySizeAdd = if (isHorizontalScroll &&
                emptyView.layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT
            ) {
                (getHeader(parent)?.width ?: 0) + (getFooter(parent)?.width ?: 0)
            } else 0

            val emptySizeVerticalAdd = if (!isHorizontalScroll &&
                emptyView.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT
            ) {
                (getHeader(parent)?.height ?: 0) + (getFooter(parent)?.height ?: 0)
            } else 0

            if (emptySizeAdd != 0 || emptySizeVerticalAdd != 0) {
                val w = if (emptySizeAdd > 0) {
                    MeasureSpec.makeMeasureSpec((emptyView.measuredWidth - emptySizeAdd), MeasureSpec.EXACTLY)
                } else buildMeasureSpec(c.width, emptyView.layoutParams.width)

                val h = if (emptySizeVerticalAdd > 0) {
                    MeasureSpec.makeMeasureSpec(
                        (emptyView.measuredHeight - emptySizeVerticalAdd),
                        MeasureSpec.EXACTLY
                    )
                } else buildMeasureSpec(c.height, emptyView.layoutParams.height)

                emptyView.measure(w, h)
            }
            // Laying out at the origin gives the view its size for drawing; its placement comes
            // from the canvas translation below.
            emptyView.layout(0, 0, emptyView.measuredWidth, emptyView.measuredHeight)
            // A new size changes the footer offsets, so getItemOffsets must run again.
            parent.invalidateItemDecorations()
        }
        lastParentHeight = parent.height
        lastParentWidth = parent.width

        // The scroll axis picks which calculator pair applies; both read the recyclerView set at
        // the top of this method.
        val dx = if (isHorizontalScroll) calculateDxHorizontalScroll() else calculateDxVerticalScroll()
        val dy = if (isHorizontalScroll) calculateDyHorizontalScroll() else calculateDyVerticalScroll()

        c.apply {
            // save and restore keep the translation from leaking into later drawing on this
            // canvas.
            save()
            translate(dx.toFloat(), dy.toFloat())
            emptyView.draw(this)
            restore()
        }
    }

    /**
     * Resolves the string with the empty view's context and routes it through the text property.
     */
    fun text(@StringRes messageId: Int) {
        this.text = emptyView.context.getString(messageId)
    }

    /**
     * Text of the TextView found by textView(). Setting it forces a re-measure and redraw, the
     * same way the drawable setter does.
     */
    var text: CharSequence?
        get() = emptyText?.text
        set(message: CharSequence?) {
            emptyText?.text = message
            hadHeader = null
            recyclerView?.invalidateItemDecorations()
        }

    /**
     * Must run before text or drawable have any effect. An id not found inside emptyView leaves
     * emptyText null.
     */
    fun textView(textViewId: Int) {
        emptyText = emptyView.findViewById(textViewId)
    }
}
