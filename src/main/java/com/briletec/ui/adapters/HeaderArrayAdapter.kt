/*
 * Shifts the item positions of RecyclerArrayAdapter by one when a header is set, and adds a footer
 * row after the items. The toItemsPosition and toNotifyPosition overrides keep the base class's
 * binding and change notifications aligned with these extra rows. The header and footer setters
 * announce the row they add, replace or remove. Header and footer rows get negative view types, so
 * they never collide with the item type 0 used here.
 */
package com.briletec.ui.adapters

import android.content.Context

/**
 * RecyclerArrayAdapter with an optional header row before the items and footer row after them.
 */
abstract class HeaderArrayAdapter<Model, Header, Footer>(context: Context, items: List<Model>) : RecyclerArrayAdapter<Model>(context, items) {

    @set:JvmName("assignHeader")
    var header: Header? = null
        set(value) {
            // had and has pick the notify call: setting a header when none was set inserts row 0
            // and moves every item down by one.
            val had = field != null
            field = value
            notifyRowChanged(had, value != null, 0)
        }

    @set:JvmName("assignFooter")
    var footer: Footer? = null
        set(value) {
            val had = field != null
            field = value
            // Taken after the header count is known, so the position points just past the last
            // item.
            notifyRowChanged(had, value != null, toNotifyPosition(items.size))
        }

    private val headerCount get() = if (header != null) 1 else 0

    private fun notifyRowChanged(had: Boolean, has: Boolean, position: Int) = when {
        had && has -> notifyItemChanged(position)
        had -> notifyItemRemoved(position)
        has -> notifyItemInserted(position)
        else -> Unit
    }

    fun setHeader(header: Header?) {
        this.header = header
    }

    fun setFooter(footer: Footer?) {
        this.footer = footer
    }

    fun notifyHeaderChanged(payload: Any? = null) {
        // Does nothing without a header, because row 0 is then an item.
        if (header != null) notifyItemChanged(0, payload)
    }

    fun notifyFooterChanged(payload: Any? = null) {
        if (footer != null) notifyItemChanged(toNotifyPosition(items.size), payload)
    }

    override fun toItemsPosition(position: Int): Int = position - headerCount

    override fun toNotifyPosition(position: Int): Int = position + headerCount

    override fun getItemCount(): Int = items.size + headerCount + (if (footer != null) 1 else 0)

    override fun getItemViewType(position: Int): Int = when {
        header != null && position == 0 -> TYPE_HEADER
        // With a header, a footer and 3 items, row 0 is the header, rows 1 to 3 are the items and
        // row 4 is the footer.
        footer != null && position == itemCount - 1 -> TYPE_FOOTER
        else -> 0
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_HEADER -> holder.update(header as Any)
            TYPE_FOOTER -> holder.update(footer as Any)
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int, payloads: MutableList<Any>) {
        when (getItemViewType(position)) {
            TYPE_HEADER -> holder.update(header as Any, payloads)
            TYPE_FOOTER -> holder.update(footer as Any, payloads)
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    companion object {
        const val TYPE_HEADER = -1
        const val TYPE_FOOTER = -2
        const val HEADER_TYPE = TYPE_HEADER
        const val FOOTER_TYPE = TYPE_FOOTER
    }
}
