/*
 * Request type for the getRtspUrl API. build serializes RequestData with c.a and passes it to
 * buildApi. createResponse supplies a Response whose parseData maps the data JSON onto
 * ResponseData, which holds the url.
 */
package com.lorreno.opensdk.media;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.c;

import org.json.JSONObject;

class GetRtspUrl extends BaseRequest {
    public RequestData requestData = new RequestData();

    @Override
    public boolean build(int random) {
        // Passes the caller's random value and the fixed "F" argument through to buildApi and
        // returns its result.
        return buildApi("getRtspUrl", c.a(requestData), random, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataBody) {
            data = c.a(dataBody, ResponseData.class);
        }
    }

    public static class ResponseData {
        public String url = "";
    }

    /**
     * String fields start as empty strings rather than null, and videoLimit and timeLimit start at
     * 0 and false.
     */
    public static class RequestData {
        public String deviceType = "";
        public int videoLimit;
        public String token = "";
        public String skipAuth = "";
        public String deviceId = "";
        public String channelId = "";
        public String ownerType = "";
        public String assistStream = "";
        public String project = "";
        public String rtspToken = "";
        public String windowNum = "";
        public String startTime = "";
        public boolean timeLimit;
        public String endTime = "";
        public String requestType = "";
        public String encrypt = "";
        public String recordId = "";
        public String duration = "";
        public String type = "";
        public String owner = "";
        public String streamId = "";

    }
}
