/*
 * A span that changes the font, text size and colour of the text it covers. The two constructors
 * resolve the resources once into fields, and the update methods apply them to each TextPaint that
 * the layout hands in. Font and size affect measuring as well as drawing; colour affects only
 * drawing. append is the shortcut that adds text and covers exactly that text with a span.
 */
package com.gallarix.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * Span that sets a font resource, a size (in sp, or in pixels as a text view gives its own) and a
 * colour resource.
 */
public class TypefaceSpanEx extends MetricAffectingSpan {
	private final Typeface typeface;
	private final float textSizePx;
	private final Integer color;

	/**
	 * Java picks the overload by argument type: an int size takes this sp constructor, a float
	 * size the pixel one.
	 */
	public TypefaceSpanEx(Context context, int fontResId, int sizeSp, int colorResId) {
		this.typeface = ResourcesCompat.getFont(context, fontResId);
		// Converted with the display's font scale, so the user's text size setting applies.
		this.textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, context.getResources().getDisplayMetrics());
		this.color = ContextCompat.getColor(context, colorResId);
	}

	/**
	 * FontUtils' callers (the ruble sign of an amount) pass their text view's size, in pixels, and
	 * a colour resource.
	 */
	public TypefaceSpanEx(Context context, int fontResId, float sizePx, int colorResId) {
		this.typeface = ResourcesCompat.getFont(context, fontResId);
		this.textSizePx = sizePx;
		this.color = ContextCompat.getColor(context, colorResId);
	}

	/**
	 * Appends the text to the builder with such a span over it.
	 */
	public static void append(Context context, SpannableStringBuilder builder, int fontResId, int sizeSp, int colorResId, CharSequence text) {
		int start = builder.length();
		builder.append(text);
		// The span runs from the builder's old length to its new one; e.g. appending "12" to "abc"
		// covers 3 to 5. EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the
		// span.
		builder.setSpan(new TypefaceSpanEx(context, fontResId, sizeSp, colorResId), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		apply(paint);
		// Colour only matters when drawing, so updateMeasureState leaves it out.
		if (color != null) paint.setColor(color);
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		apply(paint);
	}

	private void apply(TextPaint paint) {
		if (typeface != null) paint.setTypeface(typeface);
		// A missing font or a non-positive size leaves the text's own value in place.
		if (textSizePx > 0) paint.setTextSize(textSizePx);
	}
}
