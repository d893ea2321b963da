// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay.v2), which no registry
// serves, written from the app's calls; a payment service is not rebuilt here.
// There is no Samsung Pay app here, so the status is always "not supported" and there is nothing
// to activate or update; only a test may set another status, through setTestStatus.
package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;
import android.os.Bundle;

public class SamsungPay extends SpaySdk {

    private static int testStatus = SPAY_NOT_SUPPORTED;
    private static int testErrorReason;

    public SamsungPay(Context context, PartnerInfo partnerInfo) {
    }

    /**
     * TEST HOOK, for tests only (no app code calls it): the status and error reason that
     * getSamsungPayStatus answers from now on. Tests put back SPAY_NOT_SUPPORTED, 0 when done.
     */
    public static void setTestStatus(int status, int errorReason) {
        testStatus = status;
        testErrorReason = errorReason;
    }

    public void getSamsungPayStatus(StatusListener listener) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_ERROR_REASON, testErrorReason);
        // The listener is answered at once, before getSamsungPayStatus returns, and never through
        // onFail; the Samsung Pay SDK asks its service and answers later.
        listener.onSuccess(testStatus, bundle);
    }

    /** Would open the Samsung Pay app's set-up; there is none here. */
    public void activateSamsungPay() {
    }

    /** Would open the store page of the Samsung Pay app; there is none here. */
    public void goToUpdatePage() {
    }
}
