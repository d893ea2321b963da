/*
 * Binds an InsuranceBuyAmountViewModel into an amount row on every full bind and flushes the
 * bindings at once. There is no payload overload here, so the base class handles partial rebinds.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemInsuranceAmountBinding
import com.dordatec.gulfstream.viewmodels.InsuranceBuyAmountViewModel

internal class InsuranceAmountHolder(parent: ViewGroup) : BindingHolder<ItemInsuranceAmountBinding>(parent, R.layout.item_insurance_amount) {

    override fun update(item: Any) {
        super.update(item)
        binding.viewModel = item as InsuranceBuyAmountViewModel
        binding.executePendingBindings()
    }
}
