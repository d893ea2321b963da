/*
 * Adapter for the attachments of one message; each MessageAttachmentHolder gets the click
 * callback, and updates are diffed by attachment id, then by equality.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.briletec.ui.adapters.BaseListAdapter
import com.dordatec.gulfstream.adapters.holders.MessageAttachmentHolder
import com.dordatec.gulfstream.viewmodels.ChatAttachmentViewModel

/**
 * Attachments of one chat message; a tap on a row reports the attachment id.
 */
class MessageAttachmentAdapter(private val onAttachmentClick: (attachmentId: Int) -> Unit) :
    BaseListAdapter<ChatAttachmentViewModel>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageAttachmentHolder =
        MessageAttachmentHolder(parent, onAttachmentClick)

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ChatAttachmentViewModel>() {
            override fun areItemsTheSame(oldItem: ChatAttachmentViewModel, newItem: ChatAttachmentViewModel): Boolean =
                oldItem.model.id == newItem.model.id

            override fun areContentsTheSame(oldItem: ChatAttachmentViewModel, newItem: ChatAttachmentViewModel): Boolean =
                oldItem == newItem
        }
    }
}
