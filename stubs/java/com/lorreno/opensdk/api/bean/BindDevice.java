// Stand-in for the vendor camera SDK (com.lorreno), which no registry serves: only the members the app calls.
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.c;

import org.json.JSONObject;

/**
 * Binds a device to the account of the token with the device's code.
 */
public class BindDevice extends BaseRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build(int random) {
        return buildApi("bindDevice", c.a(data), random, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String token = "";
        public String deviceId = "";
        public String code = "";
    }

    public static class Response extends BaseResponse {
        @Override
        public void parseData(JSONObject dataBody) {
        }
    }
}
