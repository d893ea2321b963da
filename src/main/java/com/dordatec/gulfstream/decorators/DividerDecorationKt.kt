package com.dordatec.gulfstream.decorators

import android.content.Context
import com.briletec.ui.utils.dpToPx

/**
 * DividerDecoration from the argument names the screens use: color is a color resource, size and
 * sizePx the line size and marginStart and offset the start offset, all in px. needDraw decides
 * the divider after each item (the decoration is then CUSTOM).
 */
fun DividerDecoration(
    context: Context,
    color: Int = -1,
    size: Int? = null, sizePx: Int? = null,
    offset: Int? = null, marginStart: Int? = null,
    needDraw: ((model: Any?, adapterPosition: Int) -> Boolean)? = null
): DividerDecoration = DividerDecoration(
    context,
    colorId = color,
    size = size ?: sizePx ?: dpToPx(1f),
    startOffset = offset ?: marginStart ?: 0,
    params = if (needDraw != null) DividerDecoration.CUSTOM else DividerDecoration.MIDDLE or DividerDecoration.END,
    needDrawToEnd = needDraw
)
