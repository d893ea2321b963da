/*
 * Sends payment calls for a user agreement under "payments/", each fired at once and reported to
 * the given listener. Card payment and enabling auto payment expect a Redirect, the Google and
 * Samsung token payments expect a PayResult, and the auto-payment query expects AutoPaymentInfo.
 * Disabling auto payment, the invoice and the order-status call set no result class. Amounts are
 * floats passed through as given.
 */
package com.dordatec.gulfstream.serverlegacy;

import com.gallarix.server.callbacks.OnCallListener;
import com.dordatec.gulfstream.models.payments.AutoPaymentInfo;
import com.dordatec.gulfstream.models.payments.PayResult;
import com.dordatec.gulfstream.models.payments.Redirect;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

/**
 * Contains methods for performing various payment related requests to the server.
 * <p/>
 * In this class following functionality is available:
 * <li> get auto payment information
 * <li> enable auto payment
 * <li> disable auto payment
 * <li> pay for agreement by card
 * <li> send invoice
 * <li> get order status
 * <li> pay for agreement with Google or Samsung tokens
 */
public class PaymentsService {

    public static void getAutoPaymentInfo(int agreementId, OnCallListener c) {
        AppRequest appRequest = new AppRequest("payments/query-auto-payment-info");
        // This endpoint names the agreement userAgreementId, while the other payment calls send it
        // as agreementId.
        appRequest.buildParams("userAgreementId", agreementId);
        appRequest.setResultClass(AutoPaymentInfo.class);
        appRequest.call(c);
    }

    public static void enableAutoPayment(int agreementId, String email, OnCallListener c) {
        AppRequest appRequest = new AppRequest("payments/enable-auto-payment");
        appRequest.buildParams("agreementId", agreementId, "email", email);
        appRequest.setResultClass(Redirect.class).call(c);
    }

    public static void disableAutoPayment(int agreementId, OnCallListener c) {
        AppRequest appRequest = new AppRequest("payments/disable-auto-payment");
        appRequest.buildParams("agreementId", agreementId);
        appRequest.call(c);
    }

    public static void payByCard(int agreementId, String email, float amount, OnCallListener c) {
        AppRequest appRequest = new AppRequest("payments/make-payment");
        appRequest.buildParams("agreementId", agreementId, "email", email, "amount", amount);
        appRequest.setResultClass(Redirect.class).call(c);
    }

    /**
     * Sends the same parameters as payByCard to the invoice endpoint and sets no Redirect result
     * class.
     */
    public static void payByEmail(int agreementId, String email, float amount, OnCallListener c) {
        AppRequest appRequest = new AppRequest("payments/mail-me-an-invoice");
        appRequest.buildParams("agreementId", agreementId, "email", email, "amount", amount);
        appRequest.call(c);
    }

    /**
     * A GET with the order number in the URL, whose timeout is raised to 75,000 ms (75 s). The
     * order number is also the tag, so a result can be matched to its order.
     */
    public static void getOrderStatus(String orderNumber, OnCallListener c) {
        AppRequest appRequest = new AppRequest("payments/order-status");
        appRequest.setHttpMethod("GET");
        appRequest.buildUrlParams("orderNumber", orderNumber);
        appRequest.setTimeout(75000);
        appRequest.setTag(orderNumber);
        appRequest.call(c);
    }

    /**
     * Also forwards the client ip, which the Samsung call below does not send.
     */
    public static void payByGoogle(int agreementId, String email, float amount, String token, String ip, OnCallListener c) {
        new AppRequest("payments/pay-google")
                .buildParams("agreementId", agreementId, "email", email, "amount", amount, "token", token, "ip", ip)
                .setResultClass(PayResult.class)
                .call(c);
    }

    public static void payBySamsung(int agreementId, String email, float amount, String token, OnCallListener c) {
        new AppRequest("payments/pay-samsung")
                .buildParams("agreementId", agreementId, "email", email, "amount", amount, "token", token)
                .setResultClass(PayResult.class)
                .call(c);
    }
}
