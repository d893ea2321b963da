/*
 * Hosts a payment screen for one contract, reading its contract number, amount, request type and
 * display flags from the launching intent and passing them into a Moxy presenter that decides how
 * each payment runs. Button clicks and Google Pay or Samsung Pay tokens go to the presenter. The
 * presenter calls back through the view methods to launch the wallet, card-redirect or acquiring
 * screens. Results from those screens come back through onActivityResult under request codes 16
 * and 21, and the outcome is handed to the caller through saveResult.
 */
package com.dordatec.gulfstream.screens.payment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.addTextChangedCallbacks
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityPaymentBinding
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.payments.PaymentRequest
import com.dordatec.gulfstream.models.payments.PaymentRequestType
import com.dordatec.gulfstream.models.payments.Redirect
import com.dordatec.gulfstream.models.utils.UrlChecker
import com.dordatec.gulfstream.models.utils.UrlRule
import com.dordatec.gulfstream.presenters.PaymentPresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.utils.GooglePayManager
import com.dordatec.gulfstream.utils.SamsungPayManager
import com.dordatec.gulfstream.viewmodels.PaymentViewModel
import com.dordatec.gulfstream.views.PaymentView
import moxy.ktx.moxyPresenter

class PaymentActivity : ProtectedActivity2<ActivityPaymentBinding>(R.layout.activity_payment), PaymentView {
    /**
     * Moxy creates the presenter from the intent, so a missing contract number becomes an empty
     * string rather than null.
     */
    private val presenter by moxyPresenter {
        val contractNumber = intent.getStringExtra("contractNumber") ?: ""
        PaymentPresenter(contractNumber, getPaymentRequest())
    }

    private lateinit var googlePay: GooglePayManager
    private lateinit var samsungPay: SamsungPayManager

    companion object {
        private const val TAG_ERROR = "TAG_ERROR"

        /**
         * The keys here must match those read in onCreate and getPaymentRequest; a null mode makes
         * getPaymentRequest fall back to a default request.
         */
        fun args(
            contractNumber: String,
            value: Float,
            isStaticValue: Boolean = false,
            isReceiptEnabled: Boolean = true,
            mode: PaymentRequest? = null
        ) =
            bundle(
                "contractNumber" to contractNumber,
                "type" to mode,
                "value" to value,
                "isStatic" to isStaticValue,
                "isReceiptEnabled" to isReceiptEnabled
            )
    }

