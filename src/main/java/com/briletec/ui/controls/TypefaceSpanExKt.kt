/*
 * Builds styled and clickable CharSequences. The appends and getString wrap the whole text in one
 * TypefaceSpanEx. clickableText finds each {...} marker, gives it the callback at the same index
 * plus optional style spans, and then strips the braces.
 */
package com.briletec.ui.controls

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log

import java.util.regex.Pattern

fun SpannableStringBuilder.append(context: Context, fontId: Int, size: Float = 16f,
								  dimen: Int = 2, color: Int = 0, colorId: Int = -1,
								  text: String) {
	val s = SpannableString(text)
	s.setSpan(TypefaceSpanEx(context, fontId, size, dimen, color, colorId), 0, s.length,
		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

	append(s)
}

// The same styled append under the parameter names that the payment models use: a size in sp
// and a colour resource.
fun SpannableStringBuilder.append(context: Context, fontId: Int, textSize: Float, colorResId: Int, text: String) =
	append(context, fontId, textSize, colorId = colorResId, text = text)

fun Context.clickableText(textId: Int = 0, text: CharSequence? = null, style: TypefaceSpanEx? = null, callback: () -> Unit): CharSequence {
	// The lambda copies the style on each call, so every link gets its own span object.
	return clickableText(textId, text, if (style != null) {
		{ listOf(style.copy()) }
	} else null, listOf(callback))
}

fun Context.clickableText(textId: Int = 0, text: CharSequence? = null, styles: (() -> List<Any?>?)?, callbacks: List<() -> Unit>): CharSequence {
	// A positive textId takes priority over text. If both give nothing, the result is an empty
	// string.
	val temp: CharSequence = (if (textId > 0) resources.getText(textId) else text) ?: return ""

	val styledText = SpannableString(temp)
	// The match is non-greedy, so "{a} or {b}" yields two links rather than one. "{}" never
	// matches because at least one character is required.
	val urlPattern = Pattern.compile("\\{.+?\\}")
	val urlMatcher = urlPattern.matcher(styledText)
	var i = 0
	while (urlMatcher.find()) {
		// Markers beyond the last callback stay unlinked, but their braces are still removed
		// below.
		if (i >= callbacks.size) {
			Log.w(TypefaceSpanEx::class.simpleName, "Callbacks count less then links count")
			break
		}

		// The link keeps the default link look only when no styles are supplied.
		styledText.setSpan(TypefaceSpanEx.clickSpan(styles == null, callbacks[i]), urlMatcher.start(),
			urlMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

		// The styles are invoked once per link, so each range can receive new span instances.
		styles?.invoke()?.forEach {
			styledText.setSpan(it, urlMatcher.start(), urlMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		}

		i++
	}

	if (i < callbacks.size) {
		Log.w(TypefaceSpanEx::class.simpleName, "Links count less then callbacks count")
	}

	// removes the braces that marked the links
	var result: CharSequence = styledText
	// The replacement repeats until no brace remains, unmatched ones included. Spans already set
	// shrink along with the removed characters.
	while (result.contains("{") || result.contains("}")) {
		result = TextUtils.replace(result, arrayOf("{", "}"), arrayOf("", ""))
	}

	return result
}

fun Context.getString(textResId: Int, fontId: Int, size: Float = 16f, dimen: Int = 2, color: Int = 0, colorId: Int = -1): CharSequence {
	val s = SpannableString(getString(textResId))
	s.setSpan(TypefaceSpanEx(this, fontId, size, dimen, color, colorId),
		0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
	return s
}
