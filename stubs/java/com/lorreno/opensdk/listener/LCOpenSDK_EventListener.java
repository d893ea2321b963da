// Stand-in for the vendor camera SDK (com.lorreno), which no registry serves: only the members the app calls.
package com.lorreno.opensdk.listener;

public interface LCOpenSDK_EventListener {
    void onPlayBegan(int index);

    void onPlayerResult(int index, String code, int type);

    void onPlayerTime(int index, long time);
}
