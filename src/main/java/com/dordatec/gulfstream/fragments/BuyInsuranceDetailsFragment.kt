/*
 * Runs the details step of buying an insurance policy, where the user picks a start date, a
 * validity period and, for liability policies, an insured amount before paying. The policy type,
 * cost and amount come from navigation arguments and go to a Moxy presenter, which owns the view
 * model. The fragment binds that model once init delivers it, writes the user's choices back into
 * it, and calls invalidateAll so the bound views update. Payment runs as a chain of activity
 * results: the payment screen returns request 16, which opens a message screen that returns
 * request 15, which pops back to the insurance destination.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.briletec.navigation.findNavView
import com.briletec.navigation.setResult
import com.briletec.ui.dialogs.DatePickerFragment
import com.briletec.ui.dialogs.DateResult
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.string
import com.briletec.ui.utils.stringArray
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.DropdownAdapter
import com.dordatec.gulfstream.databinding.FragmentBuyInsuranceDetailsBinding
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.insurance.PoliseType
import com.dordatec.gulfstream.models.payments.PaymentRequest
import com.dordatec.gulfstream.models.payments.PaymentRequestType
import com.dordatec.gulfstream.presenters.BuyInsuranceDetailsPresenter
import com.dordatec.gulfstream.screens.IBackPressed
import com.dordatec.gulfstream.screens.insurance.InsuranceDatePeriodPickerActivity
import com.dordatec.gulfstream.screens.payment.PaymentActivity
import com.dordatec.gulfstream.screens.utils.MessageActivity
import com.dordatec.gulfstream.utils.DateUtils
import com.dordatec.gulfstream.utils.NumberUtils
import com.dordatec.gulfstream.viewmodels.BuyPoliseDetailsViewModel
import com.dordatec.gulfstream.views.BuyInsuranceDetailsView
import java.util.Calendar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class BuyInsuranceDetailsFragment :
    ToolbarFragment2<FragmentBuyInsuranceDetailsBinding>(R.layout.fragment_buy_insurance_details),
    BuyInsuranceDetailsView, IBackPressed {

    @InjectPresenter
    lateinit var presenter: BuyInsuranceDetailsPresenter

    private val args: BuyInsuranceDetailsFragmentArgs by navArgs()

    private val poliseType: PoliseType
        get() = args.poliseType

    private val poliseCost: Float
        get() = args.cost

    private val insuranceAmount: Float
        get() = args.insuranceAmount

    /**
     * Moxy calls this to create the presenter, passing the policy type, cost, amount and view
     * model read from the navigation arguments through the getters above.
     */
    @ProvidePresenter
    fun providePresenter(): BuyInsuranceDetailsPresenter =
        BuyInsuranceDetailsPresenter(poliseType, poliseCost, insuranceAmount, args.viewModelFromBuyDay)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sends broadcasts with this action to onAlertReceive, which stores the date picked in the
        // dialog that showDatePickerFragment opens.
        receiver(::onAlertReceive, "com.briletec.ui.dialogs.TimePickerFragment.ACTION_DATE_PICK")
    }

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)

        binding.etPoliseStartDate.setOnClickListener {
            showDatePickerFragment()
        }

        binding.etExposedInsuranceAmount.apply {
            // TYPE_NULL keeps the keyboard from opening, so the amount can only be set by picking
            // a dropdown item.
            inputType = InputType.TYPE_NULL
            setAdapter(DropdownAdapter(requireContext(), R.layout.support_simple_spinner_dropdown_item, formattedCostArray()))

            addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Only liability policies react to the amount. All non-digits are stripped before
                // parsing, so "1 500 000" becomes 1500000f. If no digits are left, -1f is passed.
                override fun afterTextChanged(s: Editable?) {
                    presenter.viewModel?.let {
                        if (it.poliseType == PoliseType.INSURANCE_LIABILITY) {
                            presenter.viewModel?.let {
                                it.newInsuranceAmount(s.toString().replace("[^0-9]".toRegex(), "").toFloatOrNull() ?: -1f)
                            }
                            // Makes the binding re-read the view model, so the views show whatever
                            // newInsuranceAmount changed.
                            binding.invalidateAll()
                        }
                    }
                }
            })
        }

        binding.btnPay.setOnClickListener {
            presenter.payClick()
        }

        binding.etValidityPolise.setOnClickListener {
            showDatePeriodPicker()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so cancelling any screen leaves the state as it was.
        if (resultCode == Activity.RESULT_OK) {

            // 1: date period picker
            if (requestCode == 1) {
                // If the intent is null, both values are null. If an extra is missing, the current
                // time is used in its place.
                presenter.updateDatePeriod(
                    data?.getLongExtra("selectionStart", System.currentTimeMillis()),
                    data?.getLongExtra("selectionEnd", System.currentTimeMillis())
                )
            }

            // 15: purchase message closed, go back to the insurance screen
            if (requestCode == 15) {
                // Pops one destination at a time until the insurance destination is current, which
                // leaves every screen of the purchase flow.
                findNavController().let { navController ->
                    while (navController.currentDestination?.id != R.id.insurance) {
                        navController.navigateUp()
                    }
                }
            }

            // 16: payment completed
            if (requestCode == 16) {
                // Request code 15 sends this message's close result to the branch above. Day
                // policies get the 1-day info text, and every other type gets the 5-day text.
                MessageActivity.show(
                    activity,
                    string(R.string.you_bought_polise_value, poliseType.getPoliseName()),
                    string(
                        if (poliseType == PoliseType.INSURANCE_BY_DAY)
                            R.string.purchase_polise_info_1_day
                        else
                            R.string.purchase_polise_info_5_days
                    ),
                    R.drawable.icon_sent,
                    15
                )
            }

        }
    }

    /**
     * The presenter calls this once its model is ready. The content stays hidden until then.
     */
    override fun init(viewModel: BuyPoliseDetailsViewModel) {
        binding.clContent.visibility = View.VISIBLE
        binding.viewModel = viewModel
    }

    /**
     * Hands the current model back to the previous screen under the key "model". Returning true
     * marks the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        setResult(bundle("model" to presenter.viewModel))
        findNavView()?.popWithResult(Activity.RESULT_OK)
        return true
    }

    override fun showPaymentScreen(requestId: Int) {
        val userAccountNumber = ObjectManager.getInstance().getNumber()
        // Falls back to 0f when the presenter has no model yet.
        val amount = presenter.viewModel?.poliseCost ?: 0f
        val args = PaymentActivity.args(
            userAccountNumber,
            amount,
            true,
            false,
            PaymentRequest(requestId, PaymentRequestType.INSURANCE)
        )
        // Request code 16 links the payment result to the success message in onActivityResult.
        showActivity(PaymentActivity::class, args, Intent.FLAG_ACTIVITY_CLEAR_TOP, 16)
    }


    /**
     * Builds the dropdown items in the same order as the resource array. An entry that is not a
     * number is formatted as 0.
     */
    private fun formattedCostArray(): Array<String> {
        val result = arrayListOf<String>()
        stringArray(R.array.happy_neighbors_amounts).forEach {
            result.add(NumberUtils.formatRubles(requireContext(), (it.toFloatOrNull() ?: 0f), false))
        }
        return result.toTypedArray()
    }

    private fun showDatePickerFragment() {
        // No dialog is shown while the fragment is detached. The earliest allowed date comes from
        // the model's minDateCalendar.
        activity?.let {
            showDialog(
                it,
                DatePickerFragment::class,
                DatePickerFragment.args(minDate = presenter.viewModel?.minDateCalendar),
                buildTag(DatePickerFragment::class)
            )
        }
    }

    private fun showDatePeriodPicker() {
        val min: Long? = presenter.viewModel?.minDateCalendar?.timeInMillis
        // The period can end at most 20 years from now.
        val max: Long = Calendar.getInstance().apply { add(Calendar.YEAR, 20) }.timeInMillis
        // dayMax is null if the string resource is not a whole number.
        val arguments = bundle(
            "min" to min,
            "max" to max,
            "dayMax" to string(R.string.max_insurance_by_day_days).toIntOrNull()
        )
        // The current selection is passed only when both start and end are set, so the picker
        // never gets half a range.
        presenter.viewModel?.startPeriodTime?.let { start ->
            presenter.viewModel?.endPeriodTime?.let { end ->
                arguments.putLong("selectionStart", start)
                arguments.putLong("selectionEnd", end)
            }
        }
        showActivity(InsuranceDatePeriodPickerActivity::class, arguments, Intent.FLAG_ACTIVITY_CLEAR_TOP, 1)
    }

    /**
     * Converts the picked date to milliseconds and stores it as the period start, then redraws the
     * bound views.
     */
    private fun onAlertReceive(intent: Intent) {
        val dateResult = DateResult.fromIntent(intent)
        presenter.viewModel?.let {
            it.startPeriodTime = DateUtils.appDateOnlyToCalendar(dateResult?.dateFormat).timeInMillis
        }
        binding.invalidateAll()
    }
}
