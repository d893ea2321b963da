/*
 * Drives a payment screen: it holds the entered form model, starts a payment by card, Google Pay,
 * Samsung Pay or e-mailed receipt, and then sends the view to a redirect, a wait-for-finish step,
 * order-status polling, an error or an exit with a saved result. Network calls run on
 * Dispatchers.IO inside presenterScope coroutines shown with ACTION progress. The payment field
 * records the amount when a card, Google or Samsung payment starts, and the later result-saving
 * calls report that value. The provider class at the end gives Moxy a fresh PaymentView state.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.server.data.ApiResult
import android.app.Activity
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.payments.PaymentRequest
import com.dordatec.gulfstream.models.payments.PaymentRequestType
import com.dordatec.gulfstream.models.payments.Redirect
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.screens.payment.PaymentAction
import com.dordatec.gulfstream.server.PaymentsService
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.viewmodels.PaymentViewModel
import com.dordatec.gulfstream.views.PaymentView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope
import com.dordatec.gulfstream.views.`PaymentView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@InjectViewState
class PaymentPresenter(
    contractNumber: String,
    private val paymentRequest: PaymentRequest
) : AppPresenter<PaymentView>() {

    /**
     * The contract label is contract_template filled with contractNumber. Its amount and email are
     * read with fallbacks of 0f and "" wherever they are null.
     */
    val model = PaymentViewModel(contract = string(R.string.contract_template, contractNumber))

    /**
     * Stays 0f until a card, Google or Samsung payment starts, so a waitPay call made before that
     * reports 0f.
     */
    var payment = 0f

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Binds the form model to the view once, on first attach.
        viewState.init(model)
    }

    /**
     * The method argument is a view id, and an id other than these four does nothing. An invalid
     * model is sent back to the view and no request is made.
     */
    fun payBy(method: Int) = presenterScope.launchHere {
        if (!model.validate()) {
            viewState.init(model)
            return@launchHere
        }

        val objectId = Settings.selectedObjectId

        when (method) {
            R.id.btn_card_payment -> {
                payment = model.amount ?: 0f
                // A null result from result() ends the coroutine quietly, so no redirect is shown.
                val redirect = withContext(Dispatchers.IO) {
                    paymentRequest.payByCard(model.email ?: "", model.amount ?: 0f)
                        .call<ApiResult<Redirect>>(this@PaymentPresenter)
                        .result()
                } ?: return@launchHere
                viewState.redirectTo(redirect, model.amount ?: 0f)
            }
            // The wallet buttons only ask the view to confirm the amount and make no request here.
            R.id.btn_google_pay -> viewState.confirmGooglePay(model.amount ?: 0f)
            R.id.btn_samsung_pay -> viewState.confirmSamsungPay(model.amount ?: 0f)
            R.id.btn_receive_receipt -> {
                val result = withContext(Dispatchers.IO) {
                    PaymentsService.payByEmail(objectId, model.email ?: "", model.amount ?: 0f)
                        .call<ApiResult<Any>>(this@PaymentPresenter).isSuccess
                }
                // On failure nothing is shown and the screen stays open.
                if (result) {
                    viewState.saveResult(Activity.RESULT_OK, PaymentAction.BY_EMAIL, null)
                    viewState.exit()
                }
            }
        }
    }.withProgress(ProgressMode.ACTION)

    /**
     * Records the amount first so that any later saved result carries it. A null redirect ends
     * without any view change.
     */
    fun payByGoogle(token: String) = presenterScope.launchHere {
        payment = model.amount ?: 0f
        val redirect = withContext(Dispatchers.IO) {
            paymentRequest.payByGoogle(model.email ?: "", payment, token, GulfStreamUtils.getIPAddress())
                .call<ApiResult<Redirect>>(this@PaymentPresenter)
                .result()
        }

        if (redirect != null) {
            processRedirect(redirect)
        }
    }.withProgress(ProgressMode.ACTION)


    fun payBySamsung(token: String) = presenterScope.launchHere {
        payment = model.amount ?: 0f
        val paymentResult = withContext(Dispatchers.IO) {
            paymentRequest.payBySamsung(model.email ?: "", payment, token, GulfStreamUtils.getIPAddress())
                .call<ApiResult<Redirect>>(this@PaymentPresenter).data
        }
        when {
            // For non-DEFAULT request types, a successful response goes straight to waitPay
            // without reading the redirect. Otherwise any returned redirect data goes through
            // processRedirect.
            paymentResult?.isSuccess == true && paymentRequest.paymentRequestType != PaymentRequestType.DEFAULT ->{
                waitPay(PaymentAction.BY_GOOGLE)
                return@launchHere
            }
            paymentResult?.data != null -> processRedirect(paymentResult.data!!)
        }

    }.withProgress(ProgressMode.ACTION)

    fun waitPay(paymentAction: PaymentAction) = presenterScope.launchHere {
        val request = paymentRequest.waitToFinish()
        // A null finishing request means there is nothing to confirm, so the payment is saved as
        // RESULT_OK at once.
        if (request == null) {
            viewState.saveResult(Activity.RESULT_OK, paymentAction, payment)
            viewState.exit()
            return@launchHere
        }

        val success = withContext(Dispatchers.IO) {
            request.call<PaymentFinishResult>(this@PaymentPresenter).data?.success
        }

        // Only an explicit true succeeds, so missing data or a null success flag shows the error.
        if (success != true) {
            viewState.showError(string(R.string.payment_is_not_successful))
            return@launchHere
        }

        viewState.saveResult(Activity.RESULT_OK, paymentAction, payment)
        viewState.exit()
    }.withProgress(ProgressMode.ACTION)

    /**
     * Non-DEFAULT types either open acquiring or wait for the finish step. DEFAULT types open
     * acquiring, exit when there is no order number, or poll the order status.
     */
    private fun processRedirect(redirect: Redirect) {
        if (paymentRequest.paymentRequestType != PaymentRequestType.DEFAULT) {
            if (redirect.shouldRedirect) {
                viewState.paymentAcquiring(redirect, model.amount ?: 0f)
            } else {
                waitPay(PaymentAction.BY_GOOGLE)
            }
            return
        }

        if (redirect.shouldRedirect)
            viewState.paymentAcquiring(redirect, model.amount ?: 0f)
        else if (redirect.orderNumber.isNullOrEmpty())
            // Exits without calling saveResult.
            viewState.exit()
        else
            updateOrderStatus(redirect.orderNumber!!)
    }


    private fun updateOrderStatus(orderNumber: String) = presenterScope.launchHere {
        var status = withContext(Dispatchers.IO) {
            PaymentsService.orderStatus(orderNumber)
                .call<ApiResult<Any>>(this@PaymentPresenter).data
        }

        // Poll every 2 seconds until the order succeeds or fails with a final error code
        while(true) {
            if (status?.isSuccess == true) {
                viewState.saveResult(Activity.RESULT_OK, PaymentAction.BY_GOOGLE, payment)
                viewState.exit()
                break
            }

            when (status?.code) {
                // Only these codes stop polling, with an alert. Any other code, or a null status,
                // leads to another request after the delay.
                9999, 400, 3500, 3509 -> {
                    viewState.showAlert(status?.code ?: -1, status?.msg)
                    break
                }
            }

            delay(2000)

            status = withContext(Dispatchers.IO) {
                PaymentsService.orderStatus(orderNumber)
                        .call<ApiResult<Any>>(this@PaymentPresenter).data
            }

        }
    }.withProgress(ProgressMode.ACTION)
}

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `PaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new state object rather than reusing one.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `PaymentView$$State`()
}
