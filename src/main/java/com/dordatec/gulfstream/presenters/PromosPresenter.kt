/*
 * Builds the promotions shown by PromosView. On first attach it loads marketing campaigns,
 * publishing cached data first and then the server response. Each update rebuilds the shared view
 * model with an optional IP camera promo followed by a fixed promo, then re-initialises the view.
 * The last campaign list is kept so showPromo can look a campaign up by id, waiting for the load
 * job if nothing has arrived yet.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.requests.smart
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.promos.MarketingCampaign
import com.dordatec.gulfstream.models.promos.PromoAction
import com.dordatec.gulfstream.models.promos.PromoModel
import com.dordatec.gulfstream.models.promos.PromoPrice
import com.dordatec.gulfstream.models.promos.PromoRule
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.ClientsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.viewmodels.PromosViewModel
import com.dordatec.gulfstream.views.PromosView
import kotlinx.coroutines.Job
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class PromosPresenter : AppPresenter<PromosView>() {
    /**
     * Single model instance reused across updates; its items are cleared and refilled each time,
     * and hasContent reads them.
     */
    private val model = PromosViewModel()
    /**
     * Stays null before the first update, when the panel lacks campaign support, or when a
     * response carries no data.
     */
    private var campaigns: List<MarketingCampaign>? = null
    /**
     * Kept so showPromo can wait for the initial load to finish.
     */
    private var loadJob: Job? = null

    override val hasContent: Boolean
        get() = model.items.isNotEmpty()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadJob = loadPromos()
    }

    /**
     * Any campaign found by id is rendered as the IP camera promo (model id 1). So showPromo(2)
     * shows nothing unless a priced campaign with id 2 exists. Nothing is shown when the id is
     * missing or the price is null.
     */
    fun showPromo(id: Int) = presenterScope.launchUI {
        var localCampaigns = campaigns
        if (localCampaigns == null) {
            // Only waits when no list has been stored yet. If the cached result already produced a
            // list, the server response is not awaited.
            loadJob?.join()
            localCampaigns = campaigns
        }
        localCampaigns?.find { it.id == id }?.let { buildIpCameraPromo(it) }?.let {
            viewState.showPromo(it)
        }
    }

    private fun loadPromos() = presenterScope.launchHere {
        // Unsupported panels get only the fixed promo, and campaigns stays null.
        if (ObjectManager.getActualPanel().notSupport(OperationType.GET_CAMPAIGNS)) {
            updatePromos(null)
            return@launchHere
        }

        val campaignsResult = smart<ApiResult<Array<MarketingCampaign>>>(
                ClientsService.available(ObjectManager.getInstance().id), this@PromosPresenter).withProgress()
        // Cached campaigns are shown first, then replaced by the server response
        updatePromos(campaignsResult.cached?.await()?.data?.data?.toList())
        // The server result replaces the cached one. If it has no data, campaigns becomes null and
        // the IP camera promo disappears.
        updatePromos(campaignsResult.requested.await().data?.data?.toList())
    }

    /**
     * Rebuilds from scratch, so repeated calls never duplicate items. The camera promo comes first
     * and appears only for a priced campaign with id 1.
     */
    private fun updatePromos(value: List<MarketingCampaign>?) {
        campaigns = value
        model.items.clear()
        buildIpCameraPromo(value?.find { it.id == 1 }?.takeIf { it.hasPrice })?.let { model.items.add(it) }
        model.items.add(PromoModel(
            id = 2,
            title = string(R.string.promo1_title),
            descr = string(R.string.promo1_descr),
            promo = string(R.string.promo1),
            rules = listOf(
                PromoRule(
                        target = string(R.string.promo1_rule1_target),
                        descr = string(R.string.promo1_rule1_descr)
                ),
                PromoRule(
                        target = string(R.string.promo1_rule2_target),
                        descr = string(R.string.promo1_rule2_descr)
                )
            ),
            url = string(R.string.promo1_link_template, ObjectManager.getInstance().number),
            fullDescr = string(R.string.promo1_full_descr),
            hint = string(R.string.promo1_hint),
            smallIcon = R.drawable.pic_1,
            largeIcon = R.drawable.pic_action_1
        ))
        // Called after every update, so the view may receive init twice per load.
        viewState.init(model)
    }

    companion object {
        /**
         * Returns null for a null campaign or a null price. A missing discountAttr is treated as
         * an empty string, meaning no discount.
         */
        fun buildIpCameraPromo(campaign: MarketingCampaign?) =
                    campaign?.price?.let { buildIpCameraPromo(
                        it,
                        campaign.oldPrice,
                        campaign.discountAttr ?: "",
                        campaign.monthlyFee) }

        /**
         * An empty discount gives the plain description and no highlight. Two prices appear only
         * when both oldPrice and discount are present. For example, price 99.9, oldPrice 149.5 and
         * discount "30%" give the two-prices text with "149" and "99", because toInt truncates.
         * The strikethrough depends on oldPrice alone.
         */
        private fun buildIpCameraPromo(price: Float, oldPrice: Float?, discount: String, monthlyFee: Float?): PromoModel {
            return PromoModel(
                    id = 1,
                    title = string(R.string.promo2_title),
                    descr = if (discount.isEmpty()) string(R.string.promo2_descr) else string(R.string.promo2_descr_template, discount),
                    descrHighlight = if (discount.isEmpty()) "" else string(R.string.promo2_descr_highlight_template, discount),
                    promo = if (oldPrice == null || discount.isEmpty())
                        string(R.string.promo2_one_price_template, price.toInt().toString())
                    else string(R.string.promo2_two_prices_template, oldPrice.toInt().toString(), price.toInt().toString()),
                    promoStrikeThrough = if (oldPrice == null) "" else string(R.string.promo2_one_price_template, oldPrice.toInt().toString()),
                    slogan = string(R.string.promo2_slogan),
                    rules = listOf(
                            PromoRule(string(R.string.promo2_rule1_descr), null, R.drawable.ic_icn_action_motion_sensor),
                            PromoRule(string(R.string.promo2_rule2_descr), null, R.drawable.ic_icn_action_microphone),
                            PromoRule(string(R.string.promo2_rule3_descr), null, R.drawable.ic_icn_action_sirene)),
                    prices = listOfNotNull(
                            PromoPrice(title = string(R.string.promo2_price1_title),
                                    descr = null,
                                    promoPrice = price,
                                    price = oldPrice),
                            monthlyFee?.let {
                                // This subscription entry is added only when monthlyFee is
                                // non-null, and it carries no old price.
                                PromoPrice(title = string(R.string.promo2_price2_title),
                                        descr = string(R.string.promo2_price2_descr),
                                        promoPrice = it,
                                        price = null,
                                        subscriptionPeriod = string(R.string.month_short))
                            }),
                    action = PromoAction.IP_CAMERA,
                    actionName = string(R.string.promo2_action),
                    smallIcon = R.drawable.pic_action,
                    largeIcon = R.drawable.pic_action)
        }
    }
}
