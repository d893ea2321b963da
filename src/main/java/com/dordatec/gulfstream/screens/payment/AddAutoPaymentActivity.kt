/*
 * Collects a receipts e-mail, asks PaymentsService to enable auto payment for the current
 * ObjectManager object, and opens the returned redirect URL in AutoPaymentWebViewActivity under
 * REQUEST_FORM. The request runs on the IO dispatcher inside lifecycleScope, and its answer is
 * handled back on the main thread. Only a RESULT_OK from that form finishes this screen with ADD
 * for the opening fragment.
 */
package com.dordatec.gulfstream.screens.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.briletec.ui.utils.string
import com.briletec.utils.ReflectionUtils
import com.google.android.material.textfield.TextInputLayout
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.payments.Redirect
import com.dordatec.gulfstream.screens.ProtectedActivity
import com.dordatec.gulfstream.server.PaymentsService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.utils.validators.EmptyValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Turns on auto payment for the selected object: the e-mail for receipts enables it, the bank's
 * card form opens, and a completed form returns RESULT_OK with "action" ADD.
 */
class AddAutoPaymentActivity : ProtectedActivity(R.layout.activity_add_auto_payment) {

    private lateinit var validator: EmptyValidator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.screens_auto_payment)
        validator = EmptyValidator(findViewById<TextInputLayout>(R.id.il_email), findViewById<EditText>(R.id.et_email))
        // Only a value the validator accepts is sent, trimmed of surrounding spaces.
        findViewById<TextView>(R.id.btn_next).setOnClickListener { if (validator.validate()) enable(validator.value.trim()) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled form or any other request code leaves this screen open so the user can try
        // again.
        if (requestCode == REQUEST_FORM && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent().putExtra("action", AutoPaymentAction.ADD))
            finish()
        }
    }

    private fun enable(email: String) = lifecycleScope.launch {
        // The blocking call runs on the IO dispatcher; the anonymous TypeReference subclass keeps
        // the generic type ApiResult<Redirect> past erasure and passes it to call through
        // superType, and result() may give null.
        val redirect = withContext(Dispatchers.IO) {
            PaymentsService.enableAutoPayment(ObjectManager.getInstance().id, email)
                .call<ApiResult<Redirect>>(null, object : ReflectionUtils.TypeReference<ApiResult<Redirect>>() {}.superType)
                .result()
        }
        // A null reply and a reply without a URL both show the common error under the e-mail
        // field.
        if (redirect?.url == null) {
            validator.setError(string(R.string.error_common))
        } else {
            AutoPaymentWebViewActivity.jvmShow(this@AddAutoPaymentActivity, string(R.string.screens_auto_payment), redirect.url, REQUEST_FORM)
        }
    }

    companion object {
        private const val REQUEST_FORM = 1

        fun show(activity: Activity?, fragment: Fragment, requestCode: Int) {
            // A null activity makes this a no-op; the result goes to the fragment's
            // onActivityResult with the caller's requestCode.
            activity ?: return
            fragment.startActivityForResult(Intent(activity, AddAutoPaymentActivity::class.java), requestCode)
        }
    }
}
