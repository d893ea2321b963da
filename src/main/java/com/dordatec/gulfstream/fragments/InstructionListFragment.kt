/*
 * Lists instruction videos taken from the navigation arguments and opens a chosen one in
 * ExoPlayerActivity. A click on an item is handed to the presenter's buildParamsAndShowExoPlayer.
 * The view callback showExoPlayerScreen starts the player, passing the link under "url" and the
 * headers under "headers".
 */
package com.dordatec.gulfstream.fragments

import android.content.Intent
import android.os.Bundle

import androidx.navigation.fragment.navArgs

import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.InstructionVideoVerticalAdapter
import com.dordatec.gulfstream.databinding.FragmentInstructionListBinding
import com.dordatec.gulfstream.models.Headers
import com.dordatec.gulfstream.presenters.InstructionListPresenter
import com.dordatec.gulfstream.screens.ExoPlayerActivity
import com.dordatec.gulfstream.views.InstructionListView

import moxy.presenter.InjectPresenter

class InstructionListFragment : ToolbarFragment2<FragmentInstructionListBinding>(R.layout.fragment_instruction_list), InstructionListView {

    private lateinit var adapter: InstructionVideoVerticalAdapter

    @InjectPresenter
    lateinit var presenter: InstructionListPresenter

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)
        // The bound reference reads presenter at this point, so this must run after Moxy
        // injection. An uninitialized lateinit would throw here.
        adapter = InstructionVideoVerticalAdapter(presenter::buildParamsAndShowExoPlayer)
        binding.rvItems.adapter = adapter
        // The items come from args.viewModel and are submitted again each time the view is
        // created.
        val args by navArgs<InstructionListFragmentArgs>()
        adapter.submitList(args.viewModel.items)
    }

    override fun showExoPlayerScreen(link: String, headers: Headers) {
        showActivity(
            ExoPlayerActivity::class,
            bundle("url" to link, "headers" to headers),
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            -1
        )
    }
}
