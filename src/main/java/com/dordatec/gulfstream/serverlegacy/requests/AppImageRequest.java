/*
 * Sets up a GET image fetch from the API base URL. It adds the language, optional token and
 * User-Agent headers, passes size 1024 by 0, and uses a 40-second timeout.
 */
package com.dordatec.gulfstream.serverlegacy.requests;

import android.text.TextUtils;

import com.gallarix.server.http.HttpImageRequest;
import com.dordatec.gulfstream.models.Settings;

import java.util.Locale;

public class AppImageRequest extends HttpImageRequest
{
	public AppImageRequest(String action)
	{
		super("https://api.backend.example/api/v11/" + action);

        addHeader("Accept-Language", Locale.getDefault().getLanguage());
        if (!TextUtils.isEmpty(Settings.INSTANCE.getUserToken()))
            addHeader("Access-Token", Settings.INSTANCE.getUserToken());
        setSize(1024, 0);
        setHttpMethod("GET");
        addHeader("User-Agent", AppRequest.buildUserAgent());
        setTimeout(40000);
	}
}
