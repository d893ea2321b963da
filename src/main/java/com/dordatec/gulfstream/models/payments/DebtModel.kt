/*
 * Wraps a debt record for display. View visibilities, colors and styled text are recomputed on
 * every read from the record's fields, the shared ObjectManager instance and the app context. A
 * STOPPED debt type switches both the debt and wallet colors to red.
 */
package com.dordatec.gulfstream.models.payments

import android.text.SpannableStringBuilder
import android.view.View
import com.briletec.ui.controls.append
import com.briletec.ui.utils.color
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.utils.NumberUtils
import java.io.Serializable

data class DebtModel(var id: Int = 0,
                     var type: DebtType? = null,
                     var agreementId: Int = 0,
                     var message: String? = null,
                     var amount: Float = 0F,
                     var willBeSuspendedIn: String? = null,
                     var suspendedAtAsString: String? = null,
                     var dateAsString: String? = null,
                     var additionalMessage: String? = null,
                     var amountDescription: String? = null) : Serializable {

    val alertNotifyVisibility
        get() = if (suspendedAtAsString.isNullOrEmpty()) View.GONE else View.VISIBLE

    val descrVisibility
        get() = if (additionalMessage.isNullOrEmpty()) View.GONE else View.VISIBLE

    val debtColor: Int
        get() = color(if (highlightingInRed) R.color.red else R.color.white)

    val walletColor: Int
        get() = color(if (highlightingInRed) R.color.red else R.color.gray9)

    /**
     * This and multiPanelName read the current ObjectManager instance, so they follow whatever
     * object it holds rather than this debt's own fields.
     */
    val objectName
        get() = ObjectManager.getInstance().name ?: ""

    val multiPanelName
        get() = string(R.string.contract_of, ObjectManager.getInstance().number)

    /**
     * Without a suspension date, this shows the message plus, when set, the pending-suspension
     * text in medium font at size 22 and red, with a leading space and a trailing dot. With a
     * date, only the prefixed date line is shown and the message is dropped.
     */
    val formattedMessage: SpannableStringBuilder
        get() {
            val builder = SpannableStringBuilder()
            if (suspendedAtAsString.isNullOrEmpty()) {
                builder.append(message ?: "")
                if (!willBeSuspendedIn.isNullOrEmpty())
                    builder.append(Utils.context, R.font.roboto_medium, 22F,
                            0, 0, R.color.red_2, " $willBeSuspendedIn.")
            } else {
                builder.append("с $suspendedAtAsString.")
            }
            return builder
        }

    val formattedAmount: SpannableStringBuilder
        get() = SpannableStringBuilder().append(NumberUtils.formatRubles(Utils.context, amount, false, true))

    private val highlightingInRed: Boolean
        get() = type == DebtType.STOPPED
}
