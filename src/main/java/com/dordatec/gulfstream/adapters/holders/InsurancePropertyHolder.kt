/*
 * Binds an InsurancePropertyViewModel into a property row on each full bind. It flushes pending
 * bindings right away so a recycled row shows the new item's values at once.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemInsurancePropertyBinding
import com.dordatec.gulfstream.viewmodels.InsurancePropertyViewModel

internal class InsurancePropertyHolder(parent: ViewGroup) : BindingHolder<ItemInsurancePropertyBinding>(parent, R.layout.item_insurance_property) {

    override fun update(item: Any) {
        super.update(item)
        binding.viewModel = item as InsurancePropertyViewModel
        binding.executePendingBindings()
    }
}
