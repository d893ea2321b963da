/*
 * Drives a report chat built from a mixed list of chat view models. Each item is mapped to a type
 * code, and each code to a holder; the click callbacks go only to the holders that use them.
 * sameItems matches message rows by model id. indexOf and removeById find and delete the user's
 * own messages. updateDatePosition adds bottom padding to a message whose time can't share its
 * last line.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.text.Layout
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.briletec.ui.utils.dimen
import com.briletec.ui.utils.spToPx
import com.briletec.ui.utils.staticLayout
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.holders.ChatDateHolder
import com.dordatec.gulfstream.adapters.holders.ChatLinkHolder
import com.dordatec.gulfstream.adapters.holders.ChatMessageFromUserHolder
import com.dordatec.gulfstream.adapters.holders.ChatMessageToUserHolder
import com.dordatec.gulfstream.adapters.holders.ChatSystemMessageHolder
import com.dordatec.gulfstream.adapters.holders.ChatThemeHolder
import com.dordatec.gulfstream.models.reports.Reply
import com.dordatec.gulfstream.models.reports.ReportLinks
import com.dordatec.gulfstream.models.reports.TicketTheme
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.ChatDateViewModel
import com.dordatec.gulfstream.viewmodels.ChatLinkViewModel
import com.dordatec.gulfstream.viewmodels.ChatMessageFromUserViewModel
import com.dordatec.gulfstream.viewmodels.ChatMessageToUserViewModel
import com.dordatec.gulfstream.viewmodels.ChatSystemMessageViewModel
import com.dordatec.gulfstream.viewmodels.ChatThemeViewModel

class ReportChatAdapter(context: Context,
                        private val onReplyClick: (reply: Reply, active: Boolean) -> Unit,
                        private val onAttachmentClick: (position: Int, reply: Reply) -> Unit,
                        private val onThemeClick: (theme: TicketTheme) -> Unit,
                        private val onLinkClick: (link: ReportLinks) -> Unit) : RecyclerArrayAdapter<Any>(context, ArrayList()) {

    companion object {
        private const val TYPE_MESSAGE_TO_USER = 1
        private const val TYPE_MESSAGE_FROM_USER = 2
        private const val TYPE_LINK = 3
        private const val TYPE_DATE = 4
        private const val TYPE_THEME = 5
        private const val TYPE_SYSTEM_MESSAGE = 6

        /**
         * Usable text width is the screen width times percent, minus one margin and two paddings.
         * For example, 1080 px × 0.8 = 864, minus a 16 px margin and 2 × 12 px padding, leaves 824
         * px. The text is laid out at that width, and the width of its last line is compared with
         * the width of a time written as "00:00".
         */
        fun updateDatePosition(tvMessage: TextView, tvDate: TextView, percent: Float) {
            val maxTextWidth = Utils.context.resources.displayMetrics.widthPixels * percent - dimen(R.dimen.message_margin) - dimen(R.dimen.message_padding) * 2
            val staticLayout = tvMessage.text.staticLayout(tvMessage.paint, maxTextWidth.toInt(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true)
            // A layout with no lines has no last line, so zero is used instead of asking for line
            // -1.
            val lastLineWidth = if (staticLayout.lineCount == 0) 0F else staticLayout.getLineWidth(staticLayout.lineCount - 1)

            val datePadding = tvDate.paint.measureText("00:00")

            // move the date below the text when it doesn't fit next to the last line
            tvMessage.setPadding(0, 0, 0, if (lastLineWidth + datePadding > maxTextWidth) spToPx(12).toInt() else 0)
        }
    }

    /**
     * Items of any other class get -1, which onCreateViewHolder turns into a link holder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is ChatMessageToUserViewModel -> TYPE_MESSAGE_TO_USER
            item is ChatMessageFromUserViewModel -> TYPE_MESSAGE_FROM_USER
            item is ChatDateViewModel -> TYPE_DATE
            item is ChatLinkViewModel -> TYPE_LINK
            item is ChatThemeViewModel -> TYPE_THEME
            item is ChatSystemMessageViewModel -> TYPE_SYSTEM_MESSAGE
            else -> -1
        }
    }

    /**
     * Message holders get both the reply and attachment callbacks, link and theme holders get
     * their own click callback, and date and system holders get none.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> {
        return when (viewType) {
            TYPE_MESSAGE_TO_USER -> ChatMessageToUserHolder(parent, onReplyClick, onAttachmentClick)
            TYPE_MESSAGE_FROM_USER -> ChatMessageFromUserHolder(parent, onReplyClick, onAttachmentClick)
            TYPE_DATE -> ChatDateHolder(parent)
            TYPE_LINK -> ChatLinkHolder(parent, onLinkClick)
            TYPE_THEME -> ChatThemeHolder(parent, onThemeClick)
            TYPE_SYSTEM_MESSAGE -> ChatSystemMessageHolder(parent)
            else -> ChatLinkHolder(parent, onLinkClick)
        }
    }

    /**
     * Only two message rows of the same class with equal model ids count as the same, giving a
     * one-element Payload.ALL list. Every other pair, including dates, links, themes and mixed
     * classes, yields null.
     */
    override fun sameItems(oldItem: Any, newItem: Any): List<Any>? {
        return when {
            oldItem is ChatMessageToUserViewModel && newItem is ChatMessageToUserViewModel -> oldItem.model.id == newItem.model.id
            oldItem is ChatMessageFromUserViewModel && newItem is ChatMessageFromUserViewModel -> oldItem.model.id == newItem.model.id
            else -> false
        }.takeIf { it }?.let { listOf(UiConstants.Payload.ALL) }
    }

    /**
     * Scans only ChatMessageFromUserViewModel rows, so a message to the user with the same id is
     * never found. It returns the first match, or -1.
     */
    fun indexOf(id: Int): Int {
        items.forEachIndexed { i, message ->
            if (message is ChatMessageFromUserViewModel && message.model.id == id)
                return i
        }
        return -1
    }

    /**
     * Returns true after removing the user's message with this id, or false if indexOf finds none.
     */
    fun removeById(id: Int): Boolean {
        indexOf(id).let { index ->
            if (index != -1) {
                val afterItem = items.getOrNull(index + 1)
                val beforeItem = items.getOrNull(index - 1)
                // When the message is the first row and a date row follows it, that date is
                // removed too; for example [msg, date, x] becomes [x].
                if (afterItem is ChatDateViewModel && beforeItem == null)
                    // The later row is removed first so that index still points at the message
                    // when it is removed.
                    removeItem(index + 1)
                removeItem(index)
                return true
            }
        }
        return false
    }
}
