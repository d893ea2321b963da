/*
 * Shows the archived insurance policies in a RecyclerView with pull-to-refresh and paging on
 * scroll. The presenter pushes each loaded list through init, which wraps every model in a
 * PoliseViewModel for the adapter. Scrolling to the last item flags the progress decoration as END
 * and asks the presenter for the next page. A list arriving or progress being dismissed resets
 * that decoration to NONE. Tapping an item finds the matching model in the presenter's list and
 * navigates to the policy screen with it.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.decorations.ProgressDecoration
import com.briletec.ui.utils.dpToPx
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.PoliseAdapter
import com.dordatec.gulfstream.databinding.FragmentArchivePolisesBinding
import com.dordatec.gulfstream.decorations.BottomMarginDecoration
import com.dordatec.gulfstream.decorations.TopMarginDecoration
import com.dordatec.gulfstream.decorators.EmptyDecoration
import com.dordatec.gulfstream.models.insurance.PoliseModel
import com.dordatec.gulfstream.presenters.ArchivePolisesPresenter
import com.dordatec.gulfstream.screens.utils.ConnectionErrorActivity
import com.dordatec.gulfstream.viewmodels.PoliseViewModel
import com.dordatec.gulfstream.views.ArchivePolisesView
import moxy.presenter.InjectPresenter
import moxy.viewstate.strategy.StateStrategyType

class ArchivePolisesFragment : ToolbarFragment2<FragmentArchivePolisesBinding>(R.layout.fragment_archive_polises), ArchivePolisesView {

    /**
     * Assigned in onActivityCreated, so the scroll listener and init must not run before it.
     */
    private lateinit var adapter: PoliseAdapter

    @InjectPresenter
    lateinit var presenter: ArchivePolisesPresenter

    /**
     * Set to END while a next page is requested, and back to NONE when a list arrives or progress
     * is dismissed.
     */
    private val progress = ProgressDecoration(30)

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)

        adapter = PoliseAdapter(this::onPoliseClick) {}
        binding.rvItems.adapter = adapter
        binding.rvItems.addItemDecoration(BottomMarginDecoration(50f.dpToPx()))
        binding.rvItems.addItemDecoration(TopMarginDecoration(18f.dpToPx()))
        // Passed the item_empty_polises layout, its tv_message view and the
        // missing_polises_in_your_archive text at size 16.
        binding.rvItems.addItemDecoration(
            EmptyDecoration(
                requireContext(),
                R.layout.item_empty_polises,
                R.id.tv_message,
                R.string.missing_polises_in_your_archive,
                textSize = 16
            )
        )
        binding.rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Paging goes on only when the last adapter position has a laid-out holder,
                // meaning the user has scrolled to the end.
                val lastIndex = adapter.itemCount - 1
                if (binding.rvItems.findViewHolderForAdapterPosition(lastIndex) == null) {
                    return
                }
                // No page request during a pull-to-refresh, or when the presenter reports
                // downloading as inactive.
                if (binding.srlItems.isRefreshing || !presenter.downloadingIsActive) {
                    return
                }
                progress.state = ProgressDecoration.State.END
                // Posting delays the invalidation until after this scroll callback, so it does not
                // run while RecyclerView may still be in a layout pass.
                binding.rvItems.post { binding.rvItems.invalidateItemDecorations() }
                presenter.loadNextPage()
            }
        })
        binding.srlItems.setOnRefreshListener {
            presenter.loadPolicies()
        }
    }

    /**
     * The decoration is reset before the new list is submitted, so the END state does not outlive
     * the page load.
     */
    override fun init(polises: List<PoliseModel>) {
        progress.state = ProgressDecoration.State.NONE
        binding.rvItems.invalidateItemDecorations()

        adapter.submitList(polises.map { PoliseViewModel(it) })
    }

    private fun onPoliseClick(vm: PoliseViewModel?) {
        // A click is ignored if the presenter has no list yet or no model's number matches. With
        // duplicate numbers, find returns the first one. A null vm matches only a model whose
        // number is null.
        val polises = presenter.polises ?: return
        val model = polises.find { it.number == vm?.polise?.number }
        model ?: return
        findNavController().navigate(ArchivePolisesFragmentDirections.actionArchivePolisesToMyPolise(model))
    }


    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun showProgress(mode: ProgressMode) {
        // super<ArchivePolisesView> picks the interface's default implementation. The override
        // exists to attach the TAG_PROGRESS state strategy.
        super<ArchivePolisesView>.showProgress(mode)
    }

    override fun dismissProgress() {
        super<ArchivePolisesView>.dismissProgress()
        // Dismissing also clears the paging state and redraws the decorations.
        progress.state = ProgressDecoration.State.NONE
        binding.rvItems.invalidateItemDecorations()
    }

    override fun showError(s: String?) {
        super<ArchivePolisesView>.showError(s)
    }

    override fun showError(response: ResponseInfo<*>) {
        super<ArchivePolisesView>.showError(response)
    }

    override fun showConnectionError(mode: ConnectionErrorActivity.Mode) {
        super<ArchivePolisesView>.showConnectionError(mode)
    }

    override fun logout() {
        super<ArchivePolisesView>.logout()
    }
}
