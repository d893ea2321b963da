/*
 * Binds a SuspensionHeaderModel into a header row and opens the switch-tariff destination when the
 * banner is tapped. Full binds and partial binds carrying the ALL payload both go through
 * updateAll.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.navigation.findNavController
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemContractStopHeaderBinding
import com.dordatec.gulfstream.models.suspensions.SuspensionHeaderModel
import com.dordatec.gulfstream.screens.UiConstants

class ContractStopHeaderHolder(parent: ViewGroup) :
    BindingHolder<ItemContractStopHeaderBinding>(parent, R.layout.item_contract_stop_header) {

    init {
        binding.btnBanner.setOnClickListener {
            // Reads the bound item when the banner is clicked. If that item is not a
            // SuspensionHeaderModel, the bundle still has key "model", but with a null value.
            findNavController().navigate(R.id.action_contractStop_to_switchTariff, bundle("model" to (item as? SuspensionHeaderModel)?.tariff))
        }
    }

    override fun update(item: Any) {
        super.update(item)
        (item as? SuspensionHeaderModel)?.let { updateAll(it) }
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        // Other payloads leave the bound model unchanged.
        if (payloads.contains(UiConstants.Payload.ALL))
            (item as? SuspensionHeaderModel)?.let { updateAll(it) }
    }

    private fun updateAll(item: SuspensionHeaderModel) {
        binding.model = item
        // Evaluates the binding now instead of on the next frame, so a recycled row never briefly
        // shows the previous model.
        binding.executePendingBindings()
    }
}
