/*
 * A card for one insurance type in a list. Its size follows the screen width, and a tap navigates
 * to the purchase screen for the bound poliseType.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.navigation.findNavController
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemBuyPoliseBinding
import com.dordatec.gulfstream.fragments.InsuranceFragmentDirections
import com.dordatec.gulfstream.viewmodels.BuyPoliseViewModel

class BuyPoliseHolder(parent: ViewGroup) : BindingHolder<ItemBuyPoliseBinding>(
        parent, R.layout.item_buy_polise) {

    init {
        binding.cvBuyPolise.layoutParams.apply {
            // The card is 41.7% of the screen width and 1.13 times as tall. A 1080 px screen gives
            // width 450 and height 508.
            width = (context.resources.displayMetrics.widthPixels * 0.417f).toInt()
            binding.cvBuyPolise.layoutParams.height = (binding.cvBuyPolise.layoutParams.width * 1.13f).toInt()
        }
        binding.cvBuyPolise.setOnClickListener { buyPoliseClick() }
    }

    override fun update(item: Any) {
        super.update(item)
        binding.viewModel = item as BuyPoliseViewModel
        binding.executePendingBindings()
    }

    private fun buyPoliseClick() {
        // The type is read from the item bound at tap time, and the cast requires that item to be
        // a BuyPoliseViewModel.
        findNavController().navigate(InsuranceFragmentDirections.actionInsuranceToBuyInsurance((item as BuyPoliseViewModel).poliseType))
    }
}
