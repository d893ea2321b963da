/*
 * Shows a MyPoliseHeaderViewModel in a list row; update casts the item, so any other item type
 * throws ClassCastException.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemMyPoliseHeaderBinding
import com.dordatec.gulfstream.viewmodels.MyPoliseHeaderViewModel

class MyPoliseHeaderHolder(parent: ViewGroup)
    : BindingHolder<ItemMyPoliseHeaderBinding>(parent, R.layout.item_my_polise_header) {

    override fun update(item: Any) {
        super.update(item)
        binding.viewModel = item as MyPoliseHeaderViewModel
        // Evaluates the binding at once, so the row is drawn with its new data.
        binding.executePendingBindings()
    }
}
