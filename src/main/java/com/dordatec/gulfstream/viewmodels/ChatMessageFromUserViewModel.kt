package com.dordatec.gulfstream.viewmodels

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannedString
import android.text.util.Linkify
import android.view.View
import com.briletec.utils.Utils
import com.dordatec.gulfstream.models.reports.Reply
import com.dordatec.gulfstream.utils.DateUtils

/**
 * A reply the user sent, as item_chat_message_from_user binds it.
 */
class ChatMessageFromUserViewModel(val model: Reply) {

    /**
     * Web addresses, e-mails and phone numbers become links; the holder makes them tappable.
     */
    val message: SpannedString
        get() = SpannedString(SpannableString(model.text.orEmpty()).also {
            Linkify.addLinks(it, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
        })

    val tvVisibility: Int
        get() = if (model.text.isNullOrEmpty()) View.GONE else View.VISIBLE

    val srcStatus: Drawable?
        get() = model.getStatusIcon(Utils.context)

    val rvAttachmentsVisibility: Int
        get() = if (model.attachments.isNullOrEmpty()) View.GONE else View.VISIBLE

    /**
     * Reply dates are Unix seconds.
     */
    val formattedDate: String
        get() = DateUtils.toTimeFormat(model.date)
}
