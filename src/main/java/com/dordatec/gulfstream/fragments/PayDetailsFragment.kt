/*
 * Shows a list of payment items passed in the fragment arguments and sums their amounts on the
 * client into a debt total, which appears in a red footer and is what the pay button offers to
 * pay. onActivityCreated builds the adapter from the arguments, then initAdapter computes
 * currentDebt and switches between the list and the empty view. The pay button opens
 * PaymentActivity with request code 16. When that activity returns OK, its extras become this
 * fragment's navigation result and the fragment pops itself.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.briletec.navigation.findNavView
import com.briletec.navigation.setResult
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.decorations.DividerDecoration
import com.briletec.ui.decorations.EmptyDecoration
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.briletec.utils.launchUI
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.PayDetailsAdapter
import com.dordatec.gulfstream.databinding.FragmentPayDetailsBinding
import com.dordatec.gulfstream.models.payments.FinanceSummary
import com.dordatec.gulfstream.models.payments.PayDetails
import com.dordatec.gulfstream.models.payments.TotalPrice
import com.dordatec.gulfstream.presenters.PayDetailsPresenter
import com.dordatec.gulfstream.screens.payment.PaymentActivity
import com.dordatec.gulfstream.views.PayDetailsView
import moxy.presenter.InjectPresenter

class PayDetailsFragment : ToolbarFragment2<FragmentPayDetailsBinding>(R.layout.fragment_pay_details), PayDetailsView {

    @InjectPresenter
    lateinit var presenter: PayDetailsPresenter

    private lateinit var adapter: PayDetailsAdapter
    private lateinit var emptyDecoration: EmptyDecoration

    /**
     * Остаток, рассчитанный на клиенте как сумма всех позиций (см. initAdapter())
     */
    private var currentDebt: Float? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        emptyDecoration = EmptyDecoration(requireContext(), R.layout.item_empty).apply {
            textView(R.id.tv_message)
            gravity = Gravity.CENTER
        }

        // If the argument is absent, an empty list is used, so initAdapter shows the empty view
        // rather than failing.
        adapter = PayDetailsAdapter(requireContext(), arguments?.getSerializable("keyPayDetailsItems") as MutableList<PayDetails>? ?: mutableListOf())
        with(binding) {
            rvItems.adapter = adapter
            // The lambda defers to needDraw, which reads adapter.itemCount at draw time, so
            // dividers follow the current item count.
            rvItems.addItemDecoration(
                    DividerDecoration(requireContext(), color = R.color.gray10, paddingLeft = dpToPx(16f), flags = 8) { item, position -> needDraw(item, position) }
            )

            // Swipe refresh is used only as a progress indicator
            srlItems.setDistanceToTriggerSync(Int.MAX_VALUE)
            btnNextStep.setOnClickListener { onPayClickListener(it) }
        }

        // Must run after adapter and emptyDecoration are assigned above, because initAdapter and
        // updateEmptyView read both.
        initAdapter()
    }

    private fun initAdapter() {
        if (!adapter.isEmpty()) {
            // A null amount counts as zero and a negative amount lowers the total, e.g. amounts
            // 100, null and -20 give 80.
            val totalAmount = adapter.items.map { it.amount ?: 0f }.sum()
            currentDebt = totalAmount

            adapter.setFooter(TotalPrice(currentDebt).apply { highlightInRed = true })
            // The header and footer are set only when there are items, so an empty list shows just
            // the empty decoration.
            adapter.header = Unit
            updateEmptyView(false)
        } else {
            updateEmptyView(true)
        }
    }

    private fun updateEmptyView(isActive: Boolean) {
        emptyDecoration.text(R.string.no_data)
        // The decoration is removed first so that repeated calls never attach it twice.
        binding.rvItems.removeItemDecoration(emptyDecoration)

        val layoutParams = binding.rvItems.layoutParams
        val oldSize = layoutParams.height
        if (isActive) {
            binding.rvItems.addItemDecoration(emptyDecoration)
            binding.btnNextStep.visibility = View.GONE
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            binding.btnNextStep.visibility = View.VISIBLE
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        if (oldSize != layoutParams.height) {
            // A relayout is requested only when the height actually switches between MATCH_PARENT
            // and WRAP_CONTENT.
            binding.rvItems.requestLayout()
        }
    }

    private fun onPayClickListener(view: View) {
        val financeSummary = arguments?.getObject<FinanceSummary>("keyFinanceSummary")
        val agreementNumber = financeSummary?.agreementNumber

        val totalDebt = currentDebt
        // The button does nothing when the finance summary or its agreement number is missing, or
        // when no items were loaded.
        if (agreementNumber != null && totalDebt != null) {
            // A negative total is sent as 0, e.g. -15 becomes 0. Request code 16 must match the
            // check in onActivityResult.
            activity?.showActivity(
                    PaymentActivity::class,
                    PaymentActivity.args(agreementNumber, if (totalDebt < 0) 0f else totalDebt),
                    Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    16
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other request codes and cancelled results are ignored. A missing "value" extra becomes
        // 0.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            lifecycleScope.launchUI {
                val bundle = bundle(
                        "value" to data?.getFloatExtra("value", 0f),
                        "action" to data?.getObject<java.io.Serializable>("action")
                )

                this@PayDetailsFragment.setResult(bundle)
                findNavView(this@PayDetailsFragment)?.popWithResult(Activity.RESULT_OK)
            }
        }
    }

    override fun showProgress(mode: ProgressMode) {
        // The mode argument is ignored. Any progress request just turns the refresh spinner on.
        binding.srlItems.isRefreshing = true
    }

    override fun dismissProgress() {
        binding.srlItems.isRefreshing = false
    }

    // No divider after the header and before the footer
    private fun needDraw(item: Any?, position: Int): Boolean {
        // With a header, 3 items and a footer, itemCount is 5, so positions 0 and 4 get no
        // divider.
        return position != adapter.itemCount - 1 && position != 0
    }
}
