/*
 * Binds a PromoRule into an item_promo_rule row, then moves its icon and target text to suit the
 * rule's content.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.dpToPx
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPromoRuleBinding
import com.dordatec.gulfstream.models.promos.PromoRule

class PromoRuleHolder(parent: ViewGroup) : BindingHolder<ItemPromoRuleBinding>(parent, R.layout.item_promo_rule) {

    override fun update(item: Any) {
        super.update(item)
        // If hasDescr and hasTarget are both true, the icon is centred (bias 0.5) and the target
        // margin is 10 dp. If either is false, the icon is top-aligned and the margin is 2 dp.
        with(item as PromoRule) {
            binding.model = this
            binding.executePendingBindings()

            (binding.ivIcon.layoutParams as ConstraintLayout.LayoutParams).verticalBias = if (hasDescr && hasTarget) 0.5f else 0f
            (binding.tvTarget.layoutParams as ConstraintLayout.LayoutParams).topMargin = if (hasDescr && hasTarget) 10f.dpToPx() else 2f.dpToPx()

            // Layout params edited in place take effect only after a new layout pass.
            binding.root.requestLayout()
        }

    }
}
