/*
 * Copies the message and code from an ApiResult and pairs them with a separate data object given
 * by the caller.
 */
package com.dordatec.gulfstream.models;

import com.gallarix.server.data.ApiResult;

public class ApiResultWriter {

    private String msg = "";

    private Object data = null;

    private int code = -1;

    public ApiResultWriter(ApiResult apiResult, Object data) {
        this.msg = apiResult.getMsg();
        this.code = apiResult.getCode();
        this.data = data;
    }
}
