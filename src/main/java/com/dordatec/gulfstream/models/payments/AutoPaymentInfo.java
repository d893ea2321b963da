/*
 * Exposes a single read-only pan string for auto-payment data; nothing in this class sets it.
 */
package com.dordatec.gulfstream.models.payments;

public class AutoPaymentInfo {

    private String pan;

    public String getPan() {
        return pan;
    }
}
