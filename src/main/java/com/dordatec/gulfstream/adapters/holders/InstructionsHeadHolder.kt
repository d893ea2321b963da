/*
 * Shows a category heading from an InstructionHeadViewModel. When the watch-all text is tapped, it
 * passes that view model's id to onWatchAllClick. The heading is rebound on full binds and on
 * partial binds that carry the ALL payload; other payloads change nothing.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.setOnSingleTap
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemHeadInstructionBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.instructions.InstructionHeadViewModel

internal class InstructionsHeadHolder(
    parent: ViewGroup,
    onWatchAllClick: ((catId: Int) -> Unit)
) : BindingHolder<ItemHeadInstructionBinding>(parent, R.layout.item_head_instruction) {

    init {
        // The listener is set once, and the id is read from whatever item is bound when the tap
        // happens. If no item is bound, run is skipped and the callback is not called.
        binding.tvWatchAll.setOnSingleTap {
            (getItem() as InstructionHeadViewModel?)?.run {
                onWatchAllClick(id)
            }
        }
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
        binding.viewModel = item as InstructionHeadViewModel

        // Flushes the bindings so the new heading appears in this frame.
        binding.executePendingBindings()
    }
}
