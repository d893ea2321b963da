/*
 * Builds the monthly fee screen, which lists payments with a header and a total row and can show
 * an empty message or a progress spinner. The presenter drives it through the view callbacks.
 * `init` replaces the rows, `updateEmptyView` toggles the empty message, and the progress pair
 * flips the refresh indicator. The list, its decorations and the adapter's header are all created
 * in `onActivityCreated`, so every callback assumes that step has already run.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.decorations.DividerDecoration
import com.briletec.ui.decorations.EmptyDecoration
import com.briletec.ui.utils.dpToPx
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.MonthlyFeeAdapter
import com.dordatec.gulfstream.databinding.FragmentMonthlyFeeBinding
import com.dordatec.gulfstream.models.payments.MonthlyFeeHeader
import com.dordatec.gulfstream.models.payments.Payment
import com.dordatec.gulfstream.models.payments.TotalPrice
import com.dordatec.gulfstream.presenters.MonthlyFeePresenter
import com.dordatec.gulfstream.views.MonthlyFeeView
import moxy.presenter.InjectPresenter

class MonthlyFeeFragment : ToolbarFragment2<FragmentMonthlyFeeBinding>(R.layout.fragment_monthly_fee),
                           MonthlyFeeView {

    private lateinit var adapter: MonthlyFeeAdapter

    private lateinit var emptyDecoration: EmptyDecoration

    @InjectPresenter
    lateinit var presenter: MonthlyFeePresenter

    private val args: MonthlyFeeFragmentArgs by navArgs()

    //region Lifecycle

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Made once and reused, so `updateEmptyView` can remove this exact instance before adding
        // it again.
        emptyDecoration = EmptyDecoration(requireContext(), R.layout.item_empty).apply {
            textView(R.id.tv_message)
        }

        adapter = MonthlyFeeAdapter(requireContext(), ArrayList()).apply {
            // Starts with the header hidden; `init` shows it later if there is more than one
            // payment.
            setHeader(MonthlyFeeHeader(View.INVISIBLE, args.financeSummary?.plannedPaymentDay))
        }
        binding.rvItems.adapter = adapter
        // `&&` binds tighter than `||`: with 4 rows only rows 1 and 2 get a divider, and with 2
        // rows only row 1 does.
        binding.rvItems.addItemDecoration(
            DividerDecoration(
                requireContext(),
                color = R.color.gray10,
                leftPadding = 16f.dpToPx(),
                gravity = 8,
                canDraw = { _, p ->
                    // no divider on the first and last rows, except the last row when there are exactly two
                    p != adapter.itemCount - 1 && p != 0 || (adapter.itemCount == 2 && p == 1)
                }
            )
        )

        // An unreachable pull distance means the swipe gesture never starts a refresh, so the
        // layout only shows progress.
        binding.srlItems.setDistanceToTriggerSync(Integer.MAX_VALUE)
    }

    //endregion

    //region UI

    override fun init(items: List<Payment>) {
        // Zero or one payment hides the header and drops the total, since a sum of one row adds
        // nothing.
        if (items?.size == 1 || items?.size == 0) {
            adapter.header?.monthlyFeeHeadVisibility = View.INVISIBLE
            adapter.setFooter(null)
        } else {
            adapter.header?.monthlyFeeHeadVisibility = View.VISIBLE
            // Sums costs starting from 0f; payments costing 10.5 and 4.5 give a footer total of
            // 15.0.
            adapter.setFooter(TotalPrice(items?.fold(0f) { total, payment -> total + payment.cost }))
        }

        adapter.animateTo(items ?: ArrayList())
        // The header was changed in place and the footer replaced, so both need an explicit notify
        // to redraw.
        adapter.notifyHeaderChanged()
        adapter.notifyFooterChanged()
    }

    override fun updateEmptyView(enabled: Boolean) {
        emptyDecoration.text(R.string.no_data)
        // Removing first keeps repeated calls from stacking duplicate empty decorations.
        binding.rvItems.removeItemDecoration(emptyDecoration)
        if (enabled) {
            binding.rvItems.addItemDecoration(emptyDecoration)
        }
    }

    override fun showProgress(mode: ProgressMode) {
        binding.srlItems.isRefreshing = true
    }

    override fun dismissProgress() {
        binding.srlItems.isRefreshing = false
    }

    //endregion
}
