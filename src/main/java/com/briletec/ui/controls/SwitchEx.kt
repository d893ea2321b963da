/*
 * A SwitchCompat that, when it is built, reads a fontFamily from the TextAppearance attributes of
 * its style and applies it as the typeface through the write-only font property.
 */
package com.briletec.ui.controls

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.TintTypedArray
import androidx.core.content.res.ResourcesCompat

import com.briletec.ui.R

class SwitchEx @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.switchStyle) :
	SwitchCompat(context, attrs, defStyleAttr) {

	/**
	 * The getter always returns -1, so the font cannot be read back. In init it only serves as the
	 * fallback id.
	 */
	var font: Int
		get() = -1
		set(value) {
			typeface = ResourcesCompat.getFont(context, value)
		}

	init {
		val appearance = TintTypedArray.obtainStyledAttributes(context, attrs,
			androidx.appcompat.R.styleable.TextAppearance, defStyleAttr, 0)
		if (appearance.hasValue(androidx.appcompat.R.styleable.TextAppearance_fontFamily)) {
			font = appearance.getResourceId(androidx.appcompat.R.styleable.TextAppearance_fontFamily, font)
		}
		// The typed array is recycled once the single attribute has been read.
		appearance.recycle()
	}
}
