/*
 * A TypefaceSpan that ignores its family name and sets its own typeface, pixel text size and
 * colour on the paint, both when measuring and when drawing. The secondary constructors turn font
 * ids, dp or sp sizes and colour resources into those three values. The companion builds the click
 * spans used next to it.
 */
package com.briletec.ui.controls

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.TypefaceSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.fontOrNull
import com.briletec.ui.utils.spToPx

class TypefaceSpanEx private constructor(val typefaceEx: Typeface?, val size: Float, val color: Int) : TypefaceSpan("") {

	// dimen: 0 - dp, 2 - sp, any other value - the size is used as is
	constructor(context: Context, fontId: Int, size: Float = 16f, dimen: Int = 2, color: Int = 0, colorId: Int = -1)
		: this(fontOrNull(fontId),
		when (dimen) {
			0 -> dpToPx(size).toFloat()
			// The size is cut to an Int before scaling, so 14.5 sp is treated as 14 sp.
			2 -> spToPx(size.toInt()).toFloat()
			else -> size
		},
		if (colorId != -1) ContextCompat.getColor(context, colorId) else color)

	constructor(span: TypefaceSpanEx) : this(span.typefaceEx, span.size, span.color)

	/**
	 * A font in the given style (Typeface.ITALIC, ...) with its size in dp and its color resource.
	 */
	constructor(context: Context, tf: Int, sizeDp: Float, tfStyle: Int, colorRes: Int)
		: this(Typeface.create(fontOrNull(tf), tfStyle), dpToPx(sizeDp).toFloat(), ContextCompat.getColor(context, colorRes))

	/**
	 * Callers need a fresh instance for each range, because setting one span object again on a
	 * Spannable moves it instead of adding a second range.
	 */
	fun copy(): TypefaceSpanEx = TypefaceSpanEx(this)

	override fun updateDrawState(ds: TextPaint) {
		applyStyle(ds, typefaceEx, size, color)
	}

	/**
	 * Measuring gets the same style as drawing, so layout widths match the glyphs that are drawn.
	 */
	override fun updateMeasureState(paint: TextPaint) {
		applyStyle(paint, typefaceEx, size, color)
	}

	companion object {

		fun clickSpan(styled: Boolean, block: () -> Unit): ClickableSpan = object : ClickableSpan() {
			override fun onClick(widget: View) {
				block.invoke()
			}

			override fun updateDrawState(ds: TextPaint) {
				// If styled is false, the paint is left untouched and the link gets no default
				// link colour or underline.
				if (styled) super.updateDrawState(ds)
			}

		}

		private fun applyStyle(paint: Paint, tf: Typeface?, size: Float, color: Int) {
			paint.typeface = tf
			paint.textSize = size
			paint.color = color
		}
	}
}
