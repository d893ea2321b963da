// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay.v2), which no registry
// serves, written from the app's calls; a payment service is not rebuilt here.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

/** The custom sheet's amount box: the total to pay, in a currency. */
public class AmountBoxControl extends SheetControl {
    private final String currencyCode;
    private double amountTotal;
    private String displayOption;

    public AmountBoxControl(String id, String currencyCode) {
        super(id);
        this.currencyCode = currencyCode;
    }

    public void setAmountTotal(double amountTotal, String displayOption) {
        this.amountTotal = amountTotal;
        this.displayOption = displayOption;
    }
}
