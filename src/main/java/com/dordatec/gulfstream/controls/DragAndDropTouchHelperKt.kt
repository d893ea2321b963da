/*
 * ItemTouchHelper callback that reorders and removes items of a RecyclerArrayAdapter by editing
 * its items list and then notifying at adapter positions. Adapter positions are turned into items
 * indices with toItemsPosition and back with toNotifyPosition. Holders that implement
 * DragAndDropHandler are told when a drag starts and when it ends.
 */
package com.dordatec.gulfstream.controls

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.briletec.ui.adapters.RecyclerArrayAdapter

/**
 * [DragAndDropTouchHelper] for the Kotlin adapters: drag moves items vertically, a swipe left or
 * right removes one.
 */
open class DragAndDropTouchHelperKt(protected val adapter: RecyclerArrayAdapter<*>) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // drag runs only when a drag starts, not on swipe or idle changes.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder is DragAndDropHandler) viewHolder.drag()
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // With a HeaderArrayAdapter, adapter position 0 is the header and can't be a drop target.
        if (adapter is HeaderArrayAdapter<*, *, *> && (target.adapterPosition == 0 || viewHolder.adapterPosition == 0)) return false
        val from = adapter.toItemsPosition(viewHolder.adapterPosition)
        val to = adapter.toItemsPosition(target.adapterPosition)
        // Targets past the last item, such as a footer row, are refused.
        if (to >= adapter.items.size) return false
        @Suppress("UNCHECKED_CAST")
        val items = adapter.items as MutableList<Any?>
        // Requires items to be mutable. Removing and then inserting moves one item: [A, B, C]
        // moved from 0 to 2 gives [B, C, A].
        items.add(to, items.removeAt(from))
        adapter.notifyItemMoved(adapter.toNotifyPosition(from), adapter.toNotifyPosition(to))
        // true tells ItemTouchHelper that the move happened, so the drag goes on.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (adapter is HeaderArrayAdapter<*, *, *> && viewHolder.adapterPosition == 0) return
        // The adapter position is turned into an items index before removal, so a header offset is
        // accounted for.
        adapter.removeItem(adapter.toItemsPosition(viewHolder.adapterPosition))
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Called once the gesture ends, pairing with the drag call.
        if (viewHolder is DragAndDropHandler) viewHolder.drop()
    }
}
