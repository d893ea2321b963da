// Stand-in for the vendor camera SDK (com.lorreno), which no registry serves: only the members the app calls.
// Decoding and drawing a camera stream needs the vendor's player: here a real-time play that is
// given an access token and a device reports that play began (on the main thread, as the player
// does), one without them reports a failed result; nothing is drawn, so a snapshot writes no file.
package com.lorreno.opensdk.media;

import android.os.Handler;
import android.os.Looper;

import com.lorreno.opensdk.listener.LCOpenSDK_EventListener;

public class LCOpenSDK_PlayWindow {
    /** Result code reported when play can't start. */
    public static final String PLAY_FAILED = "-1";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LCOpenSDK_EventListener listener;
    private boolean playing;

    public void setWindowListener(LCOpenSDK_EventListener listener) {
        this.listener = listener;
    }

    public int playRtspReal(String token, String deviceId, String key, int channelId, int bateMode) {
        boolean given = token != null && !token.isEmpty() && deviceId != null && !deviceId.isEmpty();
        playing = given;
        handler.post(() -> {
            if (listener == null) return;
            if (given && playing) listener.onPlayBegan(0);
            else if (!given) listener.onPlayerResult(0, PLAY_FAILED, 0);
        });
        return given ? 0 : -1;
    }

    public int stopRtspReal() {
        playing = false;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int snapShot(String filePath) {
        return -1;
    }
}
