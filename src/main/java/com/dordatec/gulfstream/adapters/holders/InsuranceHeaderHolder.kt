/*
 * A header row with a nested list of buy polises and an archive button. The BuyPoliseAdapter and
 * the button's click listener are set up once in init. Each full bind reads buyPolises from a
 * BuyPolisesHeaderViewModel, then either hides group_buy_polise or shows it and submits the list.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import androidx.core.view.isGone
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.BuyPoliseAdapter
import com.dordatec.gulfstream.databinding.ItemInsuranceHeaderBinding
import com.dordatec.gulfstream.viewmodels.BuyPolisesHeaderViewModel

internal class InsuranceHeaderHolder(
    parent: ViewGroup,
    onArchiveClick: (() -> Unit)
) : BindingHolder<ItemInsuranceHeaderBinding>(parent, R.layout.item_insurance_header) {

    private val adapter = BuyPoliseAdapter()

    init {
        binding.rvItems.adapter = adapter
        // The callback gets no item data, so it behaves the same whichever header is bound.
        binding.btnArchivePolises.setOnClickListener { onArchiveClick() }
    }

    override fun update(item: Any) {
        super.update(item)
        (item as BuyPolisesHeaderViewModel).apply {
            // The group is hidden when there are no polises and shown otherwise, so a recycled
            // holder always matches the item it binds.
            if (buyPolises.isNullOrEmpty())
                binding.groupBuyPolise.isGone = true
            else {
                binding.groupBuyPolise.isGone = false
                // Only a non-empty list is submitted. For a null or empty list, the adapter keeps
                // its earlier contents behind the hidden group.
                adapter.submitList(buyPolises)
            }


        }
    }
}
