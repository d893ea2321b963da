// Stand-in for Google Pay (com.google.android.gms.wallet, play-services-wallet), which the registry
// does not serve, written from the app's calls; a payment service is not rebuilt here.
// There is no Google Pay here: isReadyToPay answers false and loadPaymentData fails, so no payment
// is ever made; only a test may set other answers, through setTestAnswers.
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {

    private static boolean testReadyToPay;
    private static String testToken;

    private final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    /**
     * TEST HOOK, for tests only (no app code calls it): what isReadyToPay answers from now on, and
     * the payment method token that loadPaymentData returns (null, the default: the payment fails).
     * Tests put back false, null when done.
     */
    public static void setTestAnswers(boolean readyToPay, String token) {
        testReadyToPay = readyToPay;
        testToken = token;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(testReadyToPay);
    }

    /**
     * The request is never read, so its price, currency and card networks have no effect here; the
     * library shows them to the user in its payment sheet.
     */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        if (testToken == null) {
            return Tasks.forException(new ApiException(
                    new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available")));
        }
        return Tasks.forResult(new PaymentData(new PaymentMethodToken(testToken)));
    }
}
