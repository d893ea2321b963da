// Stand-in for the vendor camera SDK (com.lorreno), which no registry serves: only the members the app calls.
// Searching and initialising cameras on the local network needs a device: the stand-in server plays
// it at <gulfstream.server>/device/<method> (its new cameras, by serial or MAC). With no server set or
// no device answering, a search waits out its timeout and finds nothing, and the other calls fail (-1).
package com.lorreno.opensdk.device;

import com.lorreno.opensdk.media.DeviceInitInfo;

import org.json.JSONObject;

import java.net.URL;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class LCOpenSDK_DeviceInit {
    private static final LCOpenSDK_DeviceInit INSTANCE = new LCOpenSDK_DeviceInit();

    private LCOpenSDK_DeviceInit() {
    }

    public static LCOpenSDK_DeviceInit getInstance() {
        return INSTANCE;
    }

    public DeviceInitInfo searchDeviceInitInfo(String serial, int timeoutMs) {
        JSONObject found = device("search", "serial", serial);
        if (found == null) {
            waitOut(timeoutMs);
            return null;
        }
        DeviceInitInfo info = new DeviceInitInfo();
        info.mMac = found.optString("mac");
        info.mStatus = found.optInt("status", -1);
        try {
            URL server = new URL(System.getProperty("gulfstream.server"));
            info.mIp = server.getHost();
            info.mPort = server.getPort();
        } catch (java.net.MalformedURLException e) {
            return null;
        }
        return info;
    }

    public int initDevice(String mac, String password) {
        return device("init", "mac", mac, "password", password) != null ? 0 : -1;
    }

    public int initDeviceByIP(String mac, String ip, String password) {
        return initDevice(mac, password);
    }

    public int checkPwdValidity(String serial, String ip, int port, String password) {
        return device("check-password", "serial", serial, "password", password) != null ? 0 : -1;
    }

    /** Asks the device the stand-in server plays (name/value pairs); its answer's data, or null when none answers yes. */
    public static JSONObject device(String method, String... params) {
        String server = System.getProperty("gulfstream.server");
        if (server == null || server.isEmpty()) {
            return null;
        }
        try {
            JSONObject body = new JSONObject();
            for (int i = 0; i + 1 < params.length; i += 2) {
                body.put(params[i], params[i + 1]);
            }
            Request request = new Request.Builder().url(server + "/device/" + method)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                JSONObject answer = new JSONObject(response.body().string());
                return answer.optInt("code", -1) != 0 ? null : answer.optJSONObject("data") != null ? answer.getJSONObject("data") : new JSONObject();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** What a search or a set-up that no device answers costs: its whole timeout. */
    public static void waitOut(int timeoutMs) {
        try {
            Thread.sleep(timeoutMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
