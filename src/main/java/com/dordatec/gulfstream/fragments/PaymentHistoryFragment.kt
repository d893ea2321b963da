/*
 * Shows the payment operation history as a paged RecyclerView list with pull-to-refresh, a bottom
 * progress indicator, dividers and an empty-state message, driven by a Moxy presenter through the
 * PaymentHistoryView callbacks. onActivityCreated builds the adapter and decorations once. init
 * hands items to the adapter and hooks up the scroll-to-end callback. onScrollToLastItem asks the
 * presenter for the next page, and dismissProgress ends that load. The progress decoration's state
 * is shared between these methods and keeps a second page request from starting while one is
 * pending.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.briletec.ui.decorations.DividerDecoration
import com.briletec.ui.decorations.EmptyDecoration
import com.briletec.ui.decorations.ProgressDecoration
import com.briletec.ui.utils.dpToPx
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.PayOperationsAdapter
import com.dordatec.gulfstream.databinding.FragmentPaymentHistoryBinding
import com.dordatec.gulfstream.models.payments.OperationHistoryModel
import com.dordatec.gulfstream.presenters.PaymentHistoryPresenter
import com.dordatec.gulfstream.views.PaymentHistoryView

import moxy.presenter.InjectPresenter

class PaymentHistoryFragment : ToolbarFragment2<FragmentPaymentHistoryBinding>(R.layout.fragment_payment_history), PaymentHistoryView {

    @InjectPresenter
    lateinit var presenter: PaymentHistoryPresenter

    /**
     * Its state doubles as the paging flag: NONE means no next-page load is in progress, END means
     * one was requested and its indicator is drawn.
     */
    private val progress = ProgressDecoration(30)
    private lateinit var adapter: PayOperationsAdapter
    private lateinit var emptyDecoration: EmptyDecoration

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Created once and reused, so updateEmptyView can remove and re-add this same instance.
        emptyDecoration = EmptyDecoration(requireContext(), R.layout.item_empty).apply { textView(R.id.tv_message) }
        adapter = PayOperationsAdapter(requireContext(), ArrayList())
        binding.rvItems.adapter = adapter
        binding.rvItems.addItemDecoration(progress)
        // While this refresh runs, isRefreshing blocks onScrollToLastItem from loading another
        // page.
        binding.srlItems.setOnRefreshListener { presenter.reloadData() }
        binding.rvItems.addItemDecoration(
                DividerDecoration(
                        context = requireContext(),
                        dividerColor = R.color.gray10,
                        startPadding = dpToPx(16f)
                )
        )
    }

    override fun dismissProgress() {
        super.dismissProgress()
        progress.state = ProgressDecoration.State.NONE
        binding.rvItems.invalidateItemDecorations()
    }

    override fun init(items: List<OperationHistoryModel>) {
        // The callback is attached only here, so no paging can begin before the presenter delivers
        // the first items.
        adapter.onScrollToLastItem = ::onScrollToLastItem
        binding.rvItems.invalidateItemDecorations()
        adapter.animateTo(items)
        progress.state = ProgressDecoration.State.NONE
    }

    override fun updateEmptyView(enabled: Boolean) {
        emptyDecoration.text(R.string.no_data)
        // Removing first means repeated calls with true never stack two copies of the decoration,
        // and false always leaves it off.
        binding.rvItems.removeItemDecoration(emptyDecoration)
        if (enabled) binding.rvItems.addItemDecoration(emptyDecoration)
    }

    private fun onScrollToLastItem(holder: RecyclerView.ViewHolder) {
        // Pages only when nothing is loading, no refresh is running and the list holds at least 20
        // items; 15 items gives 15 < 20 = true, so nothing loads, while 20 passes. A null adapter
        // also passes, since null != true.
        if (progress.state == ProgressDecoration.State.NONE
                && !binding.srlItems.isRefreshing
                && binding.rvItems.adapter?.let { it.itemCount < 20 } != true) {
            progress.state = ProgressDecoration.State.END
            // The redraw is posted to run on a later message-loop turn, outside the adapter
            // callback that triggered this method.
            binding.rvItems.post { binding.rvItems.invalidateItemDecorations() }
            presenter.loadNextPage()
        }
    }

}
