/*
 * Binds one PoliseViewModel to an item_polise row and reports taps anywhere on the row to the
 * callback supplied by the adapter.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPoliseBinding
import com.dordatec.gulfstream.viewmodels.PoliseViewModel

class PoliseHolder(parent: ViewGroup, onPoliseClick: (PoliseViewModel?) -> Unit) :
    BindingHolder<ItemPoliseBinding>(parent, R.layout.item_polise) {

    init {
        // The nullable cast lets a null item reach the callback as null instead of throwing.
        itemView.setOnClickListener { onPoliseClick(item as PoliseViewModel?) }
    }

    override fun update(item: Any) {
        super.update(item)
        binding.viewModel = item as PoliseViewModel
        binding.executePendingBindings()
    }
}
