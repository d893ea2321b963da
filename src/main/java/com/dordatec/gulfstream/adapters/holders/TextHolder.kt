/*
 * Shows a TextViewModel in a text row by handing it to the data binding on each full bind; the
 * cast throws for any other item type.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemTextBinding
import com.dordatec.gulfstream.viewmodels.TextViewModel

class TextHolder(parent: ViewGroup) : BindingHolder<ItemTextBinding>(parent, R.layout.item_text) {

    override fun update(item: Any) {
        super.update(item)
        binding.viewModel = item as TextViewModel
    }
}
