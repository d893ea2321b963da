/*
 * Decides whether the IP camera banner is shown. On first attach it checks that the actual panel
 * supports getting campaigns, fetches the object's available campaigns on the IO dispatcher, and
 * builds a promo from the matching campaign. The view is then told either to init with that promo
 * or to exit. The provider class below hands Moxy a new view state for this presenter.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.promos.MarketingCampaign
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.ClientsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.IpCameraBannerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.presenterScope
import com.dordatec.gulfstream.views.`IpCameraBannerView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class IpCameraBannerPresenter : AppPresenter<IpCameraBannerView>() {

    /**
     * Runs loadPromo only on the first view attachment, not on later reattachments.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadPromo()
    }

    private fun loadPromo(): Job = launchHere(presenterScope) {
        val actualPanel = ObjectManager.getActualPanel()
        // Panels without campaign support end the banner at once, before any request is made.
        if (actualPanel.notSupport(OperationType.GET_CAMPAIGNS)) {
            viewState.exit()
            return@launchHere
        }
        // The request runs off the main thread, and promos is nullable, so the lookup below is
        // null-safe at each step.
        val promos: Array<MarketingCampaign>? = withContext(Dispatchers.IO) {
            result(
                ClientsService.available(ObjectManager.getInstance().id).apply { cacheMode = 1 }
                    .call<ApiResult<Array<MarketingCampaign>>>(this@IpCameraBannerPresenter)
            )
        }
        // Only a campaign with id 1 that has a price is offered
        val promo = PromosPresenter.buildIpCameraPromo(promos?.find { it.id == 1 }?.takeIf { it.hasPrice })
        // A null promo ends the banner through exit instead of showing it.
        if (promo != null) {
            viewState.init(promo)
        } else {
            viewState.exit()
        }
    }
}

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `IpCameraBannerPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a new state instance on each call.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `IpCameraBannerView$$State`()
}
