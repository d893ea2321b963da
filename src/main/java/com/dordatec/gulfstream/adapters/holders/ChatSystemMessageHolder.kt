/*
 * Shows a system message row. It binds a ChatSystemMessageViewModel at once on full binds and on
 * partial binds whose payloads include UiConstants.Payload.ALL. Other payloads leave the row
 * unchanged.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemChatSystemMessageBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.ChatSystemMessageViewModel

class ChatSystemMessageHolder(parent: ViewGroup) : BindingHolder<ItemChatSystemMessageBinding>(parent, R.layout.item_chat_system_message) {
    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) updateAll(item)
    }

    private fun updateAll(item: Any) {
        // The cast throws ClassCastException if this holder is given any other item type.
        binding.viewModel = item as ChatSystemMessageViewModel
        binding.executePendingBindings()
    }
}
