/*
 * Builds the insurance purchase screen for one policy type and downloads a sample policy PDF. When
 * a view attaches, attachView picks one of three init methods from poliseType. Each one builds a
 * mixed list of section titles and view models and passes it to viewState.init with a header for
 * that type and a footer. loadSamplePolise fetches the sample for the same type into app storage
 * in the presenter's scope and asks the view to show it only after a successful download. The
 * provider class below gives Moxy a new view state for this presenter.
 */
package com.dordatec.gulfstream.presenters

import android.os.Environment
import com.briletec.requests.http.HttpFileRequest
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.Utils
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.insurance.PoliseType
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.viewmodels.BuyPoliseFooterViewModel
import com.dordatec.gulfstream.viewmodels.BuyPoliseHeaderViewModel
import com.dordatec.gulfstream.viewmodels.InsuranceBuyAmountViewModel
import com.dordatec.gulfstream.viewmodels.InsurancePropertyViewModel
import com.dordatec.gulfstream.viewmodels.InsuranceRadioButtons
import com.dordatec.gulfstream.views.BuyInsuranceView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope
import java.io.File
import java.util.Locale
import com.dordatec.gulfstream.views.`BuyInsuranceView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * A null poliseType is allowed: the screen is then never initialised, and the sample URL gets the
 * text "null" where the type segment goes.
 */
@InjectViewState
class BuyInsurancePresenter(
    private val poliseType: PoliseType?
) :
    AppPresenter<BuyInsuranceView>() {

    /**
     * This runs on every attach, so the list is rebuilt and viewState.init is called again each
     * time a view attaches.
     */
    override fun attachView(view: BuyInsuranceView) {
        super.attachView(view)
        // Any type not listed below falls into the empty else branch and leaves the screen without
        // content.
        poliseType?.let { poliseType->
            when(poliseType) {
                PoliseType.INSURANCE_PROPERTY -> initInsuranceProperty()
                PoliseType.INSURANCE_BY_DAY -> initInsuranceByDay()
                PoliseType.INSURANCE_LIABILITY -> initInsuranceLiability()
                else ->{
                }
            }
        }
    }

    /**
     * The returned Job lets the caller follow or cancel the download; the coroutine is passed to
     * withProgress with ProgressMode.ACTION.
     */
    fun loadSamplePolise(): Job = withProgress(presenterScope.launchHere {
        // The file name is fixed, so every call writes to the same path; createNewFile leaves an
        // existing file in place and returns false.
        val file = File(Utils.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "about-info.pdf").apply {
            createNewFile()
        }
        val loaded = HttpFileRequest("https://api.insurer.example/api/v11/insurance/absolute-sk/products/${poliseType?.getPoliseUrlPart()}/sample").run {
            // Headers are added only when a user token is stored; without one the request carries
            // none of these three headers.
            Settings.userToken?.let {
                headers.run {
                    putAll(
                        mapOf(
                            "Access-Token" to it,
                            "Accept-Language" to Locale.getDefault().language,
                            "App" to "1"
                        )
                    )
                }
            }
            this.file = file
            // The download runs on the IO dispatcher, so showPdf on the next step runs only after
            // call returns and the file has been written; a failed one is shown as an error only.
            withContext(Dispatchers.IO) {
                // The anonymous TypeReference subclass hands call a Type for Any; only the
                // isSuccess flag of the result is used here.
                call<Any>(this@BuyInsurancePresenter, object : ReflectionUtils.TypeReference<Any>() {}.superType)
            }.isSuccess
        }

        // When the download fails the view is not told to show anything, and the file that was
        // created stays on disk.
        if (loaded) viewState.showPdf(file)
    }, ProgressMode.ACTION)

    /**
     * This list has one property with a null cost, then a title and the radio buttons for choosing
     * the amount, and its footer is built with false. The policy cost string goes through toFloat,
     * so a non-numeric value such as "1 500" throws NumberFormatException.
     */
    private fun initInsuranceLiability() {
        listOf(
            string(R.string.insured_property),
            InsurancePropertyViewModel(
                drawable(R.drawable.ic_icon_law),
                string(R.string.civil_liability),
                null
            ),
            string(R.string.enter_insurance_amount),
            InsuranceRadioButtons(),
            InsuranceBuyAmountViewModel(
                string(R.string.cost_polise),
                string(R.string.happy_neighbors_cost_polise_value).toFloat(),
                true
            )
        )
            .toMutableList().let {
                // The mutable copy is what the view receives, so it gets its own list rather than
                // the read-only one from listOf.
                viewState.init(
                    it,
                    BuyPoliseHeaderViewModel(PoliseType.INSURANCE_LIABILITY),
                    BuyPoliseFooterViewModel(false)
                )
            }
    }

    /**
     * Property costs use toFloatOrNull, so an unparsable cost string gives a null cost instead of
     * an exception. The totals use toFloat and must parse.
     */
    private fun initInsuranceByDay() {
        listOf(
            string(R.string.insured_property),
            InsurancePropertyViewModel(
                drawable(R.drawable.ic_icon_repairs),
                string(R.string.interior_decoration),
                string(R.string.interior_decoration_cost).toFloatOrNull()
            ),
            InsurancePropertyViewModel(
                drawable(R.drawable.ic_icon_monitor),
                string(R.string.movable_property),
                string(R.string.movable_property_cost).toFloatOrNull()
            ),
            InsurancePropertyViewModel(
                drawable(R.drawable.ic_icon_law),
                string(R.string.civil_liability),
                string(R.string.civil_liability_cost).toFloatOrNull()
            ),
            InsuranceBuyAmountViewModel(
                string(R.string.total_insured_amount),
                string(R.string.total_insured_amount_cost).toFloat()
            ),
            InsuranceBuyAmountViewModel(
                string(R.string.cost_polise),
                string(R.string.insurance_by_day_start_cost).toFloat(),
                true
            )
        )
            .toMutableList()
            .let {
                viewState.init(
                    it,
                    BuyPoliseHeaderViewModel(PoliseType.INSURANCE_BY_DAY),
                    BuyPoliseFooterViewModel(true)
                )
            }
    }

    /**
     * This list is the same as the one for INSURANCE_BY_DAY, except the policy cost is read from
     * absolute_protection_start_cost. A change to the shared rows has to be made in both methods.
     */
    private fun initInsuranceProperty() {
        listOf(
            string(R.string.insured_property),
            InsurancePropertyViewModel(
                drawable(R.drawable.ic_icon_repairs),
                string(R.string.interior_decoration),
                string(R.string.interior_decoration_cost).toFloatOrNull()
            ),
            InsurancePropertyViewModel(
                drawable(R.drawable.ic_icon_monitor),
                string(R.string.movable_property),
                string(R.string.movable_property_cost).toFloatOrNull()
            ),
            InsurancePropertyViewModel(
                drawable(R.drawable.ic_icon_law),
                string(R.string.civil_liability),
                string(R.string.civil_liability_cost).toFloatOrNull()
            ),
            InsuranceBuyAmountViewModel(
                string(R.string.total_insured_amount),
                string(R.string.total_insured_amount_cost).toFloat()
            ),
            InsuranceBuyAmountViewModel(
                string(R.string.cost_polise),
                string(R.string.absolute_protection_start_cost).toFloat(),
                true
            )
        )
            .toMutableList().let {
                viewState.init(
                    it,
                    BuyPoliseHeaderViewModel(PoliseType.INSURANCE_PROPERTY),
                    BuyPoliseFooterViewModel(true)
                )
            }
    }
}

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `BuyInsurancePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new BuyInsuranceView$$State, so no commands are shared between presenter
     * instances.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `BuyInsuranceView$$State`()
}
