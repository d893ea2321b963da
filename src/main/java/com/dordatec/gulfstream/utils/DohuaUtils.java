/*
 * Sends a request through LCOpenSDK_Api and wraps the outcome in a DohuaResponse carrying an error
 * code, a message and the raw BaseResponse, logging the method and result under the ggwp tag.
 */
package com.dordatec.gulfstream.utils;

import android.util.Log;

import com.lorreno.opensdk.api.LCOpenSDK_Api;
import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.dordatec.gulfstream.models.videos.DohuaResponse;

public class DohuaUtils {

    private static final int HTTP_SUCCESS = 200;

    public static DohuaResponse request(BaseRequest request) {
        // Delegates with a timeout argument of 15000, passed unchanged to LCOpenSDK_Api.request.
        return request(request, 15000);
    }

    /**
     * The error code is 1 for a non-200 HTTP status, 2 for a 200 whose API return code is not "0",
     * and -1000 for any exception. On success the code is not set here, but a message is still
     * written.
     */
    public static DohuaResponse request(BaseRequest request, int timeoutInSec) {
        Log.d("ggwp", "request: " + request.getMethod());
        DohuaResponse dohuaResponse = new DohuaResponse();
        BaseResponse baseResponse = null;

        try {
            baseResponse = LCOpenSDK_Api.request(request, timeoutInSec);
            if (baseResponse.getCode() == HTTP_SUCCESS) {
                // A null return code throws a NullPointerException here, which the catch below
                // records as error -1000.
                if (!baseResponse.getApiRetCode().equals("0")) {
                    dohuaResponse.setErrorCode(2);
                }
                dohuaResponse.setMsg("business error code: " + baseResponse.getApiRetCode() + ", error msg: " + baseResponse.getApiRetMsg());
            } else {
                dohuaResponse.setErrorCode(1);
                dohuaResponse.setMsg("HTTP error code: " + baseResponse.getCode() + ", error msg: " + baseResponse.getDesc());
            }

        } catch (Exception e) {
            e.printStackTrace();
            dohuaResponse.setErrorCode(-1000);
            dohuaResponse.setMsg("inner error code : -1000, error msg: " + e.getMessage());
            Log.d("ggwp", dohuaResponse.getMsg());
        }

        Log.d("ggwp", "request: " + request.getMethod() + "; response: " + dohuaResponse);
        // Set after the try, so data is null when LCOpenSDK_Api.request threw before returning.
        dohuaResponse.setData(baseResponse);
        return dohuaResponse;

    }

}
