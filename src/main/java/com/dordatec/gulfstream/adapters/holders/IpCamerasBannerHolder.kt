/*
 * Renders a MarketingCampaign as an IP camera promo banner and, when tapped, navigates to that
 * promo's detail screen. Both the text and the navigation build the promo through
 * PromosPresenter.buildIpCameraPromo, so a campaign it returns null for shows no description and
 * an empty price, and a tap on it stops after opening the promos list. The close button only calls
 * onHideClick, leaving hiding to the owner.
 */
package com.dordatec.gulfstream.adapters.holders

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.briletec.databinding.BindingHolder
import com.briletec.navigation.findNavView
import com.briletec.ui.utils.string
import com.briletec.utils.asActivity
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemIpCamerasBannerBinding
import com.dordatec.gulfstream.fragments.PromosFragmentDirections
import com.dordatec.gulfstream.models.promos.MarketingCampaign
import com.dordatec.gulfstream.presenters.PromosPresenter
import com.dordatec.gulfstream.screens.UiConstants

class IpCamerasBannerHolder(parent: ViewGroup, onHideClick: () -> Unit) :
    BindingHolder<ItemIpCamerasBannerBinding>(parent, R.layout.item_ip_cameras_banner) {

    init {
        binding.btnClose.setOnClickListener { onHideClick() }
        binding.btnItem.setOnClickListener { onItemClick() }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll(item)
        }
    }

    private fun updateAll(item: Any) {
        val campaign = item as MarketingCampaign
        val model = PromosPresenter.buildIpCameraPromo(campaign)
        binding.tvDescr.text = model?.descrFormatted(R.color.white)
        // The price line is the for_price text, a space, then the formatted promo; copying it into
        // a SpannedString keeps the spans but fixes the content.
        binding.tvPrice.text = SpannedString(
            SpannableStringBuilder().apply {
                append(string(R.string.for_price))
                append(" ")
                append(model?.promoFormatted(R.color.white) ?: "")
            }
        )
    }

    /**
     * Runs in the activity's lifecycle scope, so nothing happens when the context is not an
     * activity. The order matters: select the more tab, pop it to its root, open the promos list,
     * then push the promo on top of that list.
     */
    private fun onItemClick() = itemView.context.asActivity()?.lifecycleScope?.launchHere {
        val campaign = item as MarketingCampaign
        findNavView()?.selectTab(R.xml.nav_more)
        findNavView()?.popCurrentToRoot()
        findNavView()?.currentNavController?.navigate(R.id.action_more_to_promos)
        findNavView()?.currentNavController?.let {
            val promo = PromosPresenter.buildIpCameraPromo(campaign) ?: return@launchHere
            it.navigate(PromosFragmentDirections.actionPromosToPromo(promo))
        }
    }

}
