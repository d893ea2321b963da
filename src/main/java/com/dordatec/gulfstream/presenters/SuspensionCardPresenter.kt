/*
 * Runs the suspension card screen: it holds a SuspensionCardModel with the contract's period and a
 * remaining-day count, loads suspension reasons from the server once the view first attaches, and
 * sends create, change-dates and cancel requests on the IO dispatcher. Each request reports to the
 * view only when it succeeds. Date picks change the model's period in place and recompute the
 * remaining days, rolling the pick back when the count would drop below zero. The provider class
 * at the end gives Moxy a fresh view state for this presenter.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.server.data.ApiResult
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.dialogs.DateResult
import com.briletec.ui.utils.string
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.suspensions.Period
import com.dordatec.gulfstream.models.suspensions.Reason
import com.dordatec.gulfstream.models.suspensions.SuspenseContract
import com.dordatec.gulfstream.models.suspensions.SuspensionCardModel
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.server.SuspensionService
import com.dordatec.gulfstream.server.data.result
import com.dordatec.gulfstream.utils.DateUtils
import com.dordatec.gulfstream.views.SuspensionCardView
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope
import com.dordatec.gulfstream.views.`SuspensionCardView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@InjectViewState
class SuspensionCardPresenter(days: Int, type: Int, data: SuspenseContract?) : AppPresenter<SuspensionCardView>() {

    /**
     * Stays empty until loadReasons receives a non-empty array; hasContent and getDefaultReason
     * both read it.
     */
    private var reasons: List<Reason> = mutableListOf<Reason>()
    private val model: SuspensionCardModel
    private var oldDaysDifference: Int

    init {
        // Without a contract the card starts with a one-day period beginning tomorrow
        val todayDate = Calendar.getInstance()
        todayDate.add(Calendar.DATE, 1)
        val finalData = data ?: SuspenseContract(period = Period(todayDate, todayDate))
        // For type 0 the stored day count starts one lower than the days passed in (10 becomes 9);
        // any other type keeps it as given.
        model = SuspensionCardModel(if (type == 0) days-1 else days, type, finalData)

        // For type 1 the span already booked on the contract is remembered, so pickDate adds it
        // back to the allowance; other types start from 0.
        oldDaysDifference = if (type == 1) model.data.daysDifference ?: 0 else 0
    }

    /**
     * Converts the model's from and to date strings to calendars and returns the day span between
     * them.
     */
    private fun getDaysDifference(): Int {
        return DateUtils.getDaysDifference(DateUtils.dateOnlyToCalendar(model.data.period?.from),
            DateUtils.dateOnlyToCalendar(model.data.period?.to))
    }

    fun getDefaultReason(): Reason {
        // Falls back to a new Reason() when the list is empty or has no default entry.
        return reasons.find { it.isDefault } ?: Reason()
    }

    override val hasContent: Boolean
        get() = reasons.isNotEmpty()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The load runs asynchronously, so init below shows the model before any reasons arrive.
        loadReasons()
        viewState.init(model)
    }

    private fun loadReasons(): Job = withProgress(presenterScope.launchUI {
        val result = withContext(Dispatchers.IO) { SuspensionService.reasons().call<ApiResult<Array<Reason>>>(this@SuspensionCardPresenter).result() }

        // A null or empty response leaves the current list untouched.
        if (result != null && result.isNotEmpty()) {
            reasons = result.toMutableList()
        }
    })

    fun removeSuspension(id: Int): Job = withProgress(presenterScope.launchUI {
        val serverResult = withContext(Dispatchers.IO) { SuspensionService.cancel(id).call<Any>(this@SuspensionCardPresenter).isSuccess }
        // No view call is made on failure.
        if (serverResult) viewState.cancelProceed()
    }, ProgressMode.ACTION)

    fun addSuspension(agreementId: Int, period: Period, reason: Reason): Job = withProgress(presenterScope.launchUI {
        // The suspension is only created once the server accepts the period
        val result = withContext(Dispatchers.IO) {
            // The && below short-circuits, so create is never called when the period fails
            // validation.
            val isAllowed = SuspensionService.validatePeriod(agreementId, period).call<Any>(this@SuspensionCardPresenter).isSuccess
            isAllowed && SuspensionService.create(agreementId, period, reason).call<Any>(this@SuspensionCardPresenter).isSuccess
        }
        if (result) viewState.createProceed()
    }, ProgressMode.ACTION)

    fun saveChanges(suspensionId: Int, newPeriod: Period): Job = withProgress(presenterScope.launchUI {
        val serverResult = withContext(Dispatchers.IO) { SuspensionService.changeDates(suspensionId, newPeriod).call<Any>(this@SuspensionCardPresenter).isSuccess }
        if (serverResult) viewState.changeProceed()
    }, ProgressMode.ACTION)

    fun cancelSuspension(suspensionId: Int, newPeriod: Period): Job = withProgress(presenterScope.launchUI {
        // Cancelling ends the suspension tomorrow
        val tomorrowDate = Calendar.getInstance()
        tomorrowDate.add(Calendar.DATE, 1)
        // Changes the caller's Period in place: only the end date moves to tomorrow.
        newPeriod.to = DateUtils.toDateFormat(tomorrowDate)

        val serverResult = withContext(Dispatchers.IO) { SuspensionService.changeDates(suspensionId, newPeriod).call<Any>(this@SuspensionCardPresenter).isSuccess }
        if (serverResult) viewState.changeProceed()
    }, ProgressMode.ACTION)

    fun buildDialogMessage(startDate: String, endDate: String): String {
        // Both dates are reformatted with the day_month_year_format pattern before they go into
        // the want_suspend_contract text.
        return string(R.string.want_suspend_contract,
            DateUtils.convertDateFormatTo(startDate, string(R.string.day_month_year_format)),
            DateUtils.convertDateFormatTo(endDate, string(R.string.day_month_year_format)))
    }

    fun pickDate(date: DateResult?, days: Int, isFrom: Boolean) {
        if (date == null) {
            return
        }
        // Kept so the edited end can be restored if the new span goes over the allowance.
        val oldPeriod = if (isFrom) model.data.period?.from else model.data.period?.to

        if (isFrom) {
            model.data.period?.from = DateUtils.toDateFormat(date.calendar)
        } else {
            model.data.period?.to = DateUtils.toDateFormat(date.calendar)
        }

        // Revert the picked date if it exceeds the available days
        if (days + oldDaysDifference - getDaysDifference() < 0) {
            if (isFrom) {
                model.data.period?.from = oldPeriod
            } else {
                model.data.period?.to = oldPeriod
            }
            viewState.showPickError()
            return
        }
        // A start picked after the end pulls the end onto the start, giving a zero-day span.
        if (isFrom && date.calendar.after(DateUtils.dateOnlyToCalendar(model.data.period?.to))) {
            model.data.period?.to = model.data.period?.from
        }
        // Example: days 5, oldDaysDifference 3 and a new span of 7 leave 1 day, while a span of 9
        // gives -1, which the check above rejects.
        model.days = days + oldDaysDifference - getDaysDifference()
        viewState.init(model)
    }
}

/**
 * Found by name by Moxy's ViewStateLocator; supplies a fresh view state for this presenter.
 */
class `SuspensionCardPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `SuspensionCardView$$State`()
}
