// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay.v2), which no registry
// serves, written from the app's calls; a payment service is not rebuilt here.
package com.samsung.android.sdk.samsungpay.v2;

import android.os.Bundle;

public class PartnerInfo {
    private final String serviceId;
    private final Bundle data;

    public PartnerInfo(String serviceId, Bundle data) {
        this.serviceId = serviceId;
        this.data = data;
    }
}
