/*
 * Maps the many argument names the screens use onto the single DividerDecoration constructor,
 * taking the first name given for each setting.
 */
@file:JvmName("DividerDecorationKt")

package com.briletec.ui.decorations

import android.content.Context

/**
 * DividerDecoration from the argument names the screens use: color, colorId, colorRes and
 * dividerColor are color resources; size and dimenRes dimension resources; topHeight a size in px;
 * defaultDrawableRes a drawable (or color) resource drawn instead of the line; padding the start
 * and end offset and leftPadding, paddingLeft and startPadding the start offset, in px. flags,
 * gravity and bottom are the params flags; without them a draw function given alone makes the
 * decoration CUSTOM. needDraw, canDraw and drawAfter decide the divider after an item, drawBefore
 * the one before it. The line direction follows the layout manager, which orientation names.
 */
fun DividerDecoration(
    context: Context,
    color: Int = -1, colorId: Int = -1, colorRes: Int = -1, dividerColor: Int = -1,
    size: Int = -1, dimenRes: Int = -1, topHeight: Int? = null,
    defaultDrawableRes: Int = -1,
    padding: Int = 0, leftPadding: Int? = null, paddingLeft: Int? = null, startPadding: Int? = null,
    flags: Int? = null, gravity: Int? = null, bottom: Int? = null,
    orientation: Int = 1,
    drawBefore: ((item: Any?, pos: Int) -> Boolean)? = null,
    drawAfter: ((item: Any?, pos: Int) -> Boolean)? = null,
    canDraw: ((item: Any?, pos: Int) -> Boolean)? = null,
    needDraw: ((item: Any?, pos: Int) -> Boolean)? = null
): DividerDecoration {
    // needDraw wins over canDraw, which wins over drawAfter: given canDraw and drawAfter, only
    // canDraw is used.
    val drawToEnd = needDraw ?: canDraw ?: drawAfter
    // Without any draw function, the flags default to MIDDLE or END.
    val custom = if (drawToEnd != null || drawBefore != null) DividerDecoration.CUSTOM else DividerDecoration.MIDDLE or DividerDecoration.END
    // The colour is the first id above 0 in argument order, so colorRes 5 with color -1 gives
    // colorId 5. size is used over dimenRes, the end offset is always padding, and topHeight, in
    // px, replaces size after construction.
    return DividerDecoration(
        context,
        colorId = listOf(color, colorId, colorRes, dividerColor).firstOrNull { it > 0 } ?: -1,
        sizeId = if (size > 0) size else dimenRes,
        startOffset = leftPadding ?: paddingLeft ?: startPadding ?: padding,
        endOffset = padding,
        drawableId = defaultDrawableRes,
        params = flags ?: gravity ?: bottom ?: custom,
        needDrawToStart = drawBefore,
        needDrawToEnd = drawToEnd
    ).apply { topHeight?.let { this.size = it } }
}
