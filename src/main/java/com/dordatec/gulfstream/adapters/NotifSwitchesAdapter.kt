/*
 * A list adapter for notification switch rows, each holding a NotifModel, with an optional footer.
 * The diffCallback matches rows by model id, so a toggled switch with the same id updates its row
 * in place instead of being replaced.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil

import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.HeaderFooterListAdapter
import com.dordatec.gulfstream.adapters.holders.NotifSwitchHolder
import com.dordatec.gulfstream.adapters.holders.PushPriorityHolder
import com.dordatec.gulfstream.models.notifications.NotifModel

class NotifSwitchesAdapter : HeaderFooterListAdapter<NotifModel, Unit, Any>(diffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingHolder<out ViewDataBinding> {
        // Every view type other than the footer, including any header type, gets a switch holder.
        return if (viewType == FOOTER_TYPE) PushPriorityHolder(parent) else NotifSwitchHolder(parent)
    }

    companion object {
        val diffCallback: DiffUtil.ItemCallback<DataItem> =
            object : DiffUtil.ItemCallback<DataItem>() {

                override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
                    if (oldItem is DataItem.Item && newItem is DataItem.Item) {
                        // If either value is not a NotifModel, its side becomes null; two such
                        // values compare equal and count as the same item.
                        return (oldItem.data as? NotifModel)?.id == (newItem.data as? NotifModel)?.id
                    }
                    // Headers match only headers and footers only footers, so each keeps its row
                    // however its content changes.
                    return oldItem is DataItem.Header && newItem is DataItem.Header ||
                            oldItem is DataItem.Footer && newItem is DataItem.Footer
                }

                override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem) =
                    oldItem.data == newItem.data
            }
    }
}
