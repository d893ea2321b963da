/*
 * Binds BuyPoliseViewModel items to BuyPoliseHolder rows in a list adapter whose diff matches
 * items by reference.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.briletec.ui.adapters.BaseListAdapter
import com.dordatec.gulfstream.adapters.holders.BuyPoliseHolder
import com.dordatec.gulfstream.viewmodels.BuyPoliseViewModel

class BuyPoliseAdapter : BaseListAdapter<BuyPoliseViewModel>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BuyPoliseHolder(parent)

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<BuyPoliseViewModel>() {
            override fun areItemsTheSame(
                oldItem: BuyPoliseViewModel,
                newItem: BuyPoliseViewModel
            ): Boolean {
                // A new instance with equal fields counts as a different item, so resubmitting
                // fresh copies removes and reinserts rows instead of updating them.
                return oldItem === newItem
            }

            override fun areContentsTheSame(
                oldItem: BuyPoliseViewModel,
                newItem: BuyPoliseViewModel
            ): Boolean {
                // This runs only for the same object, so changing an item in place is not detected
                // as a change.
                return oldItem == newItem
            }
        }
    }
}
