// Stand-in for Google Pay (com.google.android.gms.wallet, play-services-wallet), which the registry
// does not serve, written from the app's calls; a payment service is not rebuilt here.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {

    private static final String EXTRA_TOKEN = "com.google.android.gms.wallet.PaymentData.token";

    private final PaymentMethodToken paymentMethodToken;

    PaymentData(PaymentMethodToken paymentMethodToken) {
        this.paymentMethodToken = paymentMethodToken;
    }

    /** The payment data that AutoResolveHelper put in a result intent, or null. */
    public static PaymentData getFromIntent(Intent data) {
        // Only an intent filled by putIntoIntent below yields data here, since the token is read
        // as a plain string extra; the library reads a parcelled PaymentData instead.
        String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
        return token == null ? null : new PaymentData(new PaymentMethodToken(token));
    }

    public PaymentMethodToken getPaymentMethodToken() {
        return paymentMethodToken;
    }

    void putIntoIntent(Intent data) {
        data.putExtra(EXTRA_TOKEN, paymentMethodToken.getToken());
    }
}
