/*
 * Shows one auto payment and lets the user set up a new one or remove the card, passing the
 * outcome back through a navigation result. The Moxy presenter is built from the autoPayment
 * navigation argument and drives the screen through init, showProgress, dismissProgress and exit.
 * Adding opens AddAutoPaymentActivity with request code 14, and its OK result is forwarded as
 * "action". Removing first shows a confirmation alert; its positive answer, delivered to
 * onReceive, asks the presenter to disable the auto payment.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import com.briletec.navigation.findNavView
import com.briletec.navigation.setResult
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showDialog
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.FragmentAutoPaymentBinding
import com.dordatec.gulfstream.models.payments.AutoPayment
import com.dordatec.gulfstream.presenters.AutoPaymentPresenter
import com.dordatec.gulfstream.screens.payment.AddAutoPaymentActivity
import com.dordatec.gulfstream.screens.payment.AutoPaymentAction
import com.dordatec.gulfstream.views.AutoPaymentView

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class AutoPaymentFragment : ToolbarFragment2<FragmentAutoPaymentBinding>(R.layout.fragment_auto_payment), AutoPaymentView {

    companion object {
        /**
         * Links the alert shown in onDeleteCardClick to the answer checked in onReceive.
         */
        private const val TAG_REMOVE_AUTO_PAYMENT = "TAG_REMOVE_AUTO_PAYMENT"
    }

    private val args: AutoPaymentFragmentArgs by navArgs()

    @InjectPresenter
    lateinit var presenter: AutoPaymentPresenter

    @ProvidePresenter
    fun providePresenter(): AutoPaymentPresenter = AutoPaymentPresenter(args.autoPayment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This action string must match the one onReceive checks, or alert answers are dropped.
        receiver({ onReceive(it) }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A trigger distance of Int.MAX_VALUE stops a pull gesture from starting a refresh, so the
        // spinner only reflects presenter progress.
        binding.srlContent.setDistanceToTriggerSync(Int.MAX_VALUE)

        binding.btnNextStep.setOnClickListener { onAddAutoPaymentClick(it) }
        binding.btnDeleteCard.setOnClickListener { onDeleteCardClick(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results for request code 14, the code passed in onAddAutoPaymentClick, are
        // handled; cancelled or other results are ignored.
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            14 -> lifecycleScope.launchUI {
                // The activity's action is forwarded unchanged; when data is null the bundle holds
                // a null action.
                setResult(bundle(
                    "action" to data?.getObject<AutoPaymentAction>("action"))
                )
                // If no navigation view is found, the result is still set but the screen stays
                // open.
                findNavView()?.popWithResult(Activity.RESULT_OK)
            }
        }
    }

    override fun exit() {
        // When the fragment has no context, nothing is set or popped.
        context?.let {
            setResult(bundle(
                "action" to AutoPaymentAction.REMOVE)
            )
            findNavView()?.popWithResult(Activity.RESULT_OK)
        }
    }

    override fun init(model: AutoPayment) {
        binding.model = model
    }

    //region Progress
    override fun showProgress(mode: ProgressMode) {
        // The mode is ignored: every progress mode shows the same refresh spinner.
        binding.srlContent.isRefreshing = true
    }

    override fun dismissProgress() {
        binding.srlContent.isRefreshing = false
    }
    //endregion

    //region Receivers
    private fun onReceive(intent: Intent?) {
        when(intent?.action) {
            "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT" -> {
                AlertResult.fromIntent(intent)?.apply {
                    when {
                        // Only the positive button of the removal alert triggers disabling; other
                        // tags or buttons have no effect.
                        tag == TAG_REMOVE_AUTO_PAYMENT && id == DialogInterface.BUTTON_POSITIVE ->
                            presenter.disableAutoPayment()
                    }
                }
            }
        }
    }
    //endregion

    //region Click listeners
    private fun onAddAutoPaymentClick(view: View) {
        // Passing this fragment and code 14 routes the activity's result to onActivityResult.
        AddAutoPaymentActivity.show(activity, this, 14)
    }

    private fun onDeleteCardClick(view: View) {
        // No dialog is shown while the fragment is detached from an activity.
        activity?.let {
            it.showDialog(
                AlertFragment::class, AlertFragment.args(
                    title = R.string.card_removing,
                    message = R.string.do_you_want_to_remove_card,
                    buttonPositive = R.string.to_confirm,
                    buttonNegative = R.string.to_cancel,
                    cancelable = true
                ),
                TAG_REMOVE_AUTO_PAYMENT
            )
        }
    }
    //endregion
}
