/*
 * Shows one configurable pinned-device row that can be reordered by drag and drop. Pressing the
 * drag handle reports the row to the listener passed in, and drag and drop animate the content
 * card down and back. Rebinding happens on full updates and on POSITIONS payloads only.
 */
package com.dordatec.gulfstream.adapters.holders

import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.dpToPx
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.DragAndDropHandler
import com.dordatec.gulfstream.databinding.ItemConfigPinDeviceBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.pinned.ConfigPinDeviceViewModel

class PinDeviceHolder(
    parent: ViewGroup,
    onActionClick: (ConfigPinDeviceViewModel?) -> Unit,
    dragAndDropClickListener: View.OnClickListener
) : BindingHolder<ItemConfigPinDeviceBinding>(parent, R.layout.item_config_pin_device), DragAndDropHandler {

    // Drag & drop touch listener
    private val dragAndDropTouchListener = View.OnTouchListener { _, event ->
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // Reacts on ACTION_DOWN, not on a completed click, and returns true so the handle
            // consumes the gesture; every other action returns false.
            dragAndDropClickListener.onClick(itemView)
            true
        } else false
    }

    init {
        // Passes the current viewModel, which is null if the row was never bound.
        binding.ivIconConfigAction.setOnClickListener { onActionClick(binding.viewModel) }
        binding.btnDragAndDrop.setOnTouchListener(dragAndDropTouchListener)
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        // Rebinds the whole row for POSITIONS; any other payload leaves it as it is.
        if (payloads.contains(UiConstants.Payload.POSITIONS)) updateAll()
    }

    /* UI */

    private fun updateAll() {
        // The nullable cast lets a null item clear the binding instead of throwing.
        binding.viewModel = item as ConfigPinDeviceViewModel?
        binding.executePendingBindings()
    }

    /* Drag & Drop */

    override fun drag() {
        with(binding.clContent) {
            // Three animators start together over 200 ms: the card shrinks to 95% on both axes
            // while its elevation rises from 0 to 4dp, converted to pixels.
            ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.95f).setDuration(DRAG_AND_DROP_ANIM_DURATION).start()
            ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.95f).setDuration(DRAG_AND_DROP_ANIM_DURATION).start()
            ObjectAnimator.ofFloat(this, "elevation", 0f, dpToPx(4f).toFloat()).setDuration(DRAG_AND_DROP_ANIM_DURATION).start()
        }
    }

    override fun drop() {
        with(binding.clContent) {
            // Mirrors drag, animating from 95% and 4dp back to full size and zero elevation.
            ObjectAnimator.ofFloat(this, "scaleX", 0.95f, 1f).setDuration(DRAG_AND_DROP_ANIM_DURATION).start()
            ObjectAnimator.ofFloat(this, "scaleY", 0.95f, 1f).setDuration(DRAG_AND_DROP_ANIM_DURATION).start()
            ObjectAnimator.ofFloat(this, "elevation", dpToPx(4f).toFloat(), 0f).setDuration(DRAG_AND_DROP_ANIM_DURATION).start()
        }
    }

    companion object {
        private const val DRAG_AND_DROP_ANIM_DURATION = 200L
    }
}
