/*
 * Configures a file download against the API base URL with language, token, AppId and User-Agent
 * headers and a 40-second timeout. Both constructors go through init.
 */
package com.dordatec.gulfstream.serverlegacy.requests;

import android.text.TextUtils;

import com.gallarix.server.http.HttpFileRequest;
import com.gallarix.server.http.HttpRequest;
import com.dordatec.gulfstream.models.Settings;

import java.util.Locale;

public class AppFileRequest extends HttpFileRequest {

    public AppFileRequest(String action) {
        super("https://api.backend.example/api/v11/" + action);
        init();
    }

    public AppFileRequest(HttpFileRequest src) {
        super(src);
        init();
    }

    @Override
    protected HttpRequest copy() {
        return new AppFileRequest(this);
    }

    private void init() {
        addHeader("Accept-Language", Locale.getDefault().getLanguage());
        if (!TextUtils.isEmpty(Settings.INSTANCE.getUserToken()))
            addHeader("Access-Token", Settings.INSTANCE.getUserToken());
        addHeader("AppId", "1");
        addHeader("User-Agent", AppRequest.buildUserAgent());
        setTimeout(40000);
    }
}
