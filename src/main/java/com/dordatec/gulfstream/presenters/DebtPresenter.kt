/*
 * Handles paying a debt. toPay refreshes the finance summary and stored balance. For card payments
 * it then requests a redirect; for Google and Samsung it hands the amount to the view. payBy sends
 * a wallet token and, depending on the returned Redirect, opens a web view, reports the payment,
 * or polls the order status. Each public action runs in presenterScope under withProgress in
 * ACTION mode, with network calls on Dispatchers.IO. agreementId, email and amount are re-read
 * from Settings and the model on every access.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.controls.ProgressMode
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.payments.DebtModel
import com.dordatec.gulfstream.models.payments.FinanceSummaryLegacy
import com.dordatec.gulfstream.models.payments.Redirect
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.screens.payment.DebtActivity
import com.dordatec.gulfstream.server.AgreementsService
import com.dordatec.gulfstream.server.FinancialNotificationsService
import com.dordatec.gulfstream.server.PaymentsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.views.DebtView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope
import com.dordatec.gulfstream.views.`DebtView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@InjectViewState
class DebtPresenter(
    var model: DebtModel? = null
) : AppPresenter<DebtView>() {

    val agreementId: Int get() = Settings.selectedObjectId
    val email: String? get() = Settings.user?.login
    /**
     * A missing model gives an amount of 0.
     */
    val amount: Float get() = model?.amount ?: 0f

    fun toPay(payType: DebtActivity.PaymentType) = withProgress(presenterScope.launchHere {
        if (email.isNullOrEmpty()) return@launchHere
        val userEmail = email ?: return@launchHere
        // The hide request starts here in its own scope and is not awaited, so it runs even if the
        // summary fetch below fails.
        hide()

        // actuality of finance summary
        val summary = withContext(Dispatchers.IO) {
            result<FinanceSummaryLegacy>(AgreementsService.financeSummary(agreementId).call(this@DebtPresenter))
        }
        // When no summary comes back, no payment is started.
        if (summary == null) return@launchHere

        // The balance is saved before the view refreshes its bottom navigation, so the navigation
        // reads the new value.
        ObjectManager.getInstance().balance = summary.balance
        ObjectManager.save()
        viewState.updateBottomNavigation()

        when (payType) {
            DebtActivity.PaymentType.PAY_BY_CARD -> viewState.showCardPayRedirect(withContext(Dispatchers.IO) {
                result<Redirect>(PaymentsService.payByCard(agreementId, userEmail, amount).call(this@DebtPresenter))
            })
            // Wallet payments need a token, so here the view only receives the amount; the
            // token-based request is made in payBy.
            DebtActivity.PaymentType.PAY_BY_GOOGLE -> viewState.payBy(payType, amount)
            DebtActivity.PaymentType.PAY_BY_SAMSUNG -> viewState.payBy(payType, amount)
        }
    }, ProgressMode.ACTION)

    fun payBy(type: DebtActivity.PaymentType, token: String?) = withProgress(presenterScope.launchHere {
        if (token == null) return@launchHere
        val userEmail = email ?: return@launchHere
        val redirect = withContext(Dispatchers.IO) {
            result<Redirect>(
                if (type == DebtActivity.PaymentType.PAY_BY_GOOGLE)
                    PaymentsService.payByGoogle(agreementId, userEmail, amount, token, GulfStreamUtils.getIPAddress()).call(this@DebtPresenter)
                else
                    PaymentsService.payBySamsung(agreementId, userEmail, amount, token).call(this@DebtPresenter))
        } ?: return@launchHere

        // If the server asks for a redirect, a web view is shown. With no order number, the
        // payment is reported with 0. Otherwise the order status is polled.
        if (redirect.shouldRedirect)
            viewState.showPaymentWebView(redirect)
        else if (redirect.orderNumber.isNullOrEmpty())
            viewState.processPaymentAction(0f)
        else
            updateOrderStatus(redirect.orderNumber).join()
    }, ProgressMode.ACTION)

    // polls the order status every 2 seconds until it succeeds or fails with a final error code
    private fun updateOrderStatus(orderNumber: String?) = presenterScope.launchHere {

        if (orderNumber == null) return@launchHere

        var status =
                withContext(Dispatchers.IO){PaymentsService.orderStatus(orderNumber).call<ApiResult<Any>>(this@DebtPresenter).data}

        while (status == null || !status.isSuccess) {
            // Only these four codes stop polling, with an alert. A null status or any other
            // failing code is retried after the delay.
            if (status?.code == 9999 || status?.code == 400 || status?.code == 3500 || status?.code == 3509) {
                viewState.showAlert(status?.code ?: -1, status?.msg)
                return@launchHere
            }

            delay(2000)

            status =
                    withContext(Dispatchers.IO){PaymentsService.orderStatus(orderNumber).call<ApiResult<Any>>(this@DebtPresenter).data}

        }
        // On success the model's amount is reported, unlike the 0 sent when there is no order
        // number.
        viewState.processPaymentAction(amount)
    }

    // запрос на скрытие долга
    fun hide() = GlobalScope.launch(Dispatchers.IO) {
        // A missing model, or an id of 0, skips the request.
        val id = model?.id?.takeIf { it != 0 } ?: return@launch
        FinancialNotificationsService.hide(id).call<Any>(null)
    }
}

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `DebtPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new view state instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `DebtView$$State`()
}
