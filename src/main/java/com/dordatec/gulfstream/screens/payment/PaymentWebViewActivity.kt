/*
 * A WebViewActivity whose client tests every finished page against the intent's UrlChecker and, on
 * a match, returns the extras it was launched with; the launchers pack all five extras.
 * CardPayRedirectActivity reuses it by adding launchers only.
 */
package com.dordatec.gulfstream.screens.payment

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.models.utils.UrlChecker
import com.dordatec.gulfstream.models.utils.UrlRule
import com.dordatec.gulfstream.screens.utils.WebViewActivity

/**
 * Bank payment page: loads "url" and, once a page address passes the "checker" (by default the
 * payment-complete address, as for auto payments), finishes with RESULT_OK, returning "orderNumber"
 * and the amount under "value".
 */
open class PaymentWebViewActivity : WebViewActivity() {

    /**
     * A getter, so the checker is read from the intent on each call; with none stored it falls
     * back to SUCCESS_URL under UrlRule.CONTAINS.
     */
    private val checker get() = intent.getObject<UrlChecker>("checker") ?: UrlChecker(SUCCESS_URL, UrlRule.CONTAINS)

    /**
     * One client instance, so getWebViewClient always hands out the same object.
     */
    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Runs after every page load, so the first matching page ends the screen.
            if (checker.matches(url)) {
                // The result echoes the launcher's order number and amount, not anything read from
                // the page; a missing amount becomes 0.
                setResult(Activity.RESULT_OK, Intent()
                    .putExtra("orderNumber", intent.getStringExtra("orderNumber"))
                    .putExtra("value", intent.getFloatExtra("value", 0f)))
                finish()
            }
        }
    }

    override fun getWebViewClient(): WebViewClient = webViewClient

    companion object {
        private const val SUCCESS_URL = "https://www.payment-complete.example/"

        fun show(activity: Activity, title: String?, url: String?, orderNumber: String?, amount: Float, requestCode: Int) =
            show(activity, title, url, orderNumber, amount, null, requestCode)

        fun show(activity: Activity, title: String?, url: String?, orderNumber: String?, amount: Float, checker: UrlChecker?, requestCode: Int) {
            activity.showActivity(PaymentWebViewActivity::class,
                bundle("title" to title, "url" to url, "orderNumber" to orderNumber, "value" to amount, "checker" to checker),
                Intent.FLAG_ACTIVITY_CLEAR_TOP, requestCode)
        }
    }
}
