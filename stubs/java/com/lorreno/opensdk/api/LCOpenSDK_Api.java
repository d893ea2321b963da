// Stand-in for the vendor camera SDK (com.lorreno), which no registry serves: only the members the app calls.
// Requests are posted as JSON {"token", "params"} to <server>/openapi/<method>, where the server
// is the system property gulfstream.server when set, else https://<host>; the answer
// {"code", "msg", "data"} fills the request's response.
package com.lorreno.opensdk.api;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class LCOpenSDK_Api {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static String host;
    private static String token;

    private LCOpenSDK_Api() {
    }

    public static void setHost(String host, String token) {
        LCOpenSDK_Api.host = host;
        LCOpenSDK_Api.token = token;
    }

    public static BaseResponse request(BaseRequest request, int timeoutMs) throws Exception {
        if (!request.build(RANDOM.nextInt(Integer.MAX_VALUE))) {
            throw new IllegalArgumentException("request could not be built");
        }
        String server = System.getProperty("gulfstream.server");
        if (server == null || server.isEmpty()) {
            if (host == null) throw new IllegalStateException("no host set");
            server = "https://" + host;
        }
        JSONObject body = new JSONObject();
        body.put("token", token);
        body.put("params", new JSONObject(request.getParams()));
        OkHttpClient client = new OkHttpClient.Builder()
                .callTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();
        Request httpRequest = new Request.Builder()
                .url(server + "/openapi/" + request.getMethod())
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        BaseResponse response = request.createResponse();
        try (Response httpResponse = client.newCall(httpRequest).execute()) {
            response.setHttpResult(httpResponse.code(), httpResponse.message());
            String text = httpResponse.body() != null ? httpResponse.body().string() : "";
            if (httpResponse.isSuccessful() && !text.isEmpty()) {
                JSONObject answer = new JSONObject(text);
                response.setApiResult(answer.optString("code"), answer.optString("msg"));
                JSONObject data = answer.optJSONObject("data");
                if (data != null) response.parseData(data);
            }
        }
        return response;
    }
}
