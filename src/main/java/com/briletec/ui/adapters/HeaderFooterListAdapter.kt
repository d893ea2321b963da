/*
 * Wraps the model list into DataItem rows, header first and footer last, and hands them to
 * ListAdapter, which diffs them with the given callback. The kind of a row comes from its DataItem
 * subclass, so view types and binding need no position arithmetic.
 */
package com.briletec.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * ListAdapter with an optional header and footer row around the items.
 */
abstract class HeaderFooterListAdapter<Model, Header, Footer>(diffCallback: DiffUtil.ItemCallback<DataItem>) :
    ListAdapter<HeaderFooterListAdapter.DataItem, BaseHolder>(diffCallback) {

    /**
     * The diff callback compares these wrappers, so it sees both the kind of a row and its data.
     */
    sealed class DataItem(val data: Any?) {
        class Item(data: Any?) : DataItem(data)
        class Header(data: Any?) : DataItem(data)
        class Footer(data: Any?) : DataItem(data)
    }

    /**
     * A null header or footer adds no row, and a null list adds only the header and footer.
     */
    fun submitList(list: List<Model>?, header: Header? = null, footer: Footer? = null) {
        val items = ArrayList<DataItem>()
        header?.let { items.add(DataItem.Header(it)) }
        list?.forEach { items.add(DataItem.Item(it)) }
        footer?.let { items.add(DataItem.Footer(it)) }
        submitList(items)
    }

    public override fun getItem(position: Int): DataItem = super.getItem(position)

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is DataItem.Header -> HEADER_TYPE
        is DataItem.Footer -> FOOTER_TYPE
        is DataItem.Item -> 0
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        // Holders receive the wrapped data, not the DataItem.
        holder.update(getItem(position).data as Any)
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) onBindViewHolder(holder, position) else holder.update(getItem(position).data as Any, payloads)
    }

    companion object {
        const val HEADER_TYPE = -1
        const val FOOTER_TYPE = -2
        // The same types under the names HeaderArrayAdapter gives them.
        const val TYPE_HEADER = HEADER_TYPE
        const val TYPE_FOOTER = FOOTER_TYPE
    }
}
