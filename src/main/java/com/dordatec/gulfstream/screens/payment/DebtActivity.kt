/*
 * Presents a debt and lets the user pay it by card, Google Pay or Samsung Pay, while the presenter
 * built from the "model" extra drives the flow through the view methods. Card payments open a
 * redirect screen or a web screen for request code 16 or 21. Wallet payments go to the pay
 * managers, whose tokens return to presenter.payBy. A nonzero result adds the amount to the stored
 * balance and shows the new balance, while zero shows a pending message. Both follow-up screens
 * return with code 15, which opens the main payment tab.
 */
package com.dordatec.gulfstream.screens.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityDebtBinding
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.payments.DebtModel
import com.dordatec.gulfstream.models.payments.DebtType
import com.dordatec.gulfstream.models.payments.Redirect
import com.dordatec.gulfstream.presenters.DebtPresenter
import com.dordatec.gulfstream.screens.MainActivity
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.screens.payment.DebtActivity.PaymentType.*
import com.dordatec.gulfstream.screens.utils.MessageActivity
import com.dordatec.gulfstream.utils.GooglePayManager
import com.dordatec.gulfstream.utils.SamsungPayManager
import com.dordatec.gulfstream.views.DebtView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class DebtActivity : ProtectedActivity2<ActivityDebtBinding>(R.layout.activity_debt), DebtView {

    enum class PaymentType {
        PAY_BY_GOOGLE, PAY_BY_CARD, PAY_BY_SAMSUNG
    }

    private val TAG_ERROR = "TAG_ERROR"

    @InjectPresenter
    lateinit var presenter: DebtPresenter

    private lateinit var googlePay: GooglePayManager
    private lateinit var samsungPay: SamsungPayManager

    @ProvidePresenter
    fun providePresenter(): DebtPresenter {
        return DebtPresenter(intent.getObject("model"))
    }

    /**
     * This is true only when the "mode" extra is set, as processDebtNotification does. The close
     * and more buttons then just go back. A null intent reads as false.
     */
    private val cancelOnly get() = intent?.getBooleanExtra("mode", false) ?: false

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Alert results arrive as a local broadcast, and onAlertReceive filters them by tag.
        receiver(::onAlertReceive, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")

        googlePay = GooglePayManager(this, object : GooglePayManager.OnTokenReceivedListener {
            override fun onReceived(data: String) {
                presenter.payBy(PAY_BY_GOOGLE, data)
            }
        })

        samsungPay = SamsungPayManager(this) { token -> presenter.payBy(PAY_BY_SAMSUNG, token) }

        binding.btnClose.setOnClickListener(::onClick)
        binding.btnMore.setOnClickListener(::onClick)
        binding.btnCardPayment.setOnClickListener { presenter.toPay(PAY_BY_CARD) }
        binding.btnGooglePay.setOnClickListener { presenter.toPay(PAY_BY_GOOGLE) }
        binding.btnSamsungPay.setOnClickListener { presenter.toPay(PAY_BY_SAMSUNG) }


        googlePay.checkIsReadyToPay(object : GooglePayManager.ReadyListener {
            override fun onResult(ready: Boolean) {
                binding.groupGooglePay.visibility = if (ready) View.VISIBLE else View.GONE
            }
        })

        binding.model = presenter.model
    }


    override fun onResume() {
        super.onResume()
        // It is restored on each resume because payBy clears it before handing off to a wallet
        // payment.
        protect = true

        samsungPay.checkIsReadyToPay { ready -> binding.vSamsungPay.setVisibility(if (ready) View.VISIBLE else View.GONE) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This is forwarded before the result-code check, so the Google Pay manager also sees
        // cancelled results.
        googlePay.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK)
            return

        // Code 16 comes from the card redirect screen and 21 from the payment web view, and both
        // carry the amount in "value". A missing value becomes 0, which means pending.
        if (requestCode == 16 || requestCode == 21)
            processPaymentAction(data?.getFloatExtra("value", 0f) ?: 0f)

        // Code 15 belongs to the pending-message and new-balance screens.
        if (requestCode == 15)
            showPaymentScreen()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        presenter.hide()
    }

    /**
     * Used by both the close and more buttons. It goes back first, which also hides the presenter,
     * and then, unless cancelOnly is set, restarts the main payment tab.
     */
    fun onClick(view: View?) {
        onBackPressed()
        if (!cancelOnly)
            showPaymentScreen()
    }

    override fun updateBottomNavigation() {
        sendLocalBroadcast(Intent("android.location.ACTION_UPDATE_BOTTOM_NAVIGATION"))
    }

    override fun showCardPayRedirect(redirect: Redirect?) {
        redirect?.let {
            CardPayRedirectActivity.show(this, it, presenter.model?.amount ?: 0f, 16)
        }
    }

    override fun showPaymentWebView(redirect: Redirect?) {
        redirect?.let {
            PaymentWebViewActivity.show(this, string(R.string.payment), it.url, it.orderNumber, presenter.amount, 21)
        }
    }

    /**
     * PAY_BY_CARD falls to else and does nothing here, because card flows use showCardPayRedirect
     * or showPaymentWebView.
     */
    override fun payBy(type: PaymentType, amount: Float) {
        when (type) {
            PAY_BY_GOOGLE -> {
                protect = false
                googlePay.pay(amount)
            }
            PAY_BY_SAMSUNG -> {
                protect = false
                // When activateIfNeeded returns true, pay is not called in this pass.
                if (!samsungPay.activateIfNeeded()) samsungPay.pay(amount)
            }
            else -> Unit
        }
    }

    override fun processPaymentAction(value: Float) {
        if (value == 0F)
            MessageActivity.show(this, R.string.payment_in_progress, R.string.payment_info_will_be_update, R.drawable.icon_sent, 15)
        else {
            // Example: a balance of 100 and a value of 25.5 saves 125.5 and shows 100 → 125.5. The
            // old balance is read first so both can be shown.
            val prevBalance = ObjectManager.getInstance().balance
            ObjectManager.getInstance().balance += value
            ObjectManager.save()

            NewBalanceActivity.show(this, prevBalance, ObjectManager.getInstance().balance, 15)
        }
    }

    override fun showAlert(resultCode: Int, message: String?) {
        showDialog(
                this, AlertFragment::class,
                AlertFragment.args(
                        message = message ?: string(R.string.unexpected_error))
                        .apply { putInt("code", resultCode) },
                TAG_ERROR)
    }

    private fun onAlertReceive(intent: Intent?) {
        val res = AlertResult.fromIntent(intent)
        if (res?.tag == TAG_ERROR) {
            // 9999 is ignored, 400 closes the screen, anything else is treated as a pending payment
            when (intent?.getIntExtra("code", -1)) {
                9999 -> Unit
                400 -> finish()
                else -> processPaymentAction(0F)
            }
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK drops this screen and everything under it.
     */
    private fun showPaymentScreen() {
        showActivity(MainActivity::class, bundle("params" to bundle("tab" to R.id.action_payment)),
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, -1)
    }

    companion object {
        /**
         * A null model is ignored. RENEWED debts go straight to the main payment tab, and other
         * types open this screen with the model and cancelOnly flag. Unlike showPaymentScreen,
         * CLEAR_TOP keeps the current task.
         */
        @JvmOverloads
        fun processDebtNotification(activity: Activity, model: DebtModel?, cancelOnly: Boolean = false) {
            if (model == null) return
            if (model.type != DebtType.RENEWED) {
                activity.showActivity(DebtActivity::class, bundle("model" to model, "mode" to cancelOnly), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
            } else {
                activity.showActivity(MainActivity::class, bundle("params" to bundle("tab" to R.id.action_payment)), Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
            }
        }
    }
}
