/*
 * Adds only launchers to PaymentWebViewActivity, so the check page ends the same way, with
 * RESULT_OK, "orderNumber" and "value" once the checker matches.
 */
package com.dordatec.gulfstream.screens.payment

import android.app.Activity
import android.content.Intent
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.payments.Redirect
import com.dordatec.gulfstream.models.utils.UrlChecker

/**
 * Card check (3-D Secure) page of a card payment: the redirect's page, completed as the payment
 * page is.
 */
class CardPayRedirectActivity : PaymentWebViewActivity() {

    companion object {
        /**
         * Passing no checker leaves the parent's default completion address in effect.
         */
        fun show(activity: Activity, redirect: Redirect?, amount: Float, requestCode: Int) =
            show(activity, redirect, amount, null, requestCode)

        fun show(activity: Activity, redirect: Redirect?, amount: Float, checker: UrlChecker?, requestCode: Int) {
            // The title is always the payment string; a null redirect yields null "url" and
            // "orderNumber" extras.
            activity.showActivity(CardPayRedirectActivity::class,
                bundle("title" to activity.getString(R.string.payment), "url" to redirect?.url, "orderNumber" to redirect?.orderNumber,
                    "value" to amount, "checker" to checker),
                Intent.FLAG_ACTIVITY_CLEAR_TOP, requestCode)
        }
    }
}
