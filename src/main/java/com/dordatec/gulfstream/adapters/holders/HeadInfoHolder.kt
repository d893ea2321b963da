/*
 * Binds a HeadInfoViewModel to its row through data binding.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemHeadInfoBinding
import com.dordatec.gulfstream.viewmodels.pinned.HeadInfoViewModel

class HeadInfoHolder(parent: ViewGroup)
    : BindingHolder<ItemHeadInfoBinding>(parent, R.layout.item_head_info) {

    override fun update(item: Any) {
        super.update(item)
        binding.viewModel = item as HeadInfoViewModel
        // Applies the bound values now rather than on the next frame, so the recycled row is
        // measured with the new data.
        binding.executePendingBindings()
    }
}
