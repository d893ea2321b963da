// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay.v2), which no registry
// serves, written from the app's calls; a payment service is not rebuilt here.
package com.samsung.android.sdk.samsungpay.v2.payment;

/** The card picked on the payment sheet (passed to the app's listener; the app reads nothing of it). */
public class CardInfo {
}
