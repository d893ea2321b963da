/*
 * Adapter for the videos inside one instructions row; each holder gets the click callback, and
 * list updates are diffed by diffCallback.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.briletec.ui.adapters.BaseHolder
import com.briletec.ui.adapters.BaseListAdapter
import com.dordatec.gulfstream.adapters.holders.InstructionVideoHolder
import com.dordatec.gulfstream.viewmodels.instructions.InstructionVideoViewModel

/**
 * Instruction videos of one category, nested in an instructions list row; a tap reports the
 * instruction id.
 */
class InstructionVideosListAdapter(private val onVideoClick: (id: Int) -> Unit) :
    BaseListAdapter<InstructionVideoViewModel>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder =
        InstructionVideoHolder(parent, onVideoClick)

    companion object {
        // Shared with InstructionVideoVerticalAdapter, so a change here affects both lists.
        val diffCallback = object : DiffUtil.ItemCallback<InstructionVideoViewModel>() {
            override fun areItemsTheSame(oldItem: InstructionVideoViewModel, newItem: InstructionVideoViewModel): Boolean =
                oldItem.model.id == newItem.model.id

            override fun areContentsTheSame(oldItem: InstructionVideoViewModel, newItem: InstructionVideoViewModel): Boolean =
                oldItem == newItem
        }
    }
}
