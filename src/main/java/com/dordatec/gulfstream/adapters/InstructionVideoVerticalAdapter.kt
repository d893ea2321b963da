/*
 * Shows instruction videos in a vertical list, each row an InstructionVideoVerticalHolder given
 * the click callback. It reuses InstructionVideosListAdapter's diffCallback, so rows match by
 * model id and rebind when the view models are unequal.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import com.briletec.ui.adapters.BaseHolder
import com.briletec.ui.adapters.BaseListAdapter
import com.dordatec.gulfstream.adapters.holders.InstructionVideoVerticalHolder
import com.dordatec.gulfstream.viewmodels.instructions.InstructionVideoViewModel

/**
 * Vertical list of instruction videos; a tap reports the instruction id.
 */
class InstructionVideoVerticalAdapter(private val onVideoClick: (id: Int) -> Unit) :
    BaseListAdapter<InstructionVideoViewModel>(InstructionVideosListAdapter.diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder =
        InstructionVideoVerticalHolder(parent, onVideoClick)
}
