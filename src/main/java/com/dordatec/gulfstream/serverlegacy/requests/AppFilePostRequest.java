/*
 * Builds an upload request to the API base URL that sends a JPEG body with PUT. It carries the
 * language, the stored user token when one is set, and the app User-Agent, and uses a 40-second
 * timeout.
 */
package com.dordatec.gulfstream.serverlegacy.requests;

import android.text.TextUtils;

import com.dordatec.gulfstream.models.Settings;

import java.util.Locale;

public class AppFilePostRequest extends HttpFilePostRequest {

    public final static String CT_IMAGE_JPG = "image/jpeg";

    public AppFilePostRequest(String action) {
        super("https://api.backend.example/api/v11/" + action);

        addHeader("Accept-Language", Locale.getDefault().getLanguage());
        // An empty or missing token means no Access-Token header is sent at all.
        if (!TextUtils.isEmpty(Settings.INSTANCE.getUserToken()))
            addHeader("Access-Token", Settings.INSTANCE.getUserToken());
        setHttpMethod("PUT");
        setContentType(CT_IMAGE_JPG);
        addHeader("User-Agent", AppRequest.buildUserAgent());
        setTimeout(40000);
    }
}
