// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay.v2), which no registry
// serves, written from the app's calls; a payment service is not rebuilt here.
package com.samsung.android.sdk.samsungpay.v2;

public abstract class SpaySdk {

    /** Samsung Pay status: not supported on this device. */
    public static final int SPAY_NOT_SUPPORTED = 0;
    /** Key of the error reason in a status bundle. */
    public static final String EXTRA_ERROR_REASON = "errorReason";

    public enum ServiceType {
        INAPP_PAYMENT
    }

    public enum Brand {
        AMERICANEXPRESS,
        DISCOVER,
        VISA,
        MASTERCARD
    }
}
