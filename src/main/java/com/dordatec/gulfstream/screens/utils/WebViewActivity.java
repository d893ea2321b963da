/*
 * Shows a web page with JavaScript enabled, taking the URL and screen title from the launching
 * intent's "url" and "title" extras. Subclasses can swap the client, URL or title by overriding
 * the three protected getters, which onCreate calls.
 */
package com.dordatec.gulfstream.screens.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.screens.ProtectedActivity;

public class WebViewActivity extends ProtectedActivity {

    protected WebView webView;

    public WebViewActivity() {
        super(R.layout.activity_web_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getExtraTitle());

        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(getWebViewClient());
        webView.loadUrl(getUrl());
    }

    /**
     * Setting any client keeps link navigation inside this view instead of handing it to a
     * browser.
     */
    protected WebViewClient getWebViewClient() {
        return new WebViewClient();
    }

    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }

    protected String getExtraTitle() {
        return getIntent().getStringExtra("title");
    }

    /**
     * Packs the title and URL as extras and hands the launch, with its request code, to UiHelper.
     */
    public static void show(Activity activity, String title, String url, int requestCode) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        UiHelper.showActivity(activity, intent, requestCode);
    }
}
