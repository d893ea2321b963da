// Stand-in for the vendor camera SDK (com.lorreno), which no registry serves: only the members the app calls.
// Downloads a recording from the camera cloud: the record is asked for at <server>/openapi/downloadRecord
// (the server is the system property gulfstream.server), its content is written to the file and the
// listener hears "2" (done) or "0" (failed), from the download's own thread.
package com.lorreno.opensdk.media;

import com.lorreno.opensdk.listener.LCOpenSDK_DownloadListener;

import org.json.JSONObject;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class LCOpenSDK_Download {
    private static final String DONE = "2";
    private static final String FAILED = "0";
    private static final Map<Integer, Call> CALLS = new ConcurrentHashMap<>();
    private static volatile LCOpenSDK_DownloadListener listener;

    private LCOpenSDK_Download() {
    }

    public static void setListener(LCOpenSDK_DownloadListener downloadListener) {
        listener = downloadListener;
    }

    public static void startDownload(int index, String filePath, String token, String recordId, String deviceId,
                                     String channelId, String key, int speed, int timeout) {
        new Thread(() -> {
            String code = FAILED;
            try {
                JSONObject params = new JSONObject().put("recordId", recordId).put("deviceId", deviceId).put("channelId", channelId);
                String body = new JSONObject().put("token", token).put("params", params).toString();
                Call call = new OkHttpClient.Builder().callTimeout(timeout, TimeUnit.MILLISECONDS).build()
                        .newCall(new Request.Builder().url(System.getProperty("gulfstream.server") + "/openapi/downloadRecord")
                                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).build());
                CALLS.put(index, call);
                try (Response response = call.execute()) {
                    JSONObject answer = new JSONObject(response.body().string());
                    if ("0".equals(answer.optString("code"))) {
                        try (FileOutputStream out = new FileOutputStream(filePath)) {
                            out.write(answer.getJSONObject("data").getString("content").getBytes(StandardCharsets.UTF_8));
                        }
                        code = DONE;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                code = FAILED;
            } finally {
                CALLS.remove(index);
            }
            LCOpenSDK_DownloadListener current = listener;
            if (current != null) current.onDownloadState(index, code, 0);
        }, "lc-download-" + index).start();
    }

    public static void stopDownload(int index) {
        Call call = CALLS.remove(index);
        if (call != null) call.cancel();
    }
}
