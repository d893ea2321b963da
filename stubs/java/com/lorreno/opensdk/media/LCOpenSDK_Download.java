// Stand-in for the vendor camera SDK (com.lorreno), which no registry serves: only the members the app calls.
// Downloading a recording from the camera cloud needs the vendor's stream service: here a started
// download never reports a state, so the caller's own timeout ends it.
package com.lorreno.opensdk.media;

import com.lorreno.opensdk.listener.LCOpenSDK_DownloadListener;

public final class LCOpenSDK_Download {
    private static LCOpenSDK_DownloadListener listener;

    private LCOpenSDK_Download() {
    }

    public static void setListener(LCOpenSDK_DownloadListener downloadListener) {
        listener = downloadListener;
    }

    public static void startDownload(int index, String filePath, String token, String recordId, String deviceId,
                                     String channelId, String key, int speed, int timeout) {
    }

    public static void stopDownload(int index) {
    }
}
