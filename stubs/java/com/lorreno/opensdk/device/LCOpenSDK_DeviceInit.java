// Stand-in for the vendor camera SDK (com.lorreno), which no registry serves: only the members the app calls.
// Searching and initialising cameras on the local network needs a device: here none answers, so
// a search waits out its timeout and finds nothing, and the other calls fail (-1).
package com.lorreno.opensdk.device;

import com.lorreno.opensdk.media.DeviceInitInfo;

public final class LCOpenSDK_DeviceInit {
    private static final LCOpenSDK_DeviceInit INSTANCE = new LCOpenSDK_DeviceInit();

    private LCOpenSDK_DeviceInit() {
    }

    public static LCOpenSDK_DeviceInit getInstance() {
        return INSTANCE;
    }

    public DeviceInitInfo searchDeviceInitInfo(String serial, int timeoutMs) {
        try {
            Thread.sleep(timeoutMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return null;
    }

    public int initDevice(String mac, String password) {
        return -1;
    }

    public int initDeviceByIP(String mac, String ip, String password) {
        return -1;
    }

    public int checkPwdValidity(String serial, String ip, int port, String password) {
        return -1;
    }
}
