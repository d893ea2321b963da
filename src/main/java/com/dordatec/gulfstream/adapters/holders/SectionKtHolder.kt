/*
 * Binds a SectionViewModel to an expandable section header with a hint button. A full bind or ALL
 * payload hands the view model to the data binding and sets the arrow icon without animation.
 * EXPAND and COLLAPSE payloads only swap in an animated arrow and start it. Row clicks pass the
 * current view model to the caller's callback, and the hint button opens HintActivity with its
 * hint.
 */
package com.dordatec.gulfstream.adapters.holders

import android.app.Activity
import android.view.ViewGroup
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemSectionKtBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.screens.utils.HintActivity
import com.dordatec.gulfstream.viewmodels.SectionViewModel

class SectionKtHolder(parent: ViewGroup, onSectionClick: (SectionViewModel) -> Unit) : BindingHolder<ItemSectionKtBinding>(parent, R.layout.item_section_kt) {

    init {
        // Before the first bind the item is null, so clicks then do nothing.
        itemView.setOnClickListener { viewModel?.let(onSectionClick) }
        binding.btnHint.setOnClickListener { HintActivity.show(context as Activity, viewModel?.hint, R.drawable.icon_questionmark_on, binding.btnHint.mainImageView) }
    }

    private val viewModel
        get() = item as SectionViewModel?

    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        // Only the first matching payload is acted on, in the order ALL, EXPAND, COLLAPSE.
        when {
            payloads.contains(UiConstants.Payload.ALL) -> {
                updateAll(item)
            }
            payloads.contains(UiConstants.Payload.EXPAND) -> {
                changeState(true)
            }
            payloads.contains(UiConstants.Payload.COLLAPSE) -> {
                changeState(false)
            }
        }
    }

    private fun updateAll(item: Any) = binding.run {
        // Inside binding.run this sets the binding's own viewModel, which is why the next line
        // names the holder's property explicitly.
        viewModel = item as SectionViewModel
        changeState(this@SectionKtHolder.viewModel?.expand ?: false, false)
        executePendingBindings()
    }

    private fun changeState(expand: Boolean, anim: Boolean = true) {
        if (anim) {
            // Expanding plays the close animation and collapsing plays the open one.
            val drawableCompat = AnimatedVectorDrawableCompat.create(context, if (expand) R.drawable.ic_arrow_close else R.drawable.ic_arrow_open)
            binding.ivArrow.setImageDrawable(drawableCompat)
            drawableCompat?.start()
        } else {
            val drawableCompat = VectorDrawableCompat.create(context.resources, if (expand) R.drawable.ic_help_icon_close else R.drawable.ic_help_icon_open, null)
            binding.ivArrow.setImageDrawable(drawableCompat)
        }
    }
}
