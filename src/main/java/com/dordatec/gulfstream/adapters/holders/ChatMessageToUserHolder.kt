/*
 * Binds a ChatMessageToUserViewModel row: its text and an inner attachment list. Bubble taps and
 * attachment taps go to callbacks together with the bound Reply. The listeners and the attachment
 * adapter are set once in init and read the current item when they fire. A full bind or an ALL
 * payload rebinds everything. There is no status icon and no STATE payload handling.
 */
package com.dordatec.gulfstream.adapters.holders

import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.float_
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.MessageAttachmentAdapter
import com.dordatec.gulfstream.adapters.ReportChatAdapter
import com.dordatec.gulfstream.databinding.ItemChatMessageToUserBinding
import com.dordatec.gulfstream.models.reports.Reply
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.ChatAttachmentViewModel
import com.dordatec.gulfstream.viewmodels.ChatMessageToUserViewModel

class ChatMessageToUserHolder(
    parent: ViewGroup,
    val onReplyClick: (Reply, Boolean) -> Unit,
    val onAttachmentClick: (Int, Reply) -> Unit,
) :
    BindingHolder<ItemChatMessageToUserBinding>(parent, R.layout.item_chat_message_to_user) {

    private var adapter: MessageAttachmentAdapter

    init {
        adapter = MessageAttachmentAdapter { onAttachmentClick(it) }
        binding.rvAttachments.adapter = adapter

        binding.clContent.apply {
            // A tap passes false. A long press passes true, and it returns true only when a Reply
            // is bound.
            setOnClickListener { (item as ChatMessageToUserViewModel?)?.model?.let { onReplyClick(it, false) } }
            setOnLongClickListener { (item as ChatMessageToUserViewModel?)?.model?.let {
                onReplyClick(it, true); return@setOnLongClickListener true }; false }
        }

        binding.tvMessage.movementMethod = LinkMovementMethod()
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item as ChatMessageToUserViewModel)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) updateAll(item as ChatMessageToUserViewModel)
    }

    private fun updateAll(item: ChatMessageToUserViewModel?) {
        binding.apply {
            if (item != null) {
                viewModel = item
                // Each attachment view model is built with true as its second argument.
                adapter.submitList(item.model.attachments?.map { ChatAttachmentViewModel(it, true) })
                // executePendingBindings runs first so the bound text is in tvMessage before
                // updateDatePosition places tvDate relative to it.
                executePendingBindings()
                ReportChatAdapter.updateDatePosition(tvMessage, tvDate,
                    float_(R.fraction.chat_message_to_user_percent_width))
            }
        }
    }

    private fun onAttachmentClick(attachmentId: Int) {
        // If no item is bound, the click is dropped.
        onAttachmentClick(attachmentId, (item as ChatMessageToUserViewModel?)?.model ?: return)
    }
}
