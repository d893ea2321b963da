// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay.v2), which no registry
// serves, written from the app's calls; a payment service is not rebuilt here.
// No payment is made: with no Samsung Pay service here, every payment fails (onFailure); only a
// test may have it succeed with a given credential, through setTestPaymentCredential.
package com.samsung.android.sdk.samsungpay.v2.payment;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;

public class PaymentManager extends SpaySdk {

    /** Error code of a payment when Samsung Pay is not supported. */
    private static final int ERROR_NOT_SUPPORTED = -1;

    private static String testCredential;

    public PaymentManager(Context context, PartnerInfo partnerInfo) {
    }

    /**
     * TEST HOOK, for tests only (no app code calls it): the payment credential (JSON) that the
     * next payments return to onSuccess; null, the default, makes them fail. Tests put back null.
     */
    public static void setTestPaymentCredential(String credential) {
        testCredential = credential;
    }

    public void startInAppPayWithCustomSheet(CustomSheetPaymentInfo info, CustomSheetTransactionInfoListener listener) {
        if (testCredential == null) {
            // The listener is answered at once, before the call returns, and onCardInfoUpdated is
            // never called; the Samsung Pay SDK calls it when the user picks another card on its
            // sheet.
            listener.onFailure(ERROR_NOT_SUPPORTED, new Bundle());
        } else {
            listener.onSuccess(info, testCredential, new Bundle());
        }
    }

    /** Hands the sheet back to the payment sheet after a card change; no sheet is shown here. */
    public void updateSheet(CustomSheet customSheet) {
    }

    public interface CustomSheetTransactionInfoListener {
        void onCardInfoUpdated(CardInfo selectedCardInfo, CustomSheet customSheet);

        void onSuccess(CustomSheetPaymentInfo response, String paymentCredential, Bundle extraPaymentData);

        void onFailure(int errorCode, Bundle errorData);
    }
}
