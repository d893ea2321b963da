/*
 * Shows the user's polises in a paged list driven by InsurancePresenter. onActivityCreated wires
 * the adapter, loading the next page when the list is scrolled to its end, a progress decoration
 * and pull-to-refresh, and the presenter then pushes results back through init and
 * dismissProgress. The progress decoration's state is set to END when a page is requested and
 * reset to NONE when data arrives or progress is dismissed. Item decorations are invalidated after
 * each change so it is redrawn. Each init also swaps the empty-state decoration, and taps on an
 * item navigate with the matching polise from the presenter's model.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.view.Gravity
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.decorations.EmptyDecoration
import com.briletec.ui.decorations.ProgressDecoration
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.PoliseAdapter
import com.dordatec.gulfstream.databinding.FragmentInsuranceBinding
import com.dordatec.gulfstream.models.insurance.PolisesModel
import com.dordatec.gulfstream.presenters.InsurancePresenter
import com.dordatec.gulfstream.viewmodels.BuyPolisesHeaderViewModel
import com.dordatec.gulfstream.viewmodels.PoliseViewModel
import com.dordatec.gulfstream.views.InsuranceView
import moxy.presenter.InjectPresenter

class InsuranceFragment : ToolbarFragment2<FragmentInsuranceBinding>(R.layout.fragment_insurance), InsuranceView {

    @InjectPresenter
    lateinit var presenter: InsurancePresenter

    /**
     * Shared by the scroll listener, init and dismissProgress, which switch its state between END
     * and NONE.
     */
    private val progress = ProgressDecoration(30)

    /**
     * Remembers the attached empty-state decoration so init can remove it first; without this,
     * repeated init calls would stack empty messages.
     */
    private var emptyDecoration: EmptyDecoration? = null

    /**
     * Created in onActivityCreated; init and the scroll listener assume that has already run.
     */
    private lateinit var adapter: PoliseAdapter

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)

        adapter = PoliseAdapter(::onPoliseClick, ::onArchiveClick)

        binding.rvItems.adapter = adapter
        binding.rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Request the next page once the last item is on screen
                if (binding.rvItems.findViewHolderForAdapterPosition(adapter.itemCount - 1) != null
                    && !binding.srlItems.isRefreshing
                    && presenter.downloadingIsActive
                ) {
                    // invalidateItemDecorations is posted rather than called directly because
                    // RecyclerView rejects invalidating decorations during a scroll callback.
                    progress.state = ProgressDecoration.State.END
                    binding.rvItems.post { binding.rvItems.invalidateItemDecorations() }
                    presenter.loadNextPage()
                }
            }
        })
        // Added once here; later code only changes its state, never re-adds it.
        binding.rvItems.addItemDecoration(progress)
        binding.srlItems.setOnRefreshListener { presenter.loadData() }
    }

    /**
     * A null model is treated like an empty one: the empty message is shown and the adapter
     * receives a null list.
     */
    override fun init(model: PolisesModel?) {
        binding.rvItems.invalidateItemDecorations()
        emptyDecoration?.let { binding.rvItems.removeItemDecoration(it) }
        emptyDecoration = null
        // Gravity example: if both polises and byuPolises are empty, the message is centred
        // vertically; if only polises is empty, it sits at the top, leaving room for the buy
        // header.
        if (model?.polises.isNullOrEmpty()) {
            binding.rvItems.addItemDecoration(EmptyDecoration(
                requireContext(),
                R.layout.item_empty_polises,
                R.id.tv_message,
                R.string.dont_have_active_polise,
                gravity = if (model?.byuPolises.isNullOrEmpty()) Gravity.CENTER_VERTICAL else Gravity.TOP
            ).also { emptyDecoration = it })
        }
        // A header view model is always built, even when byuPolises is null.
        adapter.submitList(model?.polisesViewModel, BuyPolisesHeaderViewModel(model?.byuPolises), null)
        progress.state = ProgressDecoration.State.NONE
    }

    override fun dismissProgress() {
        // Explicitly runs InsuranceView's implementation before clearing the list's own progress
        // indicator.
        super<InsuranceView>.dismissProgress()
        progress.state = ProgressDecoration.State.NONE
        binding.rvItems.invalidateItemDecorations()
    }

    private fun onPoliseClick(poliseViewModel: PoliseViewModel?) {
        // The item is matched by number against the presenter's model, so navigation carries that
        // model entry; with no match, or a null argument that finds nothing, the tap is ignored.
        val polise = presenter.model?.polises?.find { it.number == poliseViewModel?.polise?.number }
        if (polise != null) {
            findNavController().navigate(InsuranceFragmentDirections.actionInsuranceToMyPolise(polise))
        }
    }

    private fun onArchiveClick() {
        findNavController().navigate(InsuranceFragmentDirections.actionInsuranceToArchivePolises())
    }
}
