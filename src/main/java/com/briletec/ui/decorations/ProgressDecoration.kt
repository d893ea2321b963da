/*
 * Shows an animated progress indicator next to the first or last item of a RecyclerView. The
 * `state` property picks the target: START, END or NONE. `getItemOffsets` adds a gap of `sizeDp`
 * beside the target item. `onDraw` records the RecyclerView, creates the drawable on first use,
 * moves the canvas into that gap and draws the indicator. While the indicator is on screen, a
 * self-reposting runnable invalidates the decorations so the indicator keeps redrawing.
 */
package com.briletec.ui.decorations

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.graphics.withSave
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.controls.ProgressDrawable
import com.briletec.ui.utils.dpToPx

class ProgressDecoration(sizeDp: Int = 30) : RecyclerView.ItemDecoration() {

    private var currentState = State.NONE
    private var recyclerView: RecyclerView? = null
    private var progressDrawable: ProgressDrawable? = null

    /**
     * Animation can only start or stop once the drawable exists, which happens on the first
     * `onDraw`. Before that, the setter just stores the value. `getItemOffsets` reads the stored
     * value on its next pass.
     */
    var state: State
        get() = currentState
        set(value) {
            currentState = value
            if (progressDrawable == null) {
                return
            }
            if (value == State.NONE) {
                stop()
            } else {
                start()
            }
        }
    /**
     * Resizes the drawable's bounds and asks the RecyclerView to recompute offsets, so the
     * reserved gap matches the new size.
     */
    var sizeDp: Int = sizeDp
        set(value) {
            field = value
            if (progressDrawable != null) {
                updateProgressSize()
            }
            recyclerView?.invalidateItemDecorations()
        }

    /**
     * Each run invalidates the decorations and posts itself again. This repeats until `stop`
     * removes it.
     */
    private val animRunnable = Runnable {
        handleAnim()
    }

    private fun getProgressDrawable(forRecyclerView: RecyclerView): ProgressDrawable {
        return progressDrawable ?: ProgressDrawable(forRecyclerView).also {
            progressDrawable = it
            updateProgressSize()
        }
    }

    private fun getViewFrom(byState: State): View? {
        if (byState == State.NONE) return null

        val rv = recyclerView ?: return null

        val adapter = rv.adapter?.takeIf { it.itemCount > 0 } ?: return null

        for (i in 0 until rv.childCount) {
            val v = rv.getChildAt(i) ?: continue
            val position = rv.getChildViewHolder(v)?.adapterPosition ?: continue
            if (position == RecyclerView.NO_POSITION) continue
            // The type of item 0, not the child's own type, decides the START target. If item 0
            // reports type -1, the indicator sits beside position 1; otherwise it sits beside
            // position 0. END always targets the last position.
            val itemType = adapter.getItemViewType(0)
            if ((byState == State.START && itemType != -1 && position == 0 ||
                        byState == State.START && itemType == -1 && position == 1) ||
                byState == State.END && position == adapter.itemCount - 1
            ) {
                return v
            }
        }
        return null
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapter = parent.adapter?.takeIf { it.itemCount > 0 } ?: return

        val position = parent.getChildViewHolder(view)?.adapterPosition ?: return
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        // Uses the same target rule as `getViewFrom`, so the padded item and the item the drawable
        // is placed against are always the same. Every other item gets an empty offset.
        val itemViewType = adapter.getItemViewType(0)
        when {
            this.currentState == State.START && itemViewType != -1 && position == 0 ||
                    this.currentState == State.START && itemViewType == -1 && position == 1 -> {
                outRect.setStartOffset(dpToPx(sizeDp.toFloat()))
            }
            this.currentState == State.END && position == adapter.itemCount - 1 -> {
                outRect.setEndOffset(dpToPx(sizeDp.toFloat()))
            }
            else -> {
                outRect.setEmpty()
            }
        }
    }

    private fun handleAnim() {
        recyclerView?.invalidateItemDecorations()
        recyclerView?.post(animRunnable)
    }

