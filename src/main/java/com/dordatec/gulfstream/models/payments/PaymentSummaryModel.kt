/*
 * Holds the account summary for the payment screen and turns it into display text and icons: the
 * balance, the sum to pay, the monthly fee, the stopped-service notice, the auto-payment state and
 * the card ending. Every getter reads the nullable var fields when it is called and builds a new
 * SpannableStringBuilder or string, so any change to a field shows on the next call. Styled pieces
 * go through the append extension with font, size and colour resources, and the text comes from
 * string resources. The stopped-service text and the warning flag also check ObjectManager's
 * current panel and instance state.
 */
package com.dordatec.gulfstream.models.payments

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.briletec.ui.controls.append
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.suspensions.ContractStatus
import com.dordatec.gulfstream.utils.DateUtils
import com.dordatec.gulfstream.utils.NumberUtils

import kotlin.math.abs

data class PaymentSummaryModel(
    /** Информация о состоянии финансового счёта. **/
    var financeSummary: FinanceSummary? = null,

    /** Данные по автоплатежу, который работает или нет. **/
    var autoPayment: AutoPayment? = null,

    var isClickable: Boolean = true,

    /** Надо показывать информацию о состоянии суспеншена. **/
    var contractStatus: ContractStatus? = null,

    /** Список последних операций. **/
    var lastOperationsItems: List<OperationHistoryModel>? = null,

    /** Показываем если есть информация об отложенной услуге. **/
    var resumingServiceInfo: ResumingServiceInfo? = null,

    /** Список платежей. **/
    var payDetailsItems: List<PayDetails>? = null
) {
    /**
     * A null notify counts as no debt, because callers compare the result with true.
     */
    private fun isDebt() = financeSummary?.notify

    /**
     * True only when the payment list has at least one item; null and empty both give false.
     */
    fun getValueToPaymentIsActive() = !payDetailsItems.isNullOrEmpty()

    /**
     * Missing or non-positive funds never show a minus sign: funds of -150 or 0 print "0", and a
     * null result from formatRubles also falls back to "0". With no fundsAmount at all, only the
     * currency suffix is added.
     */
    fun getFormattedBalance() = SpannableStringBuilder().apply {
        financeSummary?.fundsAmount?.let { funds ->
            append(
                if (funds > 0) NumberUtils.formatRubles(Utils.context, funds, false, false) ?: "0"
                else "0"
            )
        }
        // The currency suffix is always added, in a dimmer colour than the number.
        append(
            context = Utils.context,
            fontId = R.font.roboto_regular,
            textSize = 34f,
            colorResId = R.color.white_70,
            text = " ${string(R.string.rubles_symbol)}"
        )
    }

    /**
     * abs drops the sign, so only the colour marks a debt: an amountToPay of -500 with notify true
     * prints 500 in red.
     */
    fun getFormattedPaySum() = SpannableStringBuilder().apply {
        financeSummary?.amountToPay?.let { sum ->
            append(
                context = Utils.context,
                fontId = R.font.roboto_regular,
                textSize = 36f,
                colorResId = if (isDebt() == true) R.color.red else R.color.white,
                text = NumberUtils.formatRubles(Utils.context, abs(sum), false, false)
            )
        }

        // The suffix follows the same debt colour choice as the amount, in its 70 variant, and is
        // added even when amountToPay is null.
        append(
            context = Utils.context,
            fontId = R.font.roboto_regular,
            textSize = 34f,
            colorResId = if (isDebt() == true) R.color.red_70 else R.color.white_70,
            text = " ${string(R.string.rubles_symbol)}"
        )
    }

    fun getFormattedMonthlyPay() = SpannableStringBuilder().apply {
        append(string(R.string.monthly_fee_short))
        append("\n")
        // A missing summary or a missing monthly fee adds an empty string, so the label line is
        // followed only by the per-month text.
        append(
            financeSummary?.let {
                it.monthlyFeeAmount?.let { monthlyFee ->
                    NumberUtils.formatRubles(Utils.context, monthlyFee.toFloat(), false, false)
                }
            } ?: ""
        )

        // A single span from index 0 to the end turns the whole per-month text gray.
        val span = SpannableString(string(R.string.rubles_a_month))
        span.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(Utils.context, R.color.gray7)),
            0,
            span.length,
            0
        )
        append(span)
    }

    /**
     * Picks one message in priority order: an active suspension with its date period, then pending
     * resumption info, then a generic stopped text.
     */
    fun getFormattedServiceIsStopped() = SpannableStringBuilder().apply {
        // Read at the start, but only the last branch uses it.
        val panel = ObjectManager.getActualPanel()
        if (contractStatus?.suspension != null) {
            append(
                context = Utils.context,
                fontId = R.font.roboto_medium,
                textSize = 16f,
                colorResId = R.color.white,
                text = string(R.string.service_is_stopped)
            )
            append("\n")
            append(
                context = Utils.context,
                fontId = R.font.roboto_regular,
                textSize = 12f,
                colorResId = R.color.white,
                text = formattedDatePeriod(
                    contractStatus?.suspension?.period?.from,
                    contractStatus?.suspension?.period?.to,
                    string(R.string.day_month_year_format)
                )
            )
        } else if (resumingServiceInfo != null) {
            append(
                context = Utils.context,
                fontId = R.font.roboto_regular,
                textSize = 16f,
                colorResId = R.color.white,
                text = "${resumingServiceInfo?.message}\n"
            )
            append(
                context = Utils.context,
                fontId = R.font.roboto_regular,
                textSize = 12f,
                colorResId = R.color.white,
                text = "${resumingServiceInfo?.resumingDateAsString}"
            )
        } else {
            // The video-contract wording is chosen only when the panel supports IP cameras and
            // does not support video alarm confirmation. A panel that supports both gets the plain
            // stopped text.
            val text = if (panel.support(OperationType.GET_IP_CAMERAS) &&
                panel.notSupport(OperationType.CONFIRM_VIDEO_ALARM))
                string(R.string.service_is_stopped_video_contract)
            else string(R.string.service_is_stopped)

            append(
                context = Utils.context,
                fontId = R.font.roboto_regular,
                textSize = 16f,
                colorResId = R.color.white,
                text = text
            )
        }
    }

    /**
     * True when the contract has a suspension, has resumption info, or the ObjectManager instance
     * reports isStopped.
     */
    fun getPaymentWarningVisibility(): Boolean {
        ObjectManager.getActualPanel().support(OperationType.GET_IP_CAMERAS)
        val contractSuspended = contractStatus?.suspension != null || resumingServiceInfo != null
        return contractSuspended || ObjectManager.getInstance().isStopped()
    }

    /**
     * A null autoPayment gives the plain icon, and any non-null value gives the done icon;
     * getFormattedAutoPay picks its label the same way.
     */
    fun getSrcAutoPay(): Drawable {
        return drawable(if (autoPayment == null) R.drawable.ic_icn_autopayment
        else R.drawable.ic_icn_autopayment_done)
    }

    fun getFormattedAutoPay() =
        string(if (autoPayment == null) R.string.activate_auto_payment
        else R.string.auto_payment_activated)

    /**
     * Keeps the last four characters of the card number after an ellipsis: "1234567812345678"
     * becomes "...5678". A pan of four or fewer characters, or a missing pan or autoPayment, gives
     * an empty string.
     */
    fun getFormattedEndCard() = autoPayment?.pan?.let { pan ->
        when {
            pan.length > 4 -> "..." + pan.substring(pan.length - 4)
            else -> ""
        }
    } ?: ""

    companion object {
        /**
         * Joins the from resource, the converted start date, the lowercased to resource and the
         * converted end date with spaces. The from word is lowercased only when firstSymbolIsLower
         * is set.
         */
        fun formattedDatePeriod(from: String?, to: String?, format: String?, firstSymbolIsLower: Boolean = false) = when {
            // from is checked with isNullOrBlank but to and format with isNullOrEmpty, so a blank
            // from gives "" while a blank to still goes on to date conversion.
            from.isNullOrBlank() || to.isNullOrEmpty() || format.isNullOrEmpty() -> ""
            else -> "${if (firstSymbolIsLower) string(R.string.from).lowercase() else string(R.string.from)} ${DateUtils.convertDateFormatTo(from, format)} ${string(R.string.to).lowercase()} ${DateUtils.convertDateFormatTo(to, format)}"
        }
    }
}
