// Stand-in for the vendor camera SDK (com.lorreno), which no registry serves: only the members the app calls.
// Configuring a camera over its own Wi-Fi access point needs the device: here none answers, so
// the call waits out its timeout and fails (-1).
package com.lorreno.common.softap;

public final class SoftAPConfig {
    private SoftAPConfig() {
    }

    public static int startSoftAPConfig(String ssid, String password, String serial, String devicePassword, boolean isSC, int timeoutMs) {
        try {
            Thread.sleep(timeoutMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return -1;
    }
}
