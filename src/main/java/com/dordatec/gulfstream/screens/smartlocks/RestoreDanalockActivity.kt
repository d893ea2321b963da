/*
 * Drives a restore step for one panel: Moxy lazily creates the presenter with the panel id from
 * the intent, and that presenter owns the data-bound model and does the restore work. It calls
 * back updateScreen to refresh the bindings or successExit to close with RESULT_OK. Back and Close
 * both leave with RESULT_CANCELED, and the forgot-password button only shows an alert.
 */
package com.dordatec.gulfstream.screens.smartlocks

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.showDialog
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityRestoreDanalockBinding
import com.dordatec.gulfstream.presenters.smartlocks.RestoreDanalockPresenter
import com.dordatec.gulfstream.screens.ToolbarActivity2
import com.dordatec.gulfstream.views.RestoreDanalockView
import moxy.ktx.moxyPresenter

class RestoreDanalockActivity : ToolbarActivity2<ActivityRestoreDanalockBinding>(R.layout.activity_restore_danalock),
    RestoreDanalockView {

    // Panel id defaults to -1 when the launching intent has none
    private val presenter by moxyPresenter { RestoreDanalockPresenter(intent.getIntExtra("panelId", -1)) }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        binding.btnNext.setOnClickListener(this::onNextClick)
        binding.btnForgotPassword.setOnClickListener(this::onForgotClick)
        binding.btnClose.setOnClickListener(this::onCloseClick)
        // The model object is shared with the presenter, so its later changes appear only after
        // invalidateAll.
        binding.model = presenter.model
    }

    override fun onResume() {
        super.onResume()
        // Re-runs every binding expression so that model changes made while the screen was paused
        // are shown.
        binding.invalidateAll()
    }

    override fun updateScreen() {
        binding.invalidateAll()
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun successExit() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onNextClick(v: View) {
        presenter.restoreDanalock()
    }

    private fun onForgotClick(v: View) {
        val args = AlertFragment.args(titleId = R.string.pass_from_danalock, messageId = R.string.need_pass_recovery)
        showDialog(AlertFragment::class, args, buildTag(AlertFragment::class))
    }

    private fun onCloseClick(v: View) {
        // Going through onBackPressed gives Close the same RESULT_CANCELED exit as the back key.
        onBackPressed()
    }
}
