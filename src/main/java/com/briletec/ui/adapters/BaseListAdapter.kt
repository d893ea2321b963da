/*
 * Binds every position by passing its list item to the holder's update(), along with the payloads
 * when a partial change was dispatched.
 */
package com.briletec.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * ListAdapter whose holders are filled through BaseHolder.update().
 */
abstract class BaseListAdapter<T>(diffCallback: DiffUtil.ItemCallback<T>) : ListAdapter<T, BaseHolder>(diffCallback) {

    public override fun getItem(position: Int): T = super.getItem(position)

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        holder.update(getItem(position) as Any)
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind, so it goes through the plain update().
        if (payloads.isEmpty()) onBindViewHolder(holder, position) else holder.update(getItem(position) as Any, payloads)
    }
}
