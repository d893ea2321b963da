// Stand-in for the vendor camera SDK (com.lorreno), which no registry serves: only the members the app calls.
package com.lorreno.opensdk.api.client;

/**
 * A request of the camera cloud API: build() sets the method and the JSON params.
 */
public abstract class BaseRequest {
    private String method;
    private String params;
    private int random;

    public abstract boolean build(int random);

    public abstract BaseResponse createResponse();

    protected boolean buildApi(String method, String params, int random, String tag) {
        this.method = method;
        this.params = params;
        this.random = random;
        return method != null && params != null;
    }

    public String getMethod() {
        return method;
    }

    public String getParams() {
        return params;
    }

    public int getRandom() {
        return random;
    }
}
