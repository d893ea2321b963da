/*
 * Creates an order for the current ObjectManager instance's id on the IO dispatcher and shows the
 * outcome to the view as a payment. CreateOrderTypeReference supplies the generic response type to
 * call.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.ClientsService
import com.dordatec.gulfstream.models.promos.CreateOrderModel
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.views.PromoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.presenterScope

class PromoPresenter : AppPresenter<PromoView>() {

	/**
	 * Returns the launched Job, wrapped by withProgress in ACTION mode.
	 */
	fun orderIpCamera(): Job = presenterScope.launchHere {

		val createOrderResult = withContext(Dispatchers.IO) {
			ClientsService.createOrder(ObjectManager.getInstance().id)
				.call<ApiResult<CreateOrderModel>>(this@PromoPresenter, CreateOrderTypeReference().superType).result()
		}

		// A null from result() ends the coroutine, so showPayment is not reached.
		val payment = createOrderResult ?: return@launchHere

		viewState.showPayment(payment)
	}.withProgress(ProgressMode.ACTION)
}
