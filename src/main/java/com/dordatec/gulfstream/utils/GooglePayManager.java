/*
 * Runs a card payment through the Google Pay Wallet API from a host Activity. pay builds a
 * final-price RUB request and hands the load task to AutoResolveHelper, which shows the payment
 * sheet and delivers the outcome to the Activity under REQ_PAYMENT. The host must forward its
 * onActivityResult calls here, where a returned gateway token is base64-encoded and passed to the
 * OnTokenReceivedListener. checkIsReadyToPay runs a separate availability query with its own
 * callback.
 */
package com.dordatec.gulfstream.utils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.CardRequirements;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentMethodToken;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.gallarix.utils.Utils;

import java.util.Arrays;

public class GooglePayManager {

    /**
     * The request code under which AutoResolveHelper returns results; onActivityResult only
     * handles results that carry it, so the host Activity must not reuse it for other requests.
     */
    private static final int REQ_PAYMENT = 41;

    private final PaymentsClient paymentsClient;
    private final Activity activity;
    private final OnTokenReceivedListener listener;

    public GooglePayManager(Activity activity, OnTokenReceivedListener listener) {
        super();
        this.activity = activity;
        this.listener = listener;

        // The client points at the production environment, so completed payments are real
        // transactions.
        this.paymentsClient = Wallet.getPaymentsClient(this.activity, new Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                .build());
    }

    /**
     * Results with any other request code are ignored. Cancellation and error results make no
     * listener call, so onReceived fires only on success with a non-null token.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQ_PAYMENT: {
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        final PaymentData paymentData = PaymentData.getFromIntent(data);
                        if (paymentData != null) {
                            PaymentMethodToken token = paymentData.getPaymentMethodToken();
                            if (token != null) {
                                // The token string from the payment data is base64-encoded through
                                // Utils.base64 before it reaches the listener.
                                listener.onReceived(Utils.base64(token.getToken()));
                            }
                        }
                        break;

                    case Activity.RESULT_CANCELED:
                        break;
                    case AutoResolveHelper.RESULT_ERROR:
                        AutoResolveHelper
                                .getStatusFromIntent(data);
                        break;
                }
            }
        }
    }

    /**
     * price is sent as String.valueOf(price), so 99.5f becomes "99.5" and 100f becomes "100.0".
     */
    public void pay(float price) {

        PaymentDataRequest paymentDataRequest = createPaymentDataRequest(price);
        if (paymentDataRequest == null)
            return;
        final Task<PaymentData> task = paymentsClient.loadPaymentData(paymentDataRequest);
        AutoResolveHelper
                .resolveTask(task, activity, REQ_PAYMENT);
    }

    /**
     * The parameter listener shadows the field of the same name, so the readiness result goes only
     * to the callback passed in. If the task fails with an ApiException, the stack trace is
     * printed and the callback is never invoked.
     */
    public void checkIsReadyToPay(final ReadyListener listener) {
        final IsReadyToPayRequest request = IsReadyToPayRequest.newBuilder()
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
                .build();

        final Task<Boolean> task = paymentsClient.isReadyToPay(request);
        task.addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                try {
                    listener.onResult(task.getResult(ApiException.class));
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests plain and tokenized card methods on four card networks at a final total price in
     * RUB, with payment-gateway tokenization so the returned token is meant for the gateway named
     * in the parameters.
     */
    private PaymentDataRequest createPaymentDataRequest(float price) {
        final PaymentDataRequest.Builder pdr = PaymentDataRequest.newBuilder()
                .setTransactionInfo(TransactionInfo.newBuilder()
                        .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                        .setTotalPrice(String.valueOf(price))
                        .setCurrencyCode("RUB")
                        .build())
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
                .setCardRequirements(CardRequirements.newBuilder()
                        .addAllowedCardNetworks(Arrays.asList(
                                WalletConstants.CARD_NETWORK_AMEX,
                                WalletConstants.CARD_NETWORK_DISCOVER,
                                WalletConstants.CARD_NETWORK_VISA,
                                WalletConstants.CARD_NETWORK_MASTERCARD))
                        .build());
        final PaymentMethodTokenizationParameters params =
                PaymentMethodTokenizationParameters.newBuilder()
                        .setPaymentMethodTokenizationType(WalletConstants.PAYMENT_METHOD_TOKENIZATION_TYPE_PAYMENT_GATEWAY)
                        .addParameter("gateway", "sberbank")
                        .addParameter("gatewayMerchantId", "YOUR_GATEWAY_MERCHANT_ID")
                        .build();
        pdr.setPaymentMethodTokenizationParameters(params);

        return pdr.build();
    }

    /**
     * Receives whether the device and account can pay with the allowed card methods.
     */
    public interface ReadyListener {
        void onResult(boolean isReady);
    }

    /**
     * Receives the base64-encoded payment token after a successful payment.
     */
    public interface OnTokenReceivedListener {
        void onReceived(String token);
    }
}
