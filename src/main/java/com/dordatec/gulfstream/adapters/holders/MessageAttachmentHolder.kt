/*
 * Displays a chat attachment message and passes the attachment model's id to onAttachmentClick
 * when its content is tapped or long-pressed.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemChatAttachmentMessageBinding
import com.dordatec.gulfstream.viewmodels.ChatAttachmentViewModel

class MessageAttachmentHolder(parent: ViewGroup, val onAttachmentClick: (attachmentId: Int) -> Unit)
    : BindingHolder<ItemChatAttachmentMessageBinding>(parent, R.layout.item_chat_attachment_message) {

    init {
        with(binding) {
            // Nothing is sent when the bound item or its model is null.
            clContent.setOnClickListener {
                (item as ChatAttachmentViewModel?)?.model?.let { onAttachmentClick.invoke(it.id) }
            }
            // A long press does the same as a tap. It reports the press as handled only when a
            // model exists; otherwise it returns false so the default long-click handling can go
            // on.
            clContent.setOnLongClickListener {
                (item as ChatAttachmentViewModel?)?.model?.let {
                    onAttachmentClick.invoke(it.id)
                    return@setOnLongClickListener true
                }
                return@setOnLongClickListener false
            }
        }
    }

    override fun update(item: Any) {
        super.update(item)
        binding.viewModel = item as ChatAttachmentViewModel
        binding.executePendingBindings()
    }
}
