/*
 * Formats both float extras with NumberUtils.formatRubles and routes the OK button through
 * onBackPressed, so both ways out share one result path.
 */
package com.dordatec.gulfstream.screens.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.screens.ProtectedActivity
import com.dordatec.gulfstream.utils.NumberUtils

/**
 * Shown after a payment: the balance before ("prev") and after ("new"); OK or back closes it with
 * RESULT_OK.
 */
class NewBalanceActivity : ProtectedActivity(R.layout.activity_new_balance) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.payment)
        // A missing extra shows as zero instead of failing.
        findViewById<TextView>(R.id.tv_prev_balance).text = NumberUtils.formatRubles(this, intent.getFloatExtra("prev", 0f), false)
        findViewById<TextView>(R.id.tv_new_balance).text = NumberUtils.formatRubles(this, intent.getFloatExtra("new", 0f), false)
        findViewById<TextView>(R.id.btn_ok).setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or it would not
        // reach the caller.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    companion object {
        fun show(activity: Activity, prevBalance: Float, newBalance: Float, requestCode: Int) {
            // CLEAR_TOP removes screens above an existing NewBalanceActivity instead of stacking a
            // second one.
            activity.showActivity(NewBalanceActivity::class, bundle("prev" to prevBalance, "new" to newBalance),
                Intent.FLAG_ACTIVITY_CLEAR_TOP, requestCode)
        }
    }
}
