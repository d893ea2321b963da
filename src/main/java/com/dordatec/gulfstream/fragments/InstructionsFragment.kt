/*
 * Shows the instructions in a RecyclerView with an empty-state placeholder and pull-to-refresh,
 * and acts as the InstructionsView for its presenter. Moxy must inject the presenter before
 * onActivityCreated, which builds the adapter. The adapter sends "watch all" clicks to
 * onWatchAllClick and item clicks to presenter.buildParamsAndShowExoPlayer. The presenter sends
 * the list back through init and starts playback through showExoPlayerScreen, which opens
 * ExoPlayerActivity with the link and headers.
 */
package com.dordatec.gulfstream.fragments

import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.briletec.ui.decorations.EmptyDecoration
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.InstructionsAdapter
import com.dordatec.gulfstream.databinding.FragmentInstructionsBinding
import com.dordatec.gulfstream.models.Headers
import com.dordatec.gulfstream.presenters.InstructionsPresenter
import com.dordatec.gulfstream.screens.ExoPlayerActivity
import com.dordatec.gulfstream.views.InstructionsView
import moxy.presenter.InjectPresenter

class InstructionsFragment : ToolbarFragment2<FragmentInstructionsBinding>(R.layout.fragment_instructions), InstructionsView {

    @InjectPresenter
    lateinit var presenter: InstructionsPresenter

    private lateinit var adapter: InstructionsAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        adapter = InstructionsAdapter(::onWatchAllClick, presenter::buildParamsAndShowExoPlayer)
        binding.rvItems.adapter = adapter
        binding.rvItems.addItemDecoration(
            EmptyDecoration(
                requireContext(),
                R.layout.item_empty_simple,
                R.id.tv_message,
                R.string.not_available_instructions,
                R.drawable.ic_icn_no_letters
            )
        )
        // A refresh only asks the presenter to reload; the new list arrives later through init.
        binding.srlItems.setOnRefreshListener { presenter.loadInstructionsAndInitList() }
    }

    override fun init(listViewModels: List<Any>?) {
        adapter.submitList(listViewModels)
    }

    override fun showExoPlayerScreen(link: String?, headers: Headers) {
        val bundle = bundle("url" to link, "headers" to headers)
        showActivity(ExoPlayerActivity::class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP, -1)
    }

    private fun onWatchAllClick(id: Int) {
        // An id of -1 does nothing.
        if (id == -1) return

        // If the presenter finds no view model for the id, the elvis return exits without
        // navigating.
        findNavController().navigate(
            InstructionsFragmentDirections.actionInstructionToInstructionsList(presenter.viewModelListFromId(id) ?: return)
        )
    }
}
