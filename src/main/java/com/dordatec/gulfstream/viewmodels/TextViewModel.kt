/*
 * Supplies display text either as a plain string or from a string resource whose braced fragments
 * get an italic grey style.
 */
package com.dordatec.gulfstream.viewmodels

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import com.briletec.ui.controls.TypefaceSpanEx
import com.briletec.ui.utils.text
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import java.util.regex.Matcher
import java.util.regex.Pattern

data class TextViewModel(var text: String? = null, var textResId: Int? = null) {

    fun getFormattedText(): CharSequence? {
        // A set text wins over textResId; with neither set, the result is null.
        return if (text != null) text else if (textResId != null) formattedText(textResId!!) else null
    }

    // Styles every {...} fragment of the resource text, then strips the braces
    private fun formattedText(resourceId: Int): CharSequence {
        val spannable = SpannableStringBuilder(text(resourceId))
        var text: CharSequence = spannable
        // The lazy match ends each fragment at its first closing brace, so "{a} b {c}" yields two
        // styled spans, not one.
        val m: Matcher = Pattern.compile("\\{.+?\\}").matcher(text)
        while (m.find()) {
            spannable.setSpan(
                TypefaceSpanEx(
                    context = Utils.context,
                    tf = R.font.roboto_regular,
                    sizeDp = 20f,
                    tfStyle = Typeface.ITALIC,
                    colorRes = R.color.gray1
                ),
                m.start(),
                m.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Repeats until no brace remains; braces are removed only after styling, so the match
        // offsets above were taken on the braced text.
        while (text.contains("{") || text.contains("}")) {
            text = TextUtils.replace(text, arrayOf("{", "}"), arrayOf("", ""))
        }
        return text
    }
}
