/*
 * Date period picker that suspends the contract whose id comes in the "id" extra, or edits an
 * existing suspension. The confirmed range goes to the presenter, which calls exit to finish with
 * RESULT_OK.
 */
package com.dordatec.gulfstream.screens

import android.app.Activity
import android.os.Bundle

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.presenters.SuspendPickerPresenter
import com.dordatec.gulfstream.screens.utils.DatePeriodPickerActivity
import com.dordatec.gulfstream.views.SuspendPickerView

import java.util.Calendar

import moxy.ktx.moxyPresenter

class SuspendPickerActivity : DatePeriodPickerActivity(), SuspendPickerView {

    /**
     * A missing extra yields -1.
     */
    private val contractId get() = intent.getIntExtra("id", -1)

    private val presenter by moxyPresenter { SuspendPickerPresenter(contractId) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter decides the mode, so the button reads either "save changes" or "suspend".
        binding.btnConfirm.text = string(if (presenter.isEditMode) R.string.save_changes else R.string.suspend_contract)
    }

    override fun onConfirm(start: Calendar, end: Calendar) {
        presenter.confirmPeriod(start, end)
    }

    override fun exit() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
