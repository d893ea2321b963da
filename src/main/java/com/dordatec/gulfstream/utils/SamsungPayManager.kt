/*
 * Wraps the Samsung Pay SDK for one activity: checking readiness, sending the user to activation
 * or update, and running an in-app payment on a custom sheet. checkIsReadyToPay must run first,
 * because it sets the needActivate and needUpdate flags that activateIfNeeded reads. pay builds a
 * sheet holding a single amount box and starts the transaction with transactionListener. That
 * listener refreshes the sheet when the card changes and hands the 3DS data from a successful
 * credential to onReceived.
 */
package com.dordatec.gulfstream.utils

import android.app.Activity
import android.os.Bundle
import com.briletec.utils.bundle
import com.gallarix.server.serializers.JsonSerializer
import com.gallarix.server.serializers.Serializer
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AmountBoxControl
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.payments.SamsungPayToken

class SamsungPayManager(private val activity: Activity, private val onReceived: (String: String) -> Unit) {

    /**
     * Built once and shared by samsungPay and every PaymentManager that pay creates.
     */
    private val partnerInfo = PartnerInfo("YOUR_SAMSUNG_PAY_SERVICE_ID", bundle("PartnerServiceType" to SpaySdk.ServiceType.INAPP_PAYMENT.toString()))
    private val samsungPay = SamsungPay(activity, partnerInfo)

    /**
     * Replaced on each pay call, so sheet updates always go to the latest manager.
     */
    private var paymentManager: PaymentManager? = null

    private var needActivate = false
    private var needUpdate = false

    fun pay(amount: Float) {
        // Any exception from creating the manager or starting the payment is printed and
        // swallowed; no callback reaches the caller in that case.
        try {
            paymentManager = PaymentManager(activity, partnerInfo)
            paymentManager?.startInAppPayWithCustomSheet(makeCustomSheetPaymentInfo(amount), transactionListener)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun checkIsReadyToPay(onResult: (Boolean) -> Unit) = samsungPay.getSamsungPayStatus(object : StatusListener {
        override fun onSuccess(status: Int, bundle: Bundle) {
            val errorReason = bundle.getInt("errorReason")
            needActivate = errorReason == -356
            needUpdate = errorReason == -357
            // Example: status 1 with errorReason -357 sets needUpdate and reports true; status 1
            // with any other reason reports false.
            onResult(status == 2 || status == 1 && (needActivate || needUpdate))
        }

        override fun onFail(statusCode: Int, bundle: Bundle) = onResult(false)
    })

    fun activateIfNeeded(): Boolean {
        when {
            needActivate -> samsungPay.activateSamsungPay()
            needUpdate -> samsungPay.goToUpdatePage()
        }
        // True means an activation or update screen was opened instead of reporting readiness.
        return needActivate || needUpdate
    }

    private fun makeCustomSheetPaymentInfo(amount: Float): CustomSheetPaymentInfo = CustomSheetPaymentInfo.Builder().run {
        setMerchantId("gulfstream")
        setMerchantName("GulfStream")
        // Joins the ObjectManager instance id and the current millisecond time, so id 42 at
        // 1234567 gives "42-1234567".
        setOrderNumber(ObjectManager.getInstance().id.toString() + "-" + System.currentTimeMillis())
        setAddressInPaymentSheet(CustomSheetPaymentInfo.AddressInPaymentSheet.DO_NOT_SHOW)
        setAllowedCardBrands(listOf(
            SpaySdk.Brand.AMERICANEXPRESS,
            SpaySdk.Brand.DISCOVER,
            SpaySdk.Brand.VISA,
            SpaySdk.Brand.MASTERCARD
            )
        )
        setCardHolderNameEnabled(true)
        setRecurringEnabled(false)
        setCustomSheet(CustomSheet().apply {
            addControl(makeAmountControl(amount))
        })
        build()
    }

    /**
     * The box shows the total in RUB; AMOUNT_BOX_ID names the control within the sheet.
     */
    private fun makeAmountControl(amount: Float) = AmountBoxControl(AMOUNT_BOX_ID, "RUB").apply { setAmountTotal(amount.toDouble(), "_price_only_") }

    private val transactionListener: PaymentManager.CustomSheetTransactionInfoListener = object : PaymentManager.CustomSheetTransactionInfoListener {
        override fun onCardInfoUpdated(selectedCardInfo: CardInfo, customSheet: CustomSheet) {
            // Does nothing when paymentManager is null.
            paymentManager?.updateSheet(customSheet)
        }

        override fun onSuccess(response: CustomSheetPaymentInfo, paymentCredential: String, extraPaymentData: Bundle) {
            try {
                // onReceived is called only when the token parses and both pay3DS and its data are
                // non-null; a parse error is swallowed and nothing is called.
                Serializer.get(JsonSerializer::class.java).read(paymentCredential, SamsungPayToken::class.java)
                    .pay3DS?.data?.let { onReceived(it) }
            } catch (ignored: Throwable) {}
        }

        override fun onFailure(errorCode: Int, errorData: Bundle) {
            // Failures are ignored
        }
    }

    companion object {
        private const val AMOUNT_BOX_ID = "AMOUNT_BOX_ID"
    }
}
