/*
 * Shows the instruction screen, whose video button opens ExoPlayerActivity to play the instruction
 * video. The link and title are taken from string resources each time the button is clicked.
 */
package com.dordatec.gulfstream.fragments

import android.content.Intent
import android.os.Bundle

import com.briletec.ui.utils.showActivity
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.FragmentInstructionBinding
import com.dordatec.gulfstream.presenters.InstructionPresenter
import com.dordatec.gulfstream.screens.ExoPlayerActivity
import com.dordatec.gulfstream.views.InstructionView

import moxy.presenter.InjectPresenter

class InstructionFragment : ToolbarFragment2<FragmentInstructionBinding>(R.layout.fragment_instruction), InstructionView {

    @InjectPresenter
    lateinit var presenter: InstructionPresenter

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)
        // The listener is attached on every activity creation, so it is set again when the view is
        // rebuilt.
        binding.btnVideo.setOnClickListener { onBtnVideoClick() }
    }

    /**
     * The player receives the link under "url" and the screen title under "title", with
     * FLAG_ACTIVITY_CLEAR_TOP and -1 as the final arguments.
     */
    private fun onBtnVideoClick() = showActivity(
        ExoPlayerActivity::class,
        bundle(
            "url" to string(R.string.instruction_video_link),
            "title" to string(R.string.instruction)
        ),
        Intent.FLAG_ACTIVITY_CLEAR_TOP,
        -1
    )
}
