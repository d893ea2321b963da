/*
 * Does the same binding as the other video card but with the item_instruction_video_vertical
 * layout. Here the tap listener sits on the whole row, not on an inner container. Full binds and
 * ALL-payload partial binds both go through updateAll.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.setOnSingleTap
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemInstructionVideoVerticalBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.utils.applyIcon
import com.dordatec.gulfstream.viewmodels.instructions.InstructionVideoViewModel

internal class InstructionVideoVerticalHolder(
    parent: ViewGroup,
    onVideoClick: ((id: Int) -> Unit)
) : BindingHolder<ItemInstructionVideoVerticalBinding>(parent, R.layout.item_instruction_video_vertical) {

    init {
        // The tap reads the id of the item bound at that moment. With no bound item, model or id,
        // the early return leaves onVideoClick uncalled.
        itemView.setOnSingleTap { onVideoClick((getItem() as InstructionVideoViewModel?)?.model?.id ?: return@setOnSingleTap) }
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
        // The cast throws for any other item type, so the adapter must give this holder only
        // InstructionVideoViewModel items.
        binding.viewModel = item as InstructionVideoViewModel
        binding.ivVideo.applyIcon(binding.viewModel?.model?.preview)
        binding.executePendingBindings()
    }
}
