/*
 * Holds its own copy of the items and binds each row through BaseHolder.update(). Subclasses shift
 * rows by overriding toItemsPosition() and toNotifyPosition(), which binding, removeItem() and
 * animateTo() all go through. animateTo() diffs the old and new lists with sameItems(), then
 * replaces the items before dispatching the changes.
 */
package com.briletec.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter over a list of items; animateTo() moves to a new list with item animations, matching
 * items through sameItems().
 */
abstract class RecyclerArrayAdapter<Model>(val context: Context, items: List<Model>) : RecyclerView.Adapter<BaseHolder>() {

    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * A copy, so later changes to the list passed in do not reach the adapter.
     */
    val items: MutableList<Model> = ArrayList(items)

    /**
     * Payloads when the two are the same item (empty when nothing in it changed), or null when
     * they are different items.
     */
    open fun sameItems(oldItem: Model, newItem: Model): List<Any>? = if (oldItem == newItem) emptyList() else null

    open fun toItemsPosition(position: Int): Int = position

    open fun toNotifyPosition(position: Int): Int = position

    /** Called with the holder of the last item each time it is bound (next-page loading). */
    var onScrollToLastItem: ((RecyclerView.ViewHolder) -> Unit)? = null

    fun getItem(position: Int): Model = items[position]

    fun isEmpty(): Boolean = items.isEmpty()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        holder.update(getItem(toItemsPosition(position)) as Any)
        // Fires on every bind of the last item: with 10 items, each time row 9 is bound, so
        // callers get repeats.
        if (toItemsPosition(position) == items.size - 1) onScrollToLastItem?.invoke(holder)
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads from animateTo() arrive as the lists sameItems() returned; they are flattened
        // and their nulls dropped, so update() gets single payload objects.
        if (payloads.isEmpty()) onBindViewHolder(holder, position)
        else holder.update(getItem(toItemsPosition(position)) as Any, payloads.flatMap { (it as? List<*>)?.filterNotNull() ?: listOf(it) })
    }

    fun removeItem(position: Int): Model = items.removeAt(position).also { notifyItemRemoved(toNotifyPosition(position)) }

    fun animateTo(newItems: List<Model>) {
        // A snapshot of the old items, because items is cleared before the diff is dispatched.
        val old = ArrayList(items)
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldPos: Int, newPos: Int) = sameItems(old[oldPos], newItems[newPos]) != null
            override fun areContentsTheSame(oldPos: Int, newPos: Int) = sameItems(old[oldPos], newItems[newPos])?.isEmpty() == true
            override fun getChangePayload(oldPos: Int, newPos: Int): Any? = sameItems(old[oldPos], newItems[newPos])
        })
        // The items are replaced before dispatch, so the rebinds the notifications cause read the
        // new list.
        items.clear()
        items.addAll(newItems)
        result.dispatchUpdatesTo(object : androidx.recyclerview.widget.ListUpdateCallback {
            // Diff positions are item positions; each is shifted to an adapter row before
            // notifying.
            override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(toNotifyPosition(position), count)
            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(toNotifyPosition(position), count)
            override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(toNotifyPosition(fromPosition), toNotifyPosition(toPosition))
            override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(toNotifyPosition(position), count, payload)
        })
    }
}
