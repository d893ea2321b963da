/*
 * Wires the finance summary screen to PaymentSummaryPresenter. The presenter loads a
 * PaymentSummaryModel and pushes it through init into the data binding and the adapter's header
 * and list. Actions from the header reach onReceive, which navigates, opens PaymentActivity or
 * asks the presenter to restore service. Screens opened for a result with REQ_PAYMENT or
 * REQ_AUTO_PAYMENT lead back to presenter.loadData, and the swipe refresh both triggers loading
 * and shows progress.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.briletec.navigation.navigateForResult
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.PayOperationsAdapter
import com.dordatec.gulfstream.databinding.FragmentPaymentSummaryBinding
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.payments.PaymentSummaryModel
import com.dordatec.gulfstream.presenters.PaymentSummaryPresenter
import com.dordatec.gulfstream.screens.ConfirmSwitchTariffActivity
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.screens.payment.PaymentActivity
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.views.PaymentSummaryView
import moxy.presenter.InjectPresenter

/**
 * Finance summary of the selected object: balance and sum to pay, the pay buttons (a header of
 * the recent operations, whose taps arrive as local broadcasts) and the last operations.
 */
class PaymentSummaryFragment : ToolbarFragment2<FragmentPaymentSummaryBinding>(R.layout.fragment_payment_summary),
    PaymentSummaryView {

    @InjectPresenter
    lateinit var presenter: PaymentSummaryPresenter

    private lateinit var adapter: PayOperationsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the five actions onReceive handles; any other action would fall through
        // its when without effect.
        receiver(::onReceive, UiConstants.ACTION_PAYMENT_HISTORY, UiConstants.ACTION_MONTHLY_FEE,
            UiConstants.ACTION_AUTO_PAYMENT, UiConstants.ACTION_PAYMENT, UiConstants.ACTION_RETURN_TO_SECURITY)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter starts empty; init fills it once the presenter delivers a model.
        adapter = PayOperationsAdapter(requireContext(), ArrayList())
        binding.rvItems.adapter = adapter
        // Pulling to refresh reloads the whole summary through the presenter.
        binding.srlItems.setOnRefreshListener { presenter.loadData() }
        // The items are copied into an ArrayList for the bundle and stay null when the model has
        // none. The REQ_PAYMENT result comes back to onActivityResult.
        binding.btnValueToPayment.setOnClickListener {
            // The details screen reads the amounts to pay and the summary from its arguments.
            findNavController().navigateForResult(PaymentSummaryFragmentDirections.actionPaymentSummaryToPayDetails().actionId,
                UiConstants.REQ_PAYMENT,
                bundle("keyPayDetailsItems" to presenter.model.payDetailsItems?.let { ArrayList(it) },
                    "keyFinanceSummary" to presenter.model.financeSummary))
        }
        binding.btnCancelSuspension.setOnClickListener { presenter.updateCancelSuspension() }
    }

    /**
     * A payment (here or from the details) or a change of the auto-payment comes back as RESULT_OK:
     * the balance and the auto-payment shown are loaded again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && (requestCode == UiConstants.REQ_PAYMENT || requestCode == UiConstants.REQ_AUTO_PAYMENT))
            presenter.loadData()
    }

    override fun init(model: PaymentSummaryModel?) {
        binding.model = model
        // The header is set before the operations are animated in and is then refreshed
        // separately, so a changed model updates both header and list; a null model gives an empty
        // list.
        adapter.setHeader(model)
        adapter.animateTo(model?.lastOperationsItems ?: emptyList())
        adapter.notifyHeaderChanged()
    }

    override fun updateEmptyView(msg: String?) {
        // A null message leaves the subtitle empty.
        binding.tvSubTitle.text = msg
    }

    override fun handleAgreementsAndCheckTerminates(agreements: List<Agreement?>) {
        GulfStreamUtils.handleAgreementsAndCheckTerminates(activity, agreements)
    }

    override fun showConfirmSwitchTariffScreen(requestId: String?) {
        showActivity(ConfirmSwitchTariffActivity::class, bundle("id" to requestId), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
    }

    override fun showProgress(mode: ProgressMode) {
        // The pull-to-refresh spinner serves as the progress indicator.
        binding.srlItems.isRefreshing = true
    }

    override fun dismissProgress() {
        binding.srlItems.isRefreshing = false
    }

    private fun onReceive(intent: Intent) {
        // The model is read at the moment of the action, so it reflects the latest load.
        val controller = findNavController()
        val model = presenter.model
        when (intent.action) {
            UiConstants.ACTION_PAYMENT_HISTORY ->
                controller.navigate(PaymentSummaryFragmentDirections.actionPaymentSummaryToPaymentHistory())
            UiConstants.ACTION_MONTHLY_FEE ->
                controller.navigate(PaymentSummaryFragmentDirections.actionPaymentSummaryToMonthlyFee(model.financeSummary))
            // Opened for a result, so a changed auto-payment triggers a reload in
            // onActivityResult.
            UiConstants.ACTION_AUTO_PAYMENT ->
                controller.navigateForResult(PaymentSummaryFragmentDirections.actionPaymentSummaryToAutoPayment(model.autoPayment),
                    UiConstants.REQ_AUTO_PAYMENT)
            // With no finance summary, the payment screen is opened with an amount of 0.
            UiConstants.ACTION_PAYMENT ->
                showActivity(PaymentActivity::class,
                    PaymentActivity.args(ObjectManager.getInstance().getNumber(), model.financeSummary?.amountToPay ?: 0f),
                    Intent.FLAG_ACTIVITY_CLEAR_TOP, UiConstants.REQ_PAYMENT)
            // Handled by the presenter without leaving this screen.
            UiConstants.ACTION_RETURN_TO_SECURITY -> presenter.returnToNormalService()
        }
    }
}
