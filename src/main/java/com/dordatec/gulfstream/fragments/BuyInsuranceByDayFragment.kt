/*
 * Lets the user choose an insurance validity period and continue to the purchase details screen.
 * Moxy creates the presenter with the amount from the navigation arguments. The presenter's
 * viewModel is the shared state: the fragment reads it to set the picker bounds and to build the
 * navigation, and replaces it when a result with request code 17 arrives. Picker results with
 * request code 1 go back to the presenter as a start and end time.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.FragmentBuyInsuranceByDayBinding
import com.dordatec.gulfstream.presenters.BuyInsuranceByDayPresenter
import com.dordatec.gulfstream.screens.insurance.InsuranceDatePeriodPickerActivity
import com.dordatec.gulfstream.viewmodels.BuyPoliseDetailsViewModel
import com.dordatec.gulfstream.viewmodels.InsuranceBuyAmountViewModel
import com.dordatec.gulfstream.views.BuyInsuranceByDayView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import java.util.Calendar

class BuyInsuranceByDayFragment :
    ToolbarFragment2<FragmentBuyInsuranceByDayBinding>(R.layout.fragment_buy_insurance_by_day),
    BuyInsuranceByDayView {

    //region PRESENTER
    @InjectPresenter
    lateinit var presenter: BuyInsuranceByDayPresenter

    /**
     * Read lazily from the fragment arguments, so the arguments must already be set when Moxy
     * calls providePresenter.
     */
    private val args: BuyInsuranceByDayFragmentArgs by navArgs()

    @ProvidePresenter
    fun providePresenter() = BuyInsuranceByDayPresenter(insuranceAmount = args.insuranceAmount)
    //endregion

    //region LIFECYCLE
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tapping the validity field opens the period picker, and the pay button moves on to the
        // details screen.
        binding.etValidityPolise.setOnClickListener {
            showDatePeriodPicker()
        }
        binding.btnPay.setOnClickListener {
            onBuyClick()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are dropped for both request codes.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Code 1 matches the request code used in showDatePeriodPicker. A missing extra falls
            // back to the current time, and a null intent passes nulls.
            1 -> {
                presenter.updateDatePeriod(
                    data?.getLongExtra("selectionStart", System.currentTimeMillis()),
                    data?.getLongExtra("selectionEnd", System.currentTimeMillis())
                )
            }

            17 -> {
                // A missing intent or missing model extra returns early and leaves the current
                // view model unchanged.
                presenter.viewModel = data?.getObject<BuyPoliseDetailsViewModel>("model") ?: return
                presenter.viewModel?.let { updateDate(it) }
            }
        }
    }
    //endregion

    //region UI
    //region BuyInsuranceByDayView
    override fun init(viewModel: BuyPoliseDetailsViewModel) {
        binding.viewModel = viewModel
        // Same as updateDate except that the third argument is true here and false there.
        binding.layoutInsuranceAmount.viewModel =
            InsuranceBuyAmountViewModel(string(R.string.cost_polise), viewModel.poliseCost, true)
    }

    override fun updateDate(viewModel: BuyPoliseDetailsViewModel) {
        binding.viewModel = viewModel
        binding.layoutInsuranceAmount.viewModel =
            InsuranceBuyAmountViewModel(string(R.string.cost_polise), viewModel.poliseCost, false)
    }
    //endregion

    private fun showDatePeriodPicker() {
        val viewModel = presenter.viewModel
        val minDateCalendar = viewModel?.minDateCalendar
        // The upper bound is twenty years from now. The lower bound comes from the view model and
        // is null when there is no view model.
        val maxDate = Calendar.getInstance().apply { add(Calendar.YEAR, 20) }
        val extras = bundle(
            "min" to minDateCalendar?.timeInMillis,
            "max" to maxDate.timeInMillis,
            "dayMax" to string(R.string.max_insurance_by_day_days).toIntOrNull()
        )
        // The current selection is passed only when both ends are known, so the picker can
        // preselect it.
        if (viewModel?.startPeriodTime != null &&
            viewModel.endPeriodTime != null
        ) {
            extras.putLong("selectionStart", viewModel.startPeriodTime ?: -1)
            extras.putLong("selectionEnd", viewModel.endPeriodTime ?: -1)
        }
        showActivity(
            InsuranceDatePeriodPickerActivity::class,
            extras,
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            1
        )
    }

    private fun onBuyClick() {
        val controller = findNavController()
        // Without a policy type, the tap does nothing. Otherwise it passes -1.0f for both float
        // arguments, together with the current view model.
        presenter.viewModel?.poliseType?.let { poliseType ->
            controller.navigate(
                BuyInsuranceByDayFragmentDirections.actionBuyInsuranceByDayToBuyInsuranceDetails(
                    poliseType,
                    -1.0f,
                    -1.0f,
                    presenter.viewModel
                )
            )
        }
    }
    //endregion
}
