/*
 * Turns an Attachment into display values for a chat message and chooses text colours by
 * direction. Gray resources are used when isToUserMessage is true and white ones otherwise.
 */
package com.dordatec.gulfstream.viewmodels

import android.graphics.drawable.Drawable
import com.briletec.ui.utils.color
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.reports.Attachment

data class ChatAttachmentViewModel(val model: Attachment, val isToUserMessage: Boolean) {

    /**
     * The icon is resolved through the shared Utils.context instead of a context passed in.
     */
    val extensionSrc: Drawable
        get() = model.getIconByType(Utils.context)

    val fileName: String
        get() = model.fileName

    val fileNameTextColor: Int
        get() = color(if (isToUserMessage) R.color.gray1 else R.color.white)

    val fileInfoTextColor: Int
        get() = color(if (isToUserMessage) R.color.gray7 else R.color.white_70)

    /**
     * Built from size formatted with kb_template, a space, then fileExtension. model.fileName is
     * not part of it.
     */
    val fileNameAndSize: String
        get() = "${string(R.string.kb_template, model.size)} ${model.fileExtension}"

}
