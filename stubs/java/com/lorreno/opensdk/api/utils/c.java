// Stand-in for the vendor camera SDK (com.lorreno), which no registry serves: only the members the app calls.
// JSON conversion of request and response data.
package com.lorreno.opensdk.api.utils;

import com.google.gson.Gson;

import org.json.JSONObject;

public final class c {
    private static final Gson GSON = new Gson();

    private c() {
    }

    public static String a(Object data) {
        return GSON.toJson(data);
    }

    public static <T> T a(JSONObject json, Class<T> type) {
        return json != null ? GSON.fromJson(json.toString(), type) : null;
    }
}
