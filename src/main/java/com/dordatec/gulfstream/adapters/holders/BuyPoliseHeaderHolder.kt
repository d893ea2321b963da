/*
 * A header row with a banner sized from the screen width and a details link that opens a URL taken
 * from string resources. The view model is bound on each update.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemBuyPoliseHeaderBinding
import com.dordatec.gulfstream.viewmodels.BuyPoliseHeaderViewModel

class BuyPoliseHeaderHolder(parent: ViewGroup) : BindingHolder<ItemBuyPoliseHeaderBinding>(
    parent, R.layout.item_buy_polise_header) {

    init {
        // The banner is 92% of the screen width and half as tall. On a 1080 px screen that gives
        // width 993 and height 496.
        binding.layoutBanner.cvBanner.layoutParams.apply {
            width = (context.resources.displayMetrics.widthPixels * 0.92f).toInt()
            // Height must be set after width because it is computed from the width just assigned.
            binding.layoutBanner.cvBanner.layoutParams.height =
                (binding.layoutBanner.cvBanner.layoutParams.width * 0.5f).toInt()
        }
        // The URL is read from resources at tap time, so it follows the current locale's string.
        binding.tvInsuranceDetails.setOnClickListener { Utils.openUrl(context, string(R.string.insurance_details_url)) }
    }

    override fun update(item: Any) {
        super.update(item)
        binding.viewModel = item as BuyPoliseHeaderViewModel
        binding.executePendingBindings()
    }
}
