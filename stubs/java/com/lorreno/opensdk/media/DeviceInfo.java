// Stand-in for the vendor camera SDK (com.lorreno), which no registry serves: only the members the app calls.
package com.lorreno.opensdk.media;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.c;

import org.json.JSONObject;

/**
 * Asks the cloud for a device's login and stream settings.
 */
public class DeviceInfo extends BaseRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build(int random) {
        return buildApi("deviceInfo", c.a(data), random, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String token = "";
        public String deviceId = "";
    }

    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataBody) {
            data = c.a(dataBody, ResponseData.class);
        }
    }

    public static class ResponseData {
        public String ability = "";
        public int encryptMode;
        public int platForm;
        public String devLoginName = "";
        public String devLoginPassword = "";
        public int rtspPort;
        public int httpPort;
        public int port;

        public static class StreamInfo {
            public String assistStream = "";
            public int videoLimit;
            public String deviceType = "";
            public String skipAuth = "";
            public String rtspToken = "";
            public boolean timeLimit;
            public String requestType = "";
            public String encrypt = "";
            public String type = "";
            public String endTime = "";
            public String owner = "";
            public String duration = "";
            public String windowNum = "";
            public String recordId = "";
            public String startTime = "";
            public String ownerType = "";
            public String channelId = "";
            public String streamId = "";
            public String streamEntryAddr = "";
            public String project = "";
        }
    }
}
