/*
 * Shows a tappable chat link row and reports that row's link through onLinkClick. A full bind
 * always rebinds the view model. A partial bind rebinds only when the payloads contain
 * UiConstants.Payload.ALL.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemChatActionBinding
import com.dordatec.gulfstream.models.reports.ReportLinks
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.ChatLinkViewModel

class ChatLinkHolder(parent: ViewGroup, onLinkClick: (ReportLinks) -> Unit) : BindingHolder<ItemChatActionBinding>(parent, R.layout.item_chat_action) {

    init {
        // Reads the holder's item when the click happens, so a tap before any bind, or on an item
        // whose typeLink is null, calls nothing.
        binding.clContent.setOnClickListener { (item as ChatLinkViewModel?)?.typeLink?.let(onLinkClick) }
    }

    override fun update(item: Any) {
        super.update(item)
        binding.viewModel = item as ChatLinkViewModel
        binding.executePendingBindings()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        // Any other payload leaves the views unchanged.
        if (payloads.contains(UiConstants.Payload.ALL)) {
            binding.viewModel = item as ChatLinkViewModel
            binding.executePendingBindings()
        }
    }
}
