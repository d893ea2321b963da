package com.briletec.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder that the adapters fill through update().
 */
open class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun update(item: Any) = Unit

    /**
     * With payloads the holder may update only what changed; by default it updates fully.
     */
    open fun update(item: Any, payloads: List<Any>) = update(item)
}
