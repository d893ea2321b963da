// Stand-in for the vendor camera SDK (com.lorreno), which no registry serves: only the members the app calls.
// Configuring a camera over its own Wi-Fi access point needs the device: the stand-in server plays it
// (see LCOpenSDK_DeviceInit); it joins the home Wi-Fi and takes the device password. When no device
// answers, the call waits out its timeout and fails (-1).
package com.lorreno.common.softap;

import com.lorreno.opensdk.device.LCOpenSDK_DeviceInit;

public final class SoftAPConfig {
    private SoftAPConfig() {
    }

    public static int startSoftAPConfig(String ssid, String password, String serial, String devicePassword, boolean isSC, int timeoutMs) {
        if (LCOpenSDK_DeviceInit.device("softap", "serial", serial, "ssid", ssid, "wifiPassword", password, "password", devicePassword) != null) {
            return 0;
        }
        LCOpenSDK_DeviceInit.waitOut(timeoutMs);
        return -1;
    }
}
