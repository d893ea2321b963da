// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay.v2), which no registry
// serves, written from the app's calls; a payment service is not rebuilt here.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

/** A control of the custom payment sheet, named by its id. */
public abstract class SheetControl {
    private final String id;

    SheetControl(String id) {
        this.id = id;
    }
}
