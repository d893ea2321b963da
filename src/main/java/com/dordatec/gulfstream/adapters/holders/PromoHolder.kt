/*
 * Shows a PromoModel in an item_promo row and opens that promo's detail screen when its button is
 * pressed. A full update, or a partial one whose payloads include ALL, rebinds the model; partial
 * updates with other payloads leave the row unchanged.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.View
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.navigation.findNavController
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPromoBinding
import com.dordatec.gulfstream.fragments.PromosFragmentDirections
import com.dordatec.gulfstream.models.promos.PromoModel
import com.dordatec.gulfstream.screens.UiConstants

class PromoHolder(parent: ViewGroup) : BindingHolder<ItemPromoBinding>(parent, R.layout.item_promo), View.OnClickListener {

    init {
        binding.btnItem.setOnClickListener(this)
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item as PromoModel)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)

        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll(item as PromoModel)
        }
    }

    private fun updateAll(item: PromoModel) {
        // executePendingBindings applies the new model at once rather than on the next frame, so a
        // recycled row does not briefly show old data.
        binding.model = item
        binding.executePendingBindings()
    }

    override fun onClick(v: View) {
        // The bound item must be a PromoModel, or the cast throws.
        with(findNavController()) { navigate(PromosFragmentDirections.actionPromosToPromo(item as PromoModel)) }
    }
}
