// Stand-in for the vendor camera SDK (com.lorreno), which no registry serves: only the members the app calls.
package com.lorreno.opensdk.listener;

public class LCOpenSDK_DownloadListener {
    public void onDownloadState(int index, String code, int type) {
    }
}
