/*
 * Shows a contract's suspensions in a RecyclerView that the presenter fills through the view
 * interface: items, header, empty state and progress. User actions go back to the presenter:
 * pull-to-refresh and a successful edit reload the list, a confirmed cancel calls
 * cancelSuspension, and reaching the last item loads the next page. The progress decoration's
 * state is shared by these paths. Paging sets it to END, which holds back the general progress
 * indicator, and init or dismissProgress reset it to NONE. The adapter and emptyDecoration are set
 * in onActivityCreated, so presenter callbacks that use them must not arrive before it.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity

import androidx.recyclerview.widget.RecyclerView

import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.decorations.DividerDecoration
import com.briletec.ui.decorations.EmptyDecoration
import com.briletec.ui.decorations.ProgressDecoration
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.dialogs.AlertResult
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.showDialog
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.ContractStopAdapter
import com.dordatec.gulfstream.databinding.FragmentContractStopListBinding
import com.dordatec.gulfstream.models.suspensions.SuspenseContract
import com.dordatec.gulfstream.models.suspensions.SuspensionHeaderModel
import com.dordatec.gulfstream.presenters.ContractStopListPresenter
import com.dordatec.gulfstream.screens.SuspendPickerActivity
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.views.ContractStopListView

import java.util.Calendar
import java.util.TimeZone

import kotlin.math.min

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class ContractStopListFragment : ToolbarFragment2<FragmentContractStopListBinding>(R.layout.fragment_contract_stop_list), ContractStopListView {

    /**
     * Set by the presenters binder, which gets the instance from providePresenter.
     */
    @InjectPresenter
    lateinit var presenter: ContractStopListPresenter

    /**
     * The presenter takes the "type" argument, which is read when the presenter is created.
     */
    @ProvidePresenter
    fun providePresenter(): ContractStopListPresenter = ContractStopListPresenter(getType())

    private lateinit var adapter: ContractStopAdapter
    private lateinit var emptyDecoration: EmptyDecoration
    private val progress = ProgressDecoration(30)

    /**
     * Missing arguments or a missing key both give 0.
     */
    private fun getType() = arguments?.getInt("type") ?: 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The second lambda handles a cancel click: it puts the model into the alert's arguments
        // under "model", so onAlertResult can read it back from the result intent.
        adapter = ContractStopAdapter(requireContext(), arrayListOf(), ::onEditClick) { model ->
            activity?.showDialog(
                AlertFragment::class, AlertFragment.args(
                    titleRes = R.string.du_you_want_to_cancel_suspension,
                    positiveRes = R.string.yes,
                    negativeRes = R.string.no,
                    cancel = true,
                    cancelOnTouchOutside = true
                ).apply { putSerializable("model", model) }, TAG_CANCEL
            )
        }
        // Alert results arrive as a broadcast with this action and are sent to onAlertResult.
        receiver({ intent: Intent? ->
            onAlertResult(AlertResult.fromIntent(intent), intent)
        }, "com.briletec.dialogs.TimePickerFragment.ACTION_ALERT")
        emptyDecoration = EmptyDecoration(
            requireContext(),
            R.layout.contract_stop_empty_view,
            R.id.tv_empty,
            gravity = Gravity.TOP
        )
        binding.rvItems.addItemDecoration(progress)
        binding.rvItems.addItemDecoration(emptyDecoration)
        // Type 0 gets different divider flags from every other type.
        binding.rvItems.addItemDecoration(
            DividerDecoration(
                requireContext(),
                defaultDrawableRes = R.color.gray4,
                padding = dpToPx(12f),
                flags = if (getType() == 0) 5 else 7
            )
        )
        binding.rvItems.adapter = adapter

        binding.srlItems.setOnRefreshListener {
            presenter.reloadAll()
        }

    }

    private fun onEditClick(model: SuspenseContract) {
        // Periods of the other suspensions can't be picked again
        val busyDates = presenter
            .items
            .filter { it.id != model.id }
            .mapNotNull { it.period }
            .map { it.fromMillis to it.toMillis }
            .toHashSet()

        // The earliest selectable day is tomorrow in GMT, unless the edited period starts earlier.
        // For example, if today is day D, calendarMin is D+1, and a period starting on D-3 lowers
        // min to D-3, so its current start stays in range.
        val calendarMin = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply {
            add(Calendar.DAY_OF_MONTH, 1)
        }
        val min = min(calendarMin.timeInMillis, model.period?.fromMillis ?: Long.MAX_VALUE)
        val calendarMax = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply {
            add(Calendar.DAY_OF_MONTH, 1)
            // The latest selectable day is five years after tomorrow.
            add(Calendar.YEAR, 5)
        }
        val max = calendarMax.timeInMillis
        // "fixedStart" is true only while the suspension's state reports it as suspended.
        val arguments = bundle(
            "id" to model.id,
            "min" to min,
            "max" to max,
            "disablePeriods" to busyDates,
            "selectionStart" to model.period?.fromMillis,
            "selectionEnd" to model.period?.toMillis,
            "fixedStart" to (model.state?.isSuspended == true)
        )
        // The picker's result comes back to onActivityResult under RC_SUSPEND_EDIT.
        showActivity(
            SuspendPickerActivity::class,
            arguments,
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            RC_SUSPEND_EDIT
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result reloads. A cancelled picker leaves the list unchanged.
        if (requestCode == RC_SUSPEND_EDIT && resultCode == Activity.RESULT_OK) {
            presenter.reloadAll()
        }
    }

    override fun showProgress(mode: ProgressMode) {
        // END means a page load started from onScrollToLastItem, so the general progress indicator
        // is skipped while it runs.
        if (progress.state != ProgressDecoration.State.END) {
            super.showProgress(mode)
        }
    }

    override fun dismissProgress() {
        super.dismissProgress()
        // Resetting to NONE lets the next scroll to the last item start another page load.
        progress.state = ProgressDecoration.State.NONE
        binding.rvItems.invalidateItemDecorations()
    }

    override fun init(items: List<SuspenseContract>) {
        // The paging hook is attached only once items arrive, so no page is requested before the
        // first data.
        adapter.onScrollToLastItem = ::onScrollToLastItem
        binding.rvItems.invalidateItemDecorations()
        adapter.animateTo(items)
        progress.state = ProgressDecoration.State.NONE
    }

    override fun updateEmptyView(enabled: Boolean) {
        emptyDecoration.text(R.string.empty_stops)
        // Removing the decoration first keeps repeated calls with true from adding it twice.
        binding.rvItems.removeItemDecoration(emptyDecoration)
        if (enabled) {
            binding.rvItems.addItemDecoration(emptyDecoration)
        }
    }

    override fun initHeader(header: SuspensionHeaderModel) {
        adapter.setHeader(header)
        adapter.notifyHeaderChanged(UiConstants.Payload.ALL)
    }

    private fun onAlertResult(result: AlertResult?, intent: Intent?) {
        // Only a result tagged TAG_CANCEL with id -1 cancels. Any other result, or a result with
        // no model, is ignored.
        if (result == null || intent == null || result.tag != TAG_CANCEL || result.id != -1) return
        val model = intent.getObject<SuspenseContract>("model") ?: return
        presenter.cancelSuspension(model)
    }

    private fun onScrollToLastItem(holder: RecyclerView.ViewHolder) {
        // A list shorter than 10 items has no next page to load
        if (progress.state == ProgressDecoration.State.NONE &&
            !binding.srlItems.isRefreshing &&
            binding.rvItems.adapter.let { it == null || it.itemCount >= 10 }
        ) {
            // The state is set before the request, so further scroll callbacks are blocked until
            // init or dismissProgress resets it. The invalidation is posted so it runs after the
            // current pass.
            progress.state = ProgressDecoration.State.END
            binding.rvItems.post { binding.rvItems.invalidateItemDecorations() }
            presenter.loadNextPage()
        }
    }

    companion object {
        private const val TAG_CANCEL = "TAG_CANCEL"
        /**
         * Request code that ties the picker activity's result to the reload in onActivityResult.
         */
        private const val RC_SUSPEND_EDIT = 30
    }
}
