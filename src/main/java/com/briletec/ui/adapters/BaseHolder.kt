/*
 * Keeps the last item an adapter bound, so subclasses and click handlers can read it back with
 * getItem() in the type they need.
 */
package com.briletec.ui.adapters

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder that the adapters fill through update(); the last item given is kept in item.
 */
open class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var item: Any? = null

    val context: Context get() = itemView.context

    /**
     * Unchecked cast: a wrong T fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getItemAs")
    fun <T> getItem(): T = item as T

    open fun update(item: Any) {
        this.item = item
    }

    /**
     * With payloads the holder may update only what changed; by default it updates fully.
     */
    open fun update(item: Any, payloads: List<Any>) = update(item)
}
