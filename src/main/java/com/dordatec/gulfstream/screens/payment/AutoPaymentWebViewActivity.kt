/*
 * Shows a payment page in the shared web-view screen and closes it with RESULT_OK as soon as a
 * loaded page's URL contains the fixed completion address. The companion passes the title and url
 * extras and starts the screen for a result, while getWebViewClient hands the custom client to the
 * parent.
 */
package com.dordatec.gulfstream.screens.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.dordatec.gulfstream.screens.utils.WebViewActivity

class AutoPaymentWebViewActivity : WebViewActivity() {

    private val SUCCESS_URL = "https://www.payment-complete.example/"

    private val webViewClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            url?.let {
                // This is a substring match, so trailing paths or query strings after the
                // completion address still count. Any other page leaves the screen open with no
                // result set.
                if (it.contains(SUCCESS_URL)) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    override fun getWebViewClient(): WebViewClient {
        return webViewClient
    }

    companion object {
        fun jvmShow(activity: Activity?, title: String?, url: String?, reqCode: Int) {
            activity ?: return
            val bundle = bundle("title" to title, "url" to url)
            activity.showActivity(AutoPaymentWebViewActivity::class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP, reqCode)
        }
    }
}
