/*
 * Binds a PromoPrice into an item_promo_price row; it has no click handling and overrides only the
 * full update.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPromoPriceBinding
import com.dordatec.gulfstream.models.promos.PromoPrice

class PromoPriceHolder(parent: ViewGroup) : BindingHolder<ItemPromoPriceBinding>(parent, R.layout.item_promo_price) {

    override fun update(item: Any) {
        super.update(item)
        // Any item other than a PromoPrice makes the cast throw.
        binding.model = item as PromoPrice
        binding.executePendingBindings()
    }
}
