/*
 * Shows a chat theme row and reports the bound TicketTheme through onThemeClick when its text is
 * tapped. Every bind, full or partial, rebinds the whole view model whatever the payloads contain.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemChatThemeBinding
import com.dordatec.gulfstream.models.reports.TicketTheme
import com.dordatec.gulfstream.viewmodels.ChatThemeViewModel

class ChatThemeHolder(parent: ViewGroup, onThemeClick: (TicketTheme) -> Unit) : BindingHolder<ItemChatThemeBinding>(parent, R.layout.item_chat_theme) {

    init {
        // Reads the holder's item when the click happens. Without a bound item or theme, the tap
        // does nothing.
        binding.tvTheme.setOnClickListener { (item as ChatThemeViewModel?)?.theme?.let(onThemeClick) }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        updateAll(item)
    }

    private fun updateAll(item: Any) {
        binding.viewModel = item as ChatThemeViewModel
        binding.executePendingBindings()
    }
}
