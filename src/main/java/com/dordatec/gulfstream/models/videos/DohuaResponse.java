/*
 * Carries the result of a camera cloud call as an error code, a message and an untyped data
 * object. data has a setter but no getter, so it is seen only through toString.
 */
package com.dordatec.gulfstream.models.videos;

/**
 * Outcome of a camera cloud call: error code (0 on success), message and the raw response.
 */
public class DohuaResponse {
    private int errorCode;
    private String msg;
    private Object data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // data is printed through its own toString, or as null.
        return "DohuaResponse{errorCode=" + errorCode + ", msg='" + msg + "', data=" + data + '}';
    }
}