    private fun translateTo(canvas: Canvas, state: State): Boolean {
        val rv = recyclerView ?: return false

        if (state == State.NONE) {
            return false
        }

        val viewFrom = getViewFrom(state) ?: return false

        // On the cross axis, the drawable is centred in the RecyclerView. Along the scroll axis,
        // it sits just before the target's leading edge or just after its trailing edge, swapped
        // when the layout is reversed. Example: in a vertical, unreversed START layout, if
        // `dpToPx` gives 90 for `sizeDp` and the target's top is 200, then y is 110.
        val x = when {
            isVerticalMode() -> rv.width / 2 - dpToPx(sizeDp / 2f)
            isReverseLayout() xor (state == State.START) -> viewFrom.left - dpToPx(sizeDp.toFloat())
            else -> viewFrom.right
        }
        val y = when {
            !isVerticalMode() -> rv.height / 2 - dpToPx(sizeDp / 2f)
            isReverseLayout() xor (state == State.START) -> viewFrom.top - dpToPx(sizeDp.toFloat())
            else -> viewFrom.bottom
        }

        // Returns false when the drawable would lie wholly outside the RecyclerView. The caller
        // then stops the animation instead of drawing off screen.
        if (x <= -dpToPx(sizeDp.toFloat()) || x >= rv.width
            || y <= -dpToPx(sizeDp.toFloat()) || y >= rv.height
        ) {
            return false
        }

        canvas.translate(x.toFloat(), y.toFloat())
        return true
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        this.recyclerView = parent

        // `withSave` undoes the translation afterwards, so other drawing on this canvas is not
        // shifted.
        canvas.withSave {
            val drawable = getProgressDrawable(parent)
            if (translateTo(this, currentState)) {
                if (!drawable.isRunning) {
                    this@ProgressDecoration.start()
                }
                getProgressDrawable(parent).draw(this)
            } else if (drawable.isRunning) {
                this@ProgressDecoration.stop()
            }
        }
    }

    private fun updateProgressSize() {
        progressDrawable?.setBounds(0, 0, dpToPx(sizeDp.toFloat()), dpToPx(sizeDp.toFloat()))
    }

    /**
     * The start side depends on orientation and reversal. It is top for a normal vertical list,
     * bottom for a reversed one, and left or right for horizontal lists. Only that one side is
     * written.
     */
    private fun Rect.setStartOffset(offset: Int) {
        when {
            isVerticalMode() && !isReverseLayout() -> top = offset
            isVerticalMode() && isReverseLayout() -> bottom = offset
            !isVerticalMode() && !isReverseLayout() -> left = offset
            !isVerticalMode() && isReverseLayout() -> right = offset
        }
    }

    private fun Rect.setEndOffset(offset: Int) {
        when {
            isVerticalMode() && !isReverseLayout() -> bottom = offset
            isVerticalMode() && isReverseLayout() -> top = offset
            !isVerticalMode() && !isReverseLayout() -> right = offset
            !isVerticalMode() && isReverseLayout() -> left = offset
        }
    }

    /**
     * `GridLayoutManager` extends `LinearLayoutManager`, so the first check already handles grids.
     * Any other layout manager is treated as not reversed.
     */
    private fun isReverseLayout(): Boolean {
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            return layoutManager.reverseLayout
        }
        if (layoutManager is GridLayoutManager) {
            return layoutManager.reverseLayout
        }
        return false
    }

    /**
     * Anything that does not report horizontal scrolling is treated as vertical, including a
     * missing layout manager.
     */
    private fun isVerticalMode(): Boolean {
        return !(recyclerView?.layoutManager?.canScrollHorizontally() == true)
    }

    private fun start() {
        progressDrawable?.start()
        recyclerView?.post(animRunnable)
    }

    /**
     * The final invalidation requests one more offset and draw pass after the runnable is removed.
     */
    private fun stop() {
        progressDrawable?.stop()
        recyclerView?.removeCallbacks(animRunnable)
        recyclerView?.invalidateItemDecorations()
    }

    enum class State {
        NONE, START, END
    }
}
