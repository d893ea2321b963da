/*
 * Holds one promotion's texts, price list and rules, and turns the description and promo lines
 * into styled text for display. Presence flags decide which optional blocks exist. descrFormatted
 * and promoFormatted each look for a marker substring inside their base text and style only its
 * first match. The no-argument properties call them with fixed colours, and callers can pass their
 * own colour resource instead.
 */
package com.dordatec.gulfstream.models.promos

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import android.util.TypedValue
import androidx.annotation.ColorRes
import com.briletec.ui.controls.TypefaceSpanEx
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import java.io.Serializable

/**
 * As a data class, equality uses only the constructor parameters, so the flags declared in the
 * body are not compared, and copy recomputes them from the new values.
 */
data class PromoModel(
    var id: Int = 0,
    var title: String? = null,
    var descr: String? = null,
    val descrHighlight: String? = null,
    var promo: String? = null,
    val promoStrikeThrough: String? = null,
    val slogan: String? = null,
    var rules: List<PromoRule>? = null,
    val prices: List<PromoPrice>? = null,
    val action: PromoAction = PromoAction.SHARE_URL,
    val actionName: String? = null,
    var url: String? = null,
    var fullDescr: String? = null,
    var hint: String? = null,
    var smallIcon: Int = 0,
    var largeIcon: Int = 0
) : Serializable {

    /**
     * Computed once when the object is created, unlike the get() properties below, so assigning
     * fullDescr later leaves this flag unchanged.
     */
    val hasFullDescr = !fullDescr.isNullOrEmpty()
    val hasSlogan = !slogan.isNullOrEmpty()

    val hasDescrAlternative get() = hasFullDescr || hasSlogan

    val actionFormatted get() = actionName ?: string(R.string.share_link)

    /**
     * An empty fullDescr still wins over hint: with fullDescr = "" and hint = "x" this is "", and
     * hasFullDescrOrHint is false.
     */
    val fullDescrOrHint get() = fullDescr ?: hint
    val hasHint get() = !hint.isNullOrEmpty()
    val hasFullDescrOrHint get() = !fullDescrOrHint.isNullOrEmpty()

    val descrFormatted get() = descrFormatted(R.color.gray1)
    val promoFormatted get() = promoFormatted(R.color.gray7)

    @SuppressLint("RestrictedApi")
    fun descrFormatted(@ColorRes highlightColor: Int): SpannedString {
        val spannableString = SpannableStringBuilder().apply {
            append(descr)
            if (!descrHighlight.isNullOrEmpty()) {
                // Only the first occurrence is styled: descr "Save 20% now" with highlight "20%"
                // gets the span from 5 until 8, and if the highlight is absent the text stays
                // plain.
                indexOf(descrHighlight).takeIf { it >= 0 }
                    ?.let { startIndex ->
                        setSpan(
                            TypefaceSpanEx(Utils.context, R.font.roboto_medium, 14f, TypedValue.COMPLEX_UNIT_SP, colorId = highlightColor),
                            startIndex,
                            startIndex + descrHighlight.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
            }
        }
        // Copying into an immutable SpannedString fixes the spans, so callers cannot change the
        // returned text through this reference.
        return SpannedString(spannableString)
    }

    @SuppressLint("RestrictedApi")
    fun promoFormatted(@ColorRes strikeThroughColor: Int): SpannedString {
        val spannableString = SpannableStringBuilder().apply {
            append(promo)
            if (!promoStrikeThrough.isNullOrEmpty()) {
                indexOf(promoStrikeThrough).takeIf { it >= 0 }
                    ?.let { startIndex ->
                        setSpan(
                            TypefaceSpanEx(Utils.context, R.font.roboto_regular, 18f, TypedValue.COMPLEX_UNIT_SP, colorId = strikeThroughColor),
                            startIndex,
                            startIndex + promoStrikeThrough.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // Second span over the same range as the typeface span, so the marked part
                        // is both restyled and struck through while the rest of promo keeps its
                        // plain look.
                        setSpan(
                            StrikethroughSpan(),
                            startIndex,
                            startIndex + promoStrikeThrough.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
            }
        }
        return SpannedString(spannableString)
    }
}
