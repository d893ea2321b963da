/*
 * Shows one insurance policy and offers a call about an insured event. Moxy builds the presenter
 * from the navigation arguments. The presenter fills in the policy fields through init, and
 * through initPhone it supplies a phone number, which is stored and shown in an alert. A broadcast
 * from that alert's positive button opens the dialer with the stored number. The button label, a
 * call icon followed by text, is built separately once the activity exists.
 */
package com.dordatec.gulfstream.fragments

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.gallarix.utils.UiHelper
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.FragmentInsuranceEventBinding
import com.dordatec.gulfstream.presenters.InsuranceEventPresenter
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.views.InsuranceEventView

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.viewstate.strategy.StateStrategyType

class InsuranceEventFragment : ToolbarFragment2<FragmentInsuranceEventBinding>(R.layout.fragment_insurance_event), InsuranceEventView {

    /**
     * navArgs reads these lazily from the fragment's arguments. providePresenter is the first
     * place they are used, so a missing "polise" or "date" key fails at presenter creation.
     */
    private val args by navArgs<InsuranceEventFragmentArgs>()

    /**
     * Only initPhone sets this, and only with a non-null number. onAlertReceive reads it to build
     * the dial URI, and while it is null or empty a positive answer does nothing.
     */
    private var phone: String? = null

    @InjectPresenter
    lateinit var presenter: InsuranceEventPresenter

    @ProvidePresenter
    fun providePresenter(): InsuranceEventPresenter {
        return InsuranceEventPresenter(args.polise, args.date)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes onAlertReceive as the handler for intents carrying this action string, so alert
        // results come back to this fragment.
        receiver(this::onAlertReceive, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
    }

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)
        // initBtn needs both the view binding and a context, so it runs after the activity has
        // been created.
        initBtn()
    }

    /**
     * showProgress and dismissProgress use the same strategy and the same tag, TAG_PROGRESS, so
     * the view state treats them as one group.
     */
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun dismissProgress() {
        super<InsuranceEventView>.dismissProgress()
    }

    override fun logout() {
        super<InsuranceEventView>.logout()
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        super<InsuranceEventView>.showConnectionError(mode)
    }

    override fun showError(response: ResponseInfo<*>) {
        super<InsuranceEventView>.showError(response)
    }

    override fun showError(error: String?) {
        super<InsuranceEventView>.showError(error)
    }

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun showProgress(mode: ProgressMode) {
        super<InsuranceEventView>.showProgress(mode)
    }

    override fun init(poliseName: String?, poliseNumber: String?, poliseDateValidity: String?) {
        // Reveals the policy group and removes the spacer. The click listener is attached only in
        // this method, so the event button does nothing until init has been called.
        binding.groupMyPolise.visibility = View.VISIBLE
        binding.space.visibility = View.GONE
        binding.tvPoliseName.text = poliseName
        binding.etPoliseNumber.setText(poliseNumber)
        binding.etValidityPolise.setText(poliseDateValidity)
        binding.btnItem.btnInsuranceEvent.setOnClickListener {
            presenter.onEventClick()
        }
    }

    override fun initPhone(phoneNumber: String?) {
        // A null number is ignored: no dialog appears, and phone keeps whatever value it had
        // before.
        phoneNumber?.let {
            this.phone = phoneNumber
            // Builds the alert from the number with Call and Cancel buttons and no icon, then
            // shows it under a tag derived from the class.
            showDialog(requireContext(), AlertFragment::class, AlertFragment.args(phoneNumber, positiveBtnRes = R.string.call, negativeBtnRes = R.string.cancel, setHideIcon = true), buildTag(AlertFragment::class))
        }
    }

    private fun onAlertReceive(intent: Intent) {
        val alertResult = AlertResult.fromIntent(intent)
        // -1 is the positive button of the alert
        if (alertResult?.id == -1 && phone.isNullOrEmpty().not()) {
            // ACTION_DIAL opens the dialer with the number filled in; the user still has to place
            // the call.
            startActivity(Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:$phone")))
        }
    }

    private fun initBtn() {
        // The single asterisk is a placeholder character that the ImageSpan draws over, which puts
        // the icon first in the label.
        val ssb = SpannableString("*")
        val d: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_call)
        // If the drawable cannot be loaded, the button keeps the text from its layout.
        if (d != null) {
            // An ImageSpan draws its drawable at the drawable's bounds, so the icon needs explicit
            // 21dp square bounds to show at all.
            d.setBounds(0, 0, UiHelper.dpToPx(requireContext(), 21f), UiHelper.dpToPx(context,21f))
            val span = ImageSpan(d)
            ssb.setSpan(span, 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val all = SpannableStringBuilder(ssb)
            // Two spaces separate the icon from the Call text.
            all.append("  ")
            all.append(string(R.string.call))
            binding.btnItem.btnInsuranceEvent.text = all
        }
    }
}
