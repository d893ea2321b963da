// Stand-in for the vendor camera SDK (com.lorreno), which no registry serves: only the members the app calls.
package com.lorreno.opensdk.media;

/**
 * A device found on the local network; status -1 means not found. Serializable, as the app
 * hands it from screen to screen in an intent.
 */
public class DeviceInitInfo implements java.io.Serializable {
    public String mMac;
    public String mIp;
    public int mPort;
    public int mStatus = -1;
}
