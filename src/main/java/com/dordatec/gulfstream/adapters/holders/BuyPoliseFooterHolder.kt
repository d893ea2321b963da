/*
 * A footer row with pay and sample-policy buttons whose taps go to adapter callbacks. A full bind
 * always rebinds the view model. A partial bind rebinds it only when the payloads include the
 * ENABLED marker.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemBuyPoliseFooterBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.BuyPoliseFooterViewModel

class BuyPoliseFooterHolder(
    parent: ViewGroup,
    onBuyClick: () -> Unit,
    onSamplePoliseClick: () -> Unit
) : BindingHolder<ItemBuyPoliseFooterBinding>(parent, R.layout.item_buy_polise_footer) {

    init {
        binding.btnPay.setOnClickListener { onBuyClick.invoke() }
        binding.llSamplePolise.setOnClickListener { onSamplePoliseClick.invoke() }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        // With any other payload the bindings stay unchanged here, so a change announced under a
        // different payload does not reach the view.
        if (payloads.contains(UiConstants.Payload.ENABLED)) {
            updateAll(item)
        }
    }

    private fun updateAll(item: Any) {
        binding.viewModel = item as BuyPoliseFooterViewModel
        binding.executePendingBindings()
    }
}
