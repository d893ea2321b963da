/*
 * Shows a confirmation text built from a template and the launching intent's "id" extra, and
 * closes with a fade-out when OK or Back is pressed.
 */
package com.dordatec.gulfstream.screens

import android.os.Bundle
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityConfirmSwitchTariffBinding

class ConfirmSwitchTariffActivity : ProtectedActivity2<ActivityConfirmSwitchTariffBinding>(R.layout.activity_confirm_switch_tariff) {

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // A missing "id" extra becomes an empty string, so the template is still filled.
        binding.tvDesc.text = string(R.string.switch_desc_template, intent.getStringExtra("id") ?: "")

        binding.btnOk.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, R.anim.fade_out)

    }
}
