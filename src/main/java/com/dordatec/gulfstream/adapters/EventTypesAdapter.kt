/*
 * Shows event groups between a filter header and an apply footer, with a diff callback deciding
 * how rows update. Items passed to the constructor are submitted at once, and later lists go
 * through submitList.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.HeaderFooterListAdapter
import com.dordatec.gulfstream.adapters.holders.ApplyHolder
import com.dordatec.gulfstream.adapters.holders.EventTypeHolder
import com.dordatec.gulfstream.adapters.holders.EventsFilterHeaderHolder
import com.dordatec.gulfstream.models.events.EventGroup
import com.dordatec.gulfstream.models.events.EventsFilter

class EventTypesAdapter(items: List<EventGroup>? = null) :
    HeaderFooterListAdapter<EventGroup, EventsFilter, Any>(diffCallback) {

    /**
     * A null list submits nothing.
     */
    init {
        items?.let {
            submitList(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<ViewDataBinding> =
        when (viewType) {
            -2 -> ApplyHolder(parent).cast()
            -1 -> EventsFilterHeaderHolder(parent).cast()
            else -> EventTypeHolder(parent).cast()
        }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<DataItem>() {
            // Groups match by EventGroup id. A header matches only a header and a footer only a
            // footer, and mixed kinds never match.
            override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem): Boolean = when {
                oldItem is DataItem.Item && newItem is DataItem.Item -> oldItem.data.cast<EventGroup>().id == newItem.data.cast<EventGroup>().id
                else -> oldItem is DataItem.Header && newItem is DataItem.Header || oldItem is DataItem.Footer && newItem is DataItem.Footer
            }

            // Contents are compared by equals on the wrapped data, so a changed group with the
            // same id is re-bound in place.
            override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem): Boolean = oldItem.data == newItem.data
        }
    }
}
