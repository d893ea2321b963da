/*
 * Mixed list of head view models and video-row items; the view type comes from the item's class,
 * and each holder type receives its matching callback. Updates are diffed by equality alone.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.briletec.ui.adapters.BaseHolder
import com.briletec.ui.adapters.BaseListAdapter
import com.dordatec.gulfstream.adapters.holders.InstructionsHeadHolder
import com.dordatec.gulfstream.adapters.holders.InstructionsVideosListHolder
import com.dordatec.gulfstream.viewmodels.instructions.InstructionHeadViewModel

/**
 * Instructions by category: a head row ("watch all" reports the category id) followed by the
 * category's videos in a nested row (a tap reports the instruction id).
 */
class InstructionsAdapter(
    private val onWatchAllClick: (catId: Int) -> Unit,
    private val onVideoClick: (id: Int) -> Unit
) : BaseListAdapter<Any>(diffCallback) {

    /**
     * Anything that is not an InstructionHeadViewModel is shown as a videos row.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is InstructionHeadViewModel) TYPE_HEAD else TYPE_VIDEOS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder = when (viewType) {
        TYPE_HEAD -> InstructionsHeadHolder(parent, onWatchAllClick)
        else -> InstructionsVideosListHolder(parent, onVideoClick)
    }

    companion object {
        /**
         * Private constants, compared only within this adapter.
         */
        private const val TYPE_HEAD = 1
        private const val TYPE_VIDEOS = 2

        val diffCallback = object : DiffUtil.ItemCallback<Any>() {
            // Identity is plain equality, so an item whose fields change is seen as a removal plus
            // an insertion, not as an update in place.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
