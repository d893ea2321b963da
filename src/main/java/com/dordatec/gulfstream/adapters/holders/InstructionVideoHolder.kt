/*
 * Binds an InstructionVideoViewModel to a video card and passes the video's id to onVideoClick
 * when the card is tapped. Full binds, and partial binds that carry the ALL payload, both run
 * updateAll. updateAll sets the binding variable, loads the preview image and flushes the bindings
 * right away.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.setOnSingleTap
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemInstructionVideoBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.utils.applyIcon
import com.dordatec.gulfstream.viewmodels.instructions.InstructionVideoViewModel

internal class InstructionVideoHolder(
    parent: ViewGroup,
    onVideoClick: ((id: Int) -> Unit)
) : BindingHolder<ItemInstructionVideoBinding>(parent, R.layout.item_instruction_video) {

    init {
        // The id is read from the item bound at tap time, so a listener set once still follows
        // recycled rows. A missing item, model or id makes the tap do nothing.
        binding.clContent.setOnSingleTap { onVideoClick((getItem() as InstructionVideoViewModel?)?.model?.id ?: return@setOnSingleTap) }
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
        binding.viewModel = item as InstructionVideoViewModel
        binding.ivVideo.applyIcon(binding.viewModel?.model?.preview)
        // Applying the bindings immediately, not on the next frame, keeps a recycled card from
        // briefly showing the previous item's values.
        binding.executePendingBindings()
    }
}
