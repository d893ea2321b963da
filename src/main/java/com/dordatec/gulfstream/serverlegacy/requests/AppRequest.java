/*
 * Base JSON request for the API. It sends a POST to the versioned base URL with token, language,
 * App and User-Agent headers and a 40-second timeout. It records whether the call goes through the
 * transmitter, and AppCallListener reads that flag to interpret error codes. A response without a
 * content type is still parsed as JSON, and the cache flag is copied onto every result.
 */
package com.dordatec.gulfstream.serverlegacy.requests;

import android.os.Build;
import android.text.TextUtils;

import com.gallarix.server.ResponseInfo;
import com.gallarix.server.data.ApiResult;
import com.gallarix.server.http.HttpRequest;
import com.gallarix.server.serializers.JsonSerializer;
import com.gallarix.server.serializers.Serializer;
import com.dordatec.gulfstream.models.Settings;

import java.io.StringReader;
import java.util.Locale;

public class AppRequest extends HttpRequest {

    /**
     * Set at construction and carried over by the copy constructor, so copies get the same
     * error-code handling in AppCallListener.
     */
    private final boolean useTransmitter;

    public AppRequest(AppRequest src) {
        super(src);
        useTransmitter = src.useTransmitter;
    }

    public AppRequest(String action) {
        this(action, false);
    }

    public AppRequest(String action, boolean useTransmitter) {
        super("https://api.backend.example/api/v11/" + action);
        this.useTransmitter = useTransmitter;
        if (!TextUtils.isEmpty(Settings.INSTANCE.getUserToken()))
            addHeader("Access-Token", Settings.INSTANCE.getUserToken());
        addHeader("Accept-Language", Locale.getDefault().getLanguage());
        addHeader("App", "1");

        addHeader("User-Agent", AppRequest.buildUserAgent());
        setHttpMethod("POST");
        setTimeout(40000);
    }

    public boolean isUseTransmitter() {
        return useTransmitter;
    }

    @Override
    public ApiResult parseResponse(ResponseInfo response) {
        ApiResult result;

        // When the server omits a content type, the base parser is skipped. The body is read as a
        // string and deserialized straight into ApiResult with the JSON serializer.
        if (response.getContentType() != null)
            result = super.parseResponse(response);
        else {
            Serializer serializer = Serializer.get(JsonSerializer.class);
            result = serializer.read(new StringReader(response.getData(String.class)), ApiResult.class);
        }

        result.setFromCache(response.isFromCache());

        return result;
    }

    @Override
    protected AppRequest copy() {
        return new AppRequest(this);
    }

    public static String buildUserAgent() {
        // Yields text such as "AppVersion: 2.1.0 (55); OS: Android 13; Device: Pixel 7;". The
        // version name and build number are fixed literals. Every request class here uses this
        // string.
        return String.format("AppVersion: %s (%s); OS: Android %s; Device: %s;", "2.1.0", 55, Build.VERSION.RELEASE, Build.MODEL);
    }
}
