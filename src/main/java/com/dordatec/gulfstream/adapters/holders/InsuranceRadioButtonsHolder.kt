/*
 * Binds an InsuranceRadioButtons view model to a two-option radio group and reports each selection
 * change to the owner as a pair: the chosen amount, and the liability cost PoliseType gives for
 * it, or 0f when it returns null.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemInsuranceRadioButtonsBinding
import com.dordatec.gulfstream.models.insurance.PoliseType
import com.dordatec.gulfstream.viewmodels.InsuranceRadioButtons

class InsuranceRadioButtonsHolder(parent: ViewGroup, setSelectedAmount: (Float, Float) -> Unit) :
    BindingHolder<ItemInsuranceRadioButtonsBinding>(parent, R.layout.item_insurance_radio_buttons) {

    init {
        binding.rgAmount.setOnCheckedChangeListener { _, _ ->
            setSelectedAmount(getSelectedAmount(), PoliseType.insuranceLiabilityCost(getSelectedAmount()) ?: 0f)
        }
    }

    override fun update(item: Any) {
        super.update(item)
        binding.viewModel = item as InsuranceRadioButtons
    }

    private fun getSelectedAmount(): Float {
        // Only rbPrice1 and rbPrice2 map to a price; no checked button, another id or a null view
        // model all yield 0f.
        return when (binding.rgAmount.checkedRadioButtonId) {
            binding.rbPrice1.id -> binding.viewModel?.price1
            binding.rbPrice2.id -> binding.viewModel?.price2
            else -> 0f
        } ?: 0f
    }
}
