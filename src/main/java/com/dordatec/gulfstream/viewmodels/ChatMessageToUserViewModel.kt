/*
 * Adapts a Reply for the chat bubble addressed to the user: linked text, visibility of the text
 * and attachment rows, a time string, and a background chosen by isLink.
 */
package com.dordatec.gulfstream.viewmodels

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.util.Linkify
import android.view.View
import com.briletec.ui.utils.drawable
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.reports.Reply
import com.dordatec.gulfstream.utils.DateUtils

/**
 * A reply sent to the user, as item_chat_message_to_user binds it.
 */
class ChatMessageToUserViewModel(val model: Reply) {

    /**
     * Set when a link row follows this message; the bubble then joins it.
     */
    var isLink = false

    /**
     * A new SpannableString is built on every read. Null text becomes empty, and Linkify turns web
     * links, email addresses and phone numbers into clickable spans.
     */
    val message: Spanned
        get() = SpannableString(model.text.orEmpty()).also {
            Linkify.addLinks(it, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
        }

    val tvVisibility: Int
        get() = if (model.text.isNullOrEmpty()) View.GONE else View.VISIBLE

    val rvAttachmentsVisibility: Int
        get() = if (model.attachments.isNullOrEmpty()) View.GONE else View.VISIBLE

    /**
     * Reply dates are Unix seconds.
     */
    val formattedDate: String
        get() = DateUtils.toTimeFormat(model.date)

    /**
     * Read this after isLink is set, or the bubble keeps the standalone shape.
     */
    val contentBackground: Drawable
        get() = drawable(if (isLink) R.drawable.back_chat_message_to_user_link else R.drawable.back_chat_message_to_user)
}
