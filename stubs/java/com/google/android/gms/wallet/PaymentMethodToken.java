// Stand-in for Google Pay (com.google.android.gms.wallet, play-services-wallet), which the registry
// does not serve, written from the app's calls; a payment service is not rebuilt here.
package com.google.android.gms.wallet;

public final class PaymentMethodToken {
    private final String token;

    PaymentMethodToken(String token) {
        this.token = token;
    }

    /** The token for the payment gateway. */
    public String getToken() {
        return token;
    }
}
