// Stand-in for the vendor camera SDK (com.lorreno), which no registry serves: only the members the app calls.
package com.lorreno.opensdk.api.client;

import org.json.JSONObject;

/**
 * HTTP code and message, and the API's own code and message; the data body goes to parseData.
 */
public abstract class BaseResponse {
    private int code;
    private String desc;
    private String apiRetCode = "";
    private String apiRetMsg = "";

    public abstract void parseData(JSONObject dataBody);

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getApiRetCode() {
        return apiRetCode;
    }

    public String getApiRetMsg() {
        return apiRetMsg;
    }

    public void setHttpResult(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public void setApiResult(String apiRetCode, String apiRetMsg) {
        this.apiRetCode = apiRetCode;
        this.apiRetMsg = apiRetMsg;
    }
}
