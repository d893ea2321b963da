// Stand-in for the vendor camera SDK (com.lorreno), which no registry serves: only the members the app calls.
// Playing a camera stream needs the vendor's player: here nothing plays, so no event is reported
// and a snapshot writes no file.
package com.lorreno.opensdk.media;

import com.lorreno.opensdk.listener.LCOpenSDK_EventListener;

public class LCOpenSDK_PlayWindow {
    private LCOpenSDK_EventListener listener;

    public void setWindowListener(LCOpenSDK_EventListener listener) {
        this.listener = listener;
    }

    public int snapShot(String filePath) {
        return -1;
    }
}
