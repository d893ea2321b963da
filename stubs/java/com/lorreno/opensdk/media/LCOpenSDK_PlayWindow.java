// Stand-in for the vendor camera SDK (com.lorreno), which no registry serves: only the members the app calls.
// Decoding and drawing a camera stream needs the vendor's player: here a real-time play that is
// given an access token and a device reports that play began (on the main thread, as the player
// does), one without them reports a failed result; a recording played from the camera cloud reports
// its play time each second up to its end; nothing is drawn, so a snapshot writes no file.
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
    private Runnable recordTime;

    public void setWindowListener(LCOpenSDK_EventListener listener) {
        this.listener = listener;
    }

    public int playRtspReal(String token, String deviceId, String key, int channelId, int bateMode) {
        boolean given = given(token, deviceId);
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

    /** Plays a recording of the camera cloud from beginTime to endTime (ms since 1970). */
    public int playRecord(String token, String deviceId, String recordId, int channelId, long beginTime, long endTime) {
        stopRecord();
        boolean given = given(token, deviceId, recordId);
        playing = given;
        if (!given) {
            handler.post(() -> {
                if (listener != null) listener.onPlayerResult(0, PLAY_FAILED, 0);
            });
            return -1;
        }
        recordTime = new Runnable() {
            private long time = beginTime;

            @Override
            public void run() {
                if (listener != null && time == beginTime) listener.onPlayBegan(0);
                if (listener != null) listener.onPlayerTime(0, time);
                if (time >= endTime) playing = false;
                else {
                    time = Math.min(time + 1000, endTime);
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.post(recordTime);
        return 0;
    }

    public int stopRecord() {
        playing = false;
        if (recordTime != null) handler.removeCallbacks(recordTime);
        return 0;
    }

    private static boolean given(String... values) {
        for (String value : values) {
            if (value == null || value.isEmpty()) return false;
        }
        return true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int snapShot(String filePath) {
        return -1;
    }
}
