/*
 * Shows a plain string as the header text of a list row. The text is set on every full bind, and
 * on a partial bind only when the ALL payload is present.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemHeaderBinding
import com.dordatec.gulfstream.screens.UiConstants

internal class HeaderHolder(parent: ViewGroup) : BindingHolder<ItemHeaderBinding>(parent, R.layout.item_header) {

    override fun update(item: Any) {
        super.update(item)
        binding.tvHeader.text = item as String
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        // Partial rebinds without the ALL payload leave the old text in place. Any item that is
        // not a String makes the cast throw.
        if (payloads.contains(UiConstants.Payload.ALL))
            binding.tvHeader.text = item as String
    }
}
