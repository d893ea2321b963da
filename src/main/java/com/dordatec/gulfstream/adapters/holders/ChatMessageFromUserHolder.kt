/*
 * Binds a ChatMessageFromUserViewModel row: its text, a status icon and an inner attachment list.
 * Taps on the bubble and on attachments become callbacks that carry the bound Reply. The listeners
 * and the attachment adapter are made once in init and look up the current item whenever they
 * fire. A full bind or an ALL payload runs updateAll, while a STATE payload refreshes only the
 * status icon; both can run in one pass.
 */
package com.dordatec.gulfstream.adapters.holders

import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.float_
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.MessageAttachmentAdapter
import com.dordatec.gulfstream.adapters.ReportChatAdapter
import com.dordatec.gulfstream.databinding.ItemChatMessageFromUserBinding
import com.dordatec.gulfstream.models.reports.Reply
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.ChatAttachmentViewModel
import com.dordatec.gulfstream.viewmodels.ChatMessageFromUserViewModel

class ChatMessageFromUserHolder(
    parent: ViewGroup,
    val onReplyClick: (Reply, Boolean) -> Unit,
    val onAttachmentClick: (Int, Reply) -> Unit,
) :
    BindingHolder<ItemChatMessageFromUserBinding>(parent, R.layout.item_chat_message_from_user) {

    var adapter: MessageAttachmentAdapter

    init {
        // The attachment adapter reports only an id, and the private onAttachmentClick pairs it
        // with the current Reply.
        adapter = MessageAttachmentAdapter { onAttachmentClick(it) }
        binding.rvAttachments.adapter = adapter

        binding.clContent.apply {
            setOnClickListener { (item as ChatMessageFromUserViewModel?)?.model?.let { onReplyClick(it, false) } }
            // A long press passes true and consumes the event when a Reply is bound. With no item
            // it returns false, so the event is not consumed.
            setOnLongClickListener { (item as ChatMessageFromUserViewModel?)?.model?.let {
                onReplyClick(it, true); return@setOnLongClickListener true }; false }
        }

        binding.tvMessage.movementMethod = LinkMovementMethod()
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item as ChatMessageFromUserViewModel)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) updateAll(item as ChatMessageFromUserViewModel)
        if (payloads.contains(UiConstants.Payload.STATE)) updateStatusIcon(item as ChatMessageFromUserViewModel)
    }

    private fun updateAll(item: ChatMessageFromUserViewModel?) {
        binding.apply {
            if (item != null) {
                viewModel = item
                updateStatusIcon(item)
                // A null attachments list is submitted as null rather than as an empty list.
                adapter.submitList(item.model.attachments?.map { ChatAttachmentViewModel(it, false) })
                // Bindings are applied before updateDatePosition, so tvMessage already holds the
                // bound text when tvDate is placed against it.
                executePendingBindings()
                ReportChatAdapter.updateDatePosition(tvMessage, tvDate,
                    1f - float_(R.fraction.chat_message_from_user_percent_width))
            }
        }
    }

    private fun updateStatusIcon(item: ChatMessageFromUserViewModel?) {
        binding.ivStatus.setImageDrawable(item?.model?.getStatusIcon(context))
    }

    private fun onAttachmentClick(attachmentId: Int) {
        onAttachmentClick(attachmentId, (item as ChatMessageFromUserViewModel?)?.model ?: return)
    }
}
