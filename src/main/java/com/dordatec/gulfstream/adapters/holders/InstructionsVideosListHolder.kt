/*
 * A row that holds a nested, scrollable list of videos. Each holder owns one
 * InstructionVideosListAdapter, which is built with the click callback and attached to rv_items
 * once in init. Each full bind, or ALL-payload bind, sets the InstructionListVideoViewModel and
 * submits its items to that adapter.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.InstructionVideosListAdapter
import com.dordatec.gulfstream.databinding.ItemInstructionListVideoBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.instructions.InstructionListVideoViewModel

class InstructionsVideosListHolder(parent: ViewGroup, onVideoClick: ((id: Int) -> Unit)) : BindingHolder<ItemInstructionListVideoBinding>(parent, R.layout.item_instruction_list_video) {

    /**
     * Made once per holder and reused when the row is recycled. Each bind replaces the adapter's
     * contents with submitList, not a new adapter.
     */
    private val adapter = InstructionVideosListAdapter(onVideoClick)

    init {
        binding.rvItems.adapter = adapter
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL))
            updateAll(item)
    }

    private fun updateAll(item: Any?) {
        binding.viewModel = item as InstructionListVideoViewModel
        // The cast on the line above smart-casts item, so items comes from that same view model.
        adapter.submitList(item.items)
        binding.executePendingBindings()
    }
}
