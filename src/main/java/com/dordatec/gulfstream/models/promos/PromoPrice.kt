/*
 * Holds one price option of a promotion and builds its display text: the promotional price in one
 * style and the optional old price struck through. Both builders write the whole number, a space,
 * the rubles_symbol string and, when a subscription period is set, a "/period" suffix. Only the
 * symbol and the suffix get a span.
 */
package com.dordatec.gulfstream.models.promos

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import android.util.TypedValue
import com.briletec.ui.controls.TypefaceSpanEx
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import java.io.Serializable

data class PromoPrice(
    val title: String? = null,
    val descr: String? = null,
    val promoPrice: Float = 0f,
    val price: Float? = null,
    val subscriptionPeriod: String? = null
) : Serializable {

    val hasDescr get() = !descr.isNullOrEmpty()
    /**
     * When false, getPriceFormatted returns empty text, so this tells whether an old price can be
     * shown.
     */
    val hasPrice get() = price != null

    @SuppressLint("RestrictedApi")
    fun getPromoPriceFormatted(): SpannedString {
        val spannableString = SpannableStringBuilder().apply {
            // toInt drops the fraction toward zero, so 199.99 shows as "199", and the number
            // itself gets no span.
            append(promoPrice.toInt().toString())
            append(" ")

            append(SpannableString(string(R.string.rubles_symbol)).apply {
                setSpan(
                    TypefaceSpanEx(Utils.context, R.font.roboto_light, 16f, TypedValue.COMPLEX_UNIT_SP, colorId = R.color.red),
                    0,
                    this.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })

            // With subscriptionPeriod "month" the result reads "199 ", the symbol, then "/month",
            // with the suffix in the same 16sp red style as the symbol.
            if (!subscriptionPeriod.isNullOrEmpty()) {
                append(SpannableString("/$subscriptionPeriod").apply {
                    setSpan(
                        TypefaceSpanEx(Utils.context, R.font.roboto_light, 16f, TypedValue.COMPLEX_UNIT_SP, colorId = R.color.red),
                        0,
                        this.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                })
            }
        }
        return SpannedString(spannableString)
    }

    @SuppressLint("RestrictedApi")
    fun getPriceFormatted(): SpannedString {
        val spannableString = SpannableStringBuilder().apply {
            // A null price skips everything and yields an empty SpannedString.
            price?.let {
                append(it.toInt().toString())
                append(" ")

                // Same layout as the promotional price, but the symbol and suffix use 12sp and the
                // gray7 colour.
                append(SpannableString(string(R.string.rubles_symbol)).apply {
                    setSpan(
                        TypefaceSpanEx(Utils.context, R.font.roboto_light, 12f, TypedValue.COMPLEX_UNIT_SP, colorId = R.color.gray7),
                        0,
                        this.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                })

                if (!subscriptionPeriod.isNullOrEmpty()) {
                    append(SpannableString("/$subscriptionPeriod").apply {
                        setSpan(
                            TypefaceSpanEx(Utils.context, R.font.roboto_light, 12f, TypedValue.COMPLEX_UNIT_SP, colorId = R.color.gray7),
                            0,
                            this.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    })
                }

                // strike through the whole old price, including currency and period
                setSpan(StrikethroughSpan(), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // Returned as an immutable copy, which fixes all spans, including the strikethrough
        // applied just above.
        return SpannedString(spannableString)
    }
}
