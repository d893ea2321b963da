/*
 * Puts a plain string into the layout's viewModel variable on each full bind and applies it at
 * once. Any item that is not a String makes the cast throw.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemInsuranceHeadInfoBinding

internal class InsuranceHeadInfoHolder(parent: ViewGroup) : BindingHolder<ItemInsuranceHeadInfoBinding>(parent, R.layout.item_insurance_head_info) {

    override fun update(item: Any) {
        super.update(item)
        binding.viewModel = item as String
        binding.executePendingBindings()
    }
}
