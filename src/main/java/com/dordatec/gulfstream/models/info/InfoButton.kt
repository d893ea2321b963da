/*
 * Pairs styled message text with an icon; the icon field is transient, so Java serialization skips
 * it.
 */
package com.dordatec.gulfstream.models.info

import android.graphics.drawable.Drawable
import android.text.SpannableString

import java.io.Serializable

data class InfoButton(
    val msg: SpannableString,
    @Transient val icon: Drawable,
) : Serializable
