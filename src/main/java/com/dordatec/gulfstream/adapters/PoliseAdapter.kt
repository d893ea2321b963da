/*
 * A list adapter for insurance policies with a header holding a BuyPolisesHeaderViewModel and a
 * button footer. onCreateViewHolder sends the archive callback to the header and the policy click
 * callback to each policy row. The diffCallback matches policy rows by policy number, so updated
 * policy data refreshes the existing row.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil

import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.HeaderFooterListAdapter
import com.dordatec.gulfstream.adapters.holders.BtnInsuranceEventHolder
import com.dordatec.gulfstream.adapters.holders.InsuranceHeaderHolder
import com.dordatec.gulfstream.adapters.holders.PoliseHolder
import com.dordatec.gulfstream.viewmodels.BuyPolisesHeaderViewModel
import com.dordatec.gulfstream.viewmodels.PoliseViewModel

class PoliseAdapter(
    private val onPoliseClick: (PoliseViewModel?) -> Unit,
    private val onArchiveClick: () -> Unit
) : HeaderFooterListAdapter<PoliseViewModel, BuyPolisesHeaderViewModel, Any>(diffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BindingHolder<out ViewDataBinding> =
        when (viewType) {
            HEADER_TYPE -> InsuranceHeaderHolder(parent, onArchiveClick)
            FOOTER_TYPE -> BtnInsuranceEventHolder(parent)
            else -> PoliseHolder(parent, onPoliseClick)
        }

    companion object {
        val diffCallback: DiffUtil.ItemCallback<DataItem> =
            object : DiffUtil.ItemCallback<DataItem>() {

                override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
                    if (oldItem is DataItem.Item && newItem is DataItem.Item) {
                        // When a value is not a PoliseViewModel or has no polise, that side
                        // becomes null. Two such rows compare equal, so they count as the same
                        // item.
                        return (oldItem.data as? PoliseViewModel)?.polise?.number == (newItem.data as? PoliseViewModel)?.polise?.number
                    }
                    // Headers match only headers and footers only footers. Content changes in them
                    // are caught by areContentsTheSame through equals on the wrapped value.
                    return oldItem is DataItem.Header && newItem is DataItem.Header ||
                            oldItem is DataItem.Footer && newItem is DataItem.Footer
                }

                override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem) =
                    oldItem.data == newItem.data
            }

    }
}
