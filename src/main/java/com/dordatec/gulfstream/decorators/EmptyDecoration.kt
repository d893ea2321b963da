/*
 * Paints a placeholder view onto a RecyclerView's canvas whenever its adapter holds no items, not
 * counting a header row. The view is never added to the hierarchy. Instead, onDraw measures it
 * against the canvas, lays it out at the origin and draws it through a canvas translated by
 * offsets derived from gravity. onDraw also records the RecyclerView, which the offset methods
 * need and which the text and drawable setters use to request a redraw. The message TextView must
 * be found with textView before text, drawable or text size have any effect.
 */
package com.dordatec.gulfstream.decorators

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.adapters.BaseListAdapter
import com.briletec.ui.adapters.HeaderFooterListAdapter
import com.briletec.ui.adapters.RecyclerArrayAdapter

@Suppress("MemberVisibilityCanBePrivate")
open class EmptyDecoration : RecyclerView.ItemDecoration {

    val view: View

    constructor(view: View) {
        // A plain view is wrapped in a FrameLayout with WRAP_CONTENT sizes, so onDraw finds layout
        // params to measure against.
        this.view = if (view is ViewGroup) view else FrameLayout(view.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * Inflating into a FrameLayout without attaching gives the root layout params from the XML;
     * textViewId is applied first because the later steps need the message view.
     */
    constructor(
            context: Context,
            resId: Int,
            textViewId: Int? = null,
            messageId: Int? = null,
            drawableId: Int? = null,
            gravity: Int? = null,
            textSize: Int? = null
    ) : this(LayoutInflater.from(context).inflate(resId, FrameLayout(context), false)) {
        textViewId?.let { textView(it) }
        messageId?.let { text(it) }
        drawableId?.let { drawable(it) }
        gravity?.let { this.gravity = it }
        // In sp; applies to the message view found by textViewId.
        textSize?.let { tvMessage?.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat()) }
    }

    /**
     * Null until the first onDraw, so setters called earlier do not invalidate and both offsets
     * fall back to 0.
     */
    private var parent: RecyclerView? = null

    private var tvMessage: TextView? = null

    /**
     * Treats the first item as a header only when its view type is -1 and its holder is bound;
     * otherwise returns null.
     */
    private fun getHeader(recyclerView: RecyclerView?): View? {
        var headerView: View? = null
        if (recyclerView != null && recyclerView.childCount != 0) {
            val adapter = recyclerView.adapter
            if (adapter != null && adapter.itemCount > 0 && adapter.getItemViewType(0) == -1) {
                val holder = recyclerView.findViewHolderForAdapterPosition(0)
                if (holder != null)
                    headerView = holder.itemView
            }
        }
        return headerView
    }

    var gravity: Int = Gravity.CENTER

    var text: CharSequence?
        get() = tvMessage?.text
        set(value) {
            tvMessage?.text = value
            parent?.invalidateItemDecorations()
        }

    var drawable: Drawable?
        get() = tvMessage?.compoundDrawables?.get(1)
        set(value) {
            // The drawable sits above the text, which is why the getter reads compoundDrawables
            // index 1.
            tvMessage?.setCompoundDrawablesWithIntrinsicBounds(null, value, null, null)
            parent?.invalidateItemDecorations()
        }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        this.parent = parent

        // A lone header still counts as empty: with a bound header the list is empty at itemCount
        // 1, without one at 0.
        val adapter = parent.adapter ?: return

        // Draw the empty view only when the list has no items
        if (
                (adapter is HeaderFooterListAdapter<*, *, *> && ((getHeader(parent) != null && adapter.itemCount > 1) || (getHeader(parent) == null && adapter.itemCount > 0)))
                || (adapter !is HeaderFooterListAdapter<*, *, *> && adapter is BaseListAdapter<*> && adapter.itemCount > 0)
                || (adapter is RecyclerArrayAdapter<*> && adapter.items.isNotEmpty())
                || (adapter !is HeaderFooterListAdapter<*, *, *> && adapter !is RecyclerArrayAdapter<*> && adapter.itemCount > 0)
        ) return

        // WRAP_CONTENT is capped by the canvas size, MATCH_PARENT fills it and a fixed size is
        // used exactly; on a 1080 px wide canvas a wrapping view measures at most 1080.
        view.measure(
                buildMeasureSpec(c.width, view.layoutParams.width),
                buildMeasureSpec(c.height, view.layoutParams.height)
        )

        val dx = calculateDx()
        val dy = calculateDy()

        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        c.save()
        c.translate(dx.toFloat(), dy.toFloat())
        view.draw(c)
        c.restore()
    }

    private fun buildMeasureSpec(parentDim: Int, childDim: Int): Int {
        return when (childDim) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.makeMeasureSpec(parentDim, View.MeasureSpec.AT_MOST)
            ViewGroup.LayoutParams.MATCH_PARENT -> View.MeasureSpec.makeMeasureSpec(parentDim, View.MeasureSpec.EXACTLY)
            else -> View.MeasureSpec.makeMeasureSpec(childDim, View.MeasureSpec.EXACTLY)
        }
    }

    /**
     * The default gravity CENTER keeps CENTER_HORIZONTAL after masking: a 1080 px wide list and a
     * 400 px view give dx 340.
     */
    private fun calculateDx(): Int {
        val gravity = gravity.and(Gravity.HORIZONTAL_GRAVITY_MASK)
        val p = parent ?: return 0
        return when {
            gravity == Gravity.CENTER_HORIZONTAL -> p.width / 2 - view.measuredWidth / 2
            gravity == Gravity.START || gravity == Gravity.LEFT -> 0
            gravity == Gravity.END || gravity == Gravity.RIGHT -> p.width - view.measuredWidth
            else -> 0
        }
    }

    private fun calculateDy(): Int {
        val gravity = gravity.and(Gravity.VERTICAL_GRAVITY_MASK)
        val p = parent ?: return 0
        return when (gravity) {
            Gravity.CENTER_VERTICAL -> p.height / 2 - view.measuredHeight / 2
            Gravity.BOTTOM -> p.height - view.measuredHeight
            // TOP places the view under a bound header row so it does not cover it.
            Gravity.TOP -> getHeader(p)?.bottom ?: 0
            else -> 0
        }
    }

    /**
     * Must run before text or drawable, which write to the found view and do nothing while it is
     * null.
     */
    fun textView(textViewId: Int) {
        tvMessage = view.findViewById(textViewId)
    }

    fun text(messageId: Int) {
        text = view.context.getString(messageId)
    }

    fun drawable(drawableId: Int) {
        drawable = ContextCompat.getDrawable(view.context, drawableId)
    }

}
