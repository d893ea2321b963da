/*
 * Builds the details screen for one insurance policy and downloads its PDF. When the view first
 * attaches, init picks one builder by the policy's type code. Each builder appends a section
 * title, property rows and, unless the policy is issuing, a PDF offer row to model. It then hands
 * that list, with header and footer view models, to the view in a single init call. loadFile runs
 * on its own: it prepares a file in the app's downloads folder, runs the request off the main
 * thread and asks the view to show the file only on success.
 */
package com.dordatec.gulfstream.presenters

import android.os.Environment
import com.briletec.mvp.BasePresenter
import com.briletec.requests.http.HttpFileRequest
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.insurance.PoliseModel
import com.dordatec.gulfstream.models.insurance.PoliseStateType
import com.dordatec.gulfstream.models.insurance.PoliseType
import com.dordatec.gulfstream.viewmodels.InsurancePropertyViewModel
import com.dordatec.gulfstream.viewmodels.MyPoliseFooterViewModel
import com.dordatec.gulfstream.viewmodels.MyPoliseHeaderViewModel
import com.dordatec.gulfstream.viewmodels.PdfInfoViewModel
import com.dordatec.gulfstream.views.MyPoliseView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope
import java.io.File
import java.util.Locale
import com.dordatec.gulfstream.views.`MyPoliseView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@InjectViewState
class MyPolisePresenter(
    var polise: PoliseModel?
) : BasePresenter<MyPoliseView>() {

    /**
     * Mixes plain strings (section titles) with row view models; the builders only append to it.
     */
    var model: MutableList<Any> = mutableListOf()

    /**
     * True whenever the state is not Active, including when polise or its state is null, since
     * null compares unequal.
     */
    val isNotActivePolise
        get() = polise?.state?.name != PoliseStateType.Active

    /**
     * A null policy or state gives false here.
     */
    private val isIssuesOrPending
        get() = when (polise?.state?.name) {
            PoliseStateType.Issuing, PoliseStateType.Pending -> true
            else -> false
        }

    /**
     * Moxy calls this once per presenter, so the rows are built a single time even if the view is
     * recreated.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        init()
    }

    fun init() {
        // The null branch runs when polise is null or its type lookup gives null; then no rows are
        // built and viewState.init is never called.
        when (polise?.getPoliseTypeFromCode()) {
            PoliseType.INSURANCE_BY_DAY -> initInsuranceByDay()
            PoliseType.INSURANCE_PROPERTY -> initInsuranceProperty()
            PoliseType.INSURANCE_LIABILITY -> initInsuranceLiability()
            null -> {}
        }
    }

    /**
     * The coroutine runs on the UI side; only the request moves to Dispatchers.IO, so showPdf is
     * called back on the UI coroutine.
     */
    fun loadFile(): Job = launchUI(presenterScope) {
        val file = File(
            Utils.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
            "about-info.pdf"
        )
        // The file is created before the request so the target exists. If the request fails,
        // the presenter shows the error and the file is not opened.
        file.createNewFile()
        // Accept-Language and App are added together with the token, so without a token none of
        // the three headers is sent.
        val request = HttpFileRequest(
            "https://api.policy-service.example/api/v11/insurance/policies/${polise?.id}/download"
        ).apply {
            // Auth headers are only sent when the user is logged in
            Settings.userToken?.let { userToken ->
                headers.putAll(
                    mapOf(
                        "Access-Token" to userToken,
                        "Accept-Language" to Locale.getDefault().language,
                        "App" to "1"
                    )
                )
            }
            // The same File instance goes to the request and later to showPdf, so the view opens
            // the path the request was given.
            this.file = file
        }
        if (withContext(Dispatchers.IO) { request.call<Any>(this@MyPolisePresenter) }.isSuccess) viewState.showPdf(file)
    }


    private fun initInsuranceProperty() {
        // Non-null snapshot of polise; with no policy the method returns before touching model or
        // the view.
        val polise = polise ?: return
        val headerModel = MyPoliseHeaderViewModel(polise)
        // The second argument is true unless the state is Issuing or Pending; for example, Active
        // gives true and Pending gives false.
        val footer = MyPoliseFooterViewModel(headerModel.dateIsOverdue, !isIssuesOrPending)

        model.add(string(R.string.insured_property))
        // A cost resource that doesn't parse as a number becomes null instead of throwing.
        model.add(
            InsurancePropertyViewModel(
                drawableIcon = drawable(R.drawable.ic_icon_repairs),
                title = string(R.string.interior_decoration),
                cost = string(R.string.interior_decoration_cost).toFloatOrNull()
            )
        )
        model.add(
            InsurancePropertyViewModel(
                drawableIcon = drawable(R.drawable.ic_icon_monitor),
                title = string(R.string.movable_property),
                cost = string(R.string.movable_property_cost).toFloatOrNull()
            )
        )
        model.add(
            InsurancePropertyViewModel(
                drawableIcon = drawable(R.drawable.ic_icon_law),
                title = string(R.string.civil_liability),
                cost = string(R.string.civil_liability_cost).toFloatOrNull()
            )
        )

        // Issuing policies get no PDF offer row; every other state, and a null state, gets it as
        // the last row.
        when (this.polise?.state?.name) {
            PoliseStateType.Issuing -> Unit
            else -> model.add(PdfInfoViewModel(string(R.string.polise_offer)))
        }

        viewState.init(model, headerModel, footer)
    }

    private fun initInsuranceLiability() {
        val polise = polise ?: return
        val headerModel = MyPoliseHeaderViewModel(polise)
        val footer = MyPoliseFooterViewModel(headerModel.dateIsOverdue, !isIssuesOrPending)

        model.add(string(R.string.insured_property))
        // Liability policies show a single civil liability row with no cost.
        model.add(
            InsurancePropertyViewModel(
                drawableIcon = drawable(R.drawable.ic_icon_law),
                title = string(R.string.civil_liability),
                cost = null
            )
        )

        when (this.polise?.state?.name) {
            PoliseStateType.Issuing -> Unit
            else -> model.add(PdfInfoViewModel(string(R.string.polise_offer)))
        }

        viewState.init(model, headerModel, footer)
    }

    private fun initInsuranceByDay() {
        val polise = polise ?: return
        val headerModel = MyPoliseHeaderViewModel(polise)
        val footer = MyPoliseFooterViewModel(headerModel.dateIsOverdue, !isIssuesOrPending)

        model.add(string(R.string.insured_property))
        // By-day policies get the same three rows, icons and costs as property policies.
        model.add(
            InsurancePropertyViewModel(
                drawableIcon = drawable(R.drawable.ic_icon_repairs),
                title = string(R.string.interior_decoration),
                cost = string(R.string.interior_decoration_cost).toFloatOrNull()
            )
        )
        model.add(
            InsurancePropertyViewModel(
                drawableIcon = drawable(R.drawable.ic_icon_monitor),
                title = string(R.string.movable_property),
                cost = string(R.string.movable_property_cost).toFloatOrNull()
            )
        )
        model.add(
            InsurancePropertyViewModel(
                drawableIcon = drawable(R.drawable.ic_icon_law),
                title = string(R.string.civil_liability),
                cost = string(R.string.civil_liability_cost).toFloatOrNull()
            )
        )

        when (this.polise?.state?.name) {
            PoliseStateType.Issuing -> Unit
            else -> model.add(PdfInfoViewModel(string(R.string.polise_offer)))
        }

        viewState.init(model, headerModel, footer)
    }
}

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `MyPolisePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MyPoliseView$$State`()
}