    /**
     * Rebuilt from the intent on every call, so callers always see the launch-time request; with
     * no "type" extra it uses the selected object id and DEFAULT.
     */
    private fun getPaymentRequest(): PaymentRequest {
        val type = intent?.getObject<PaymentRequest>("type")
        return type ?: PaymentRequest(Settings.selectedObjectId, PaymentRequestType.DEFAULT)
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        // Saved state wins over the intent; with no "payment" extra the value is -1.
        presenter.payment = if (inState != null) inState.getFloat("payment") else intent.getFloatExtra("payment", -1f)

        presenter.model.apply {
            // A launch amount that is missing or not positive becomes null, e.g. an extra of 0
            // leaves the amount unset instead of showing 0.
            amount = if (inState != null) inState.getFloat("value") else intent.getFloatExtra("value", -1f).takeIf { it > 0 }
            email = inState?.getString("email") ?: Settings.user?.login
        }

        // Both managers forward their wallet token straight to the presenter, which carries out
        // the charge.
        googlePay = GooglePayManager(this, GooglePayManager.OnTokenReceivedListener { token -> presenter.payByGoogle(token) })
        samsungPay = SamsungPayManager(this) { token -> presenter.payBySamsung(token) }

        // A static value locks the amount field so the caller's amount cannot be edited.
        binding.etValue.isEnabled = !intent.getBooleanExtra("isStatic", false)
        binding.btnReceiveReceipt.visibility = if (!intent.getBooleanExtra("isReceiptEnabled", true)) View.GONE else View.VISIBLE
        // Typing clears any validation error left on that field.
        binding.etValue.addTextChangedCallbacks { binding.ilValue.isErrorEnabled = false }
        binding.etEmail.addTextChangedCallbacks { binding.ilEmail.isErrorEnabled = false }

        // All four buttons share onClick, which passes only the view id, so the presenter chooses
        // the payment route from it.
        binding.btnGooglePay.setOnClickListener(::onClick)
        binding.btnSamsungPay.setOnClickListener(::onClick)
        binding.btnCardPayment.setOnClickListener(::onClick)
        binding.btnReceiveReceipt.setOnClickListener(::onClick)
        // Alert results arrive as broadcasts, and onAlertReceive acts only on those tagged
        // TAG_ERROR.
        receiver(::onAlertReceive, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")

        // Google Pay readiness is checked once at creation, while Samsung Pay is rechecked on
        // every resume.
        googlePay.checkIsReadyToPay { isReady -> binding.vGooglePay.isVisible = isReady }
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume; the confirm methods clear it just before handing control to a
        // wallet.
        ProtectedActivity2.protect = true
        samsungPay.checkIsReadyToPay { isReady -> binding.vSamsungPay.isVisible = isReady }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // An amount is written only when one is set, and the payment and email are always written.
        outState.putFloat("payment", presenter.payment)
        presenter.model.amount?.let { outState.putFloat("value", it) }
        outState.putString("email", presenter.model.email)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Google Pay manager sees every result first, before the request-code checks below.
        googlePay.onActivityResult(requestCode, resultCode, data)

        // 16: card payment redirect
        if (requestCode == 16 && resultCode == RESULT_OK) {
            // Code 16 comes from redirectTo; after a successful card redirect the presenter waits
            // for the payment to settle.
            presenter.waitPay(PaymentAction.BY_CARD)
        }

        // 21: acquiring web page
        if (requestCode == 21 && resultCode == RESULT_OK) {
            // Insurance payments return early, skipping super, and keep the screen open while
            // waiting; other types report the result and close at once.
            if (getPaymentRequest().paymentRequestType == PaymentRequestType.INSURANCE) {
                presenter.waitPay(PaymentAction.BY_GOOGLE)
                return
            } else {
                saveResult(resultCode, PaymentAction.BY_GOOGLE, presenter.payment)
                exit()
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun init(model: PaymentViewModel?) {
        binding.model = model
    }

    override fun confirmGooglePay(amount: Float) {
        ProtectedActivity2.protect = false
        googlePay.pay(amount)
    }

    override fun confirmSamsungPay(amount: Float) {
        ProtectedActivity2.protect = false
        // Pays only when activateIfNeeded returns false.
        if (!samsungPay.activateIfNeeded()) {
            samsungPay.pay(amount)
        }
    }

    override fun redirectTo(redirect: Redirect?, amount: Float) {
        // Request code 16 must match the card branch in onActivityResult.
        CardPayRedirectActivity.show(this, redirect, amount, buildSuccessUrlChecker(), 16)
    }

    override fun saveResult(resultCode: Int, action: PaymentAction?, amount: Float?) {
        // The amount extra is added only when non-null, so a caller must allow "value" to be
        // absent.
        setResult(resultCode, Intent().apply {
            putExtra("action", action)
            if (amount != null) {
                putExtra("value", amount)
            }
        })
    }

    override fun exit() {
        finish()
    }

    override fun paymentAcquiring(redirect: Redirect?, amount: Float) {
        // Request code 21 must match the acquiring branch in onActivityResult.
        PaymentWebViewActivity.show(
            this, string(R.string.payment),
            redirect?.url, redirect?.orderNumber, amount,
            buildSuccessUrlChecker(), 21
        )
    }

    override fun showAlert(resultCode: Int, message: String?) {
        val args = AlertFragment.args(message = message ?: string(R.string.unexpected_error))
        // The code rides in the dialog arguments so onAlertReceive can act on it after the dialog
        // closes.
        args.putInt("code", resultCode)
        showDialog(AlertFragment::class, args, TAG_ERROR)
    }

    private fun onAlertReceive(intent: Intent?) {
        val result = AlertResult.fromIntent(intent)
        if (result?.tag == TAG_ERROR) {
            val code: Int? = intent?.getIntExtra("code", -1)
            // Code 9999 does nothing, 400 closes the screen, and any other code sets an OK result
            // but leaves the screen open.
            if (code == 9999) {
                return
            } else if (code == 400) {
                finish()
            } else {
                saveResult(RESULT_OK, PaymentAction.BY_GOOGLE, presenter.payment)
            }
        }
    }

    private fun onClick(v: View) {
        presenter.payBy(v.id)
    }

    /**
     * Only PROMO and INSURANCE requests get a checker, matched by substring, and every other type
     * returns null. For insurance the host depends on whether the API base string contains "test".
     */
    private fun buildSuccessUrlChecker(): UrlChecker? {
        var successUrlChecker: UrlChecker? = null
        if (getPaymentRequest().paymentRequestType == PaymentRequestType.PROMO) {
            successUrlChecker = UrlChecker("marketing-campaigns", UrlRule.CONTAINS)
        }
        if (getPaymentRequest().paymentRequestType == PaymentRequestType.INSURANCE) {
            successUrlChecker = UrlChecker(
                if ("https://api.partner.example/api/v11/".contains("test")) "https://web-test.company.example/" else "https://web.company.example/",
                UrlRule.CONTAINS
            )
        }

        return successUrlChecker
    }
}
