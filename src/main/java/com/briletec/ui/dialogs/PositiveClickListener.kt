/*
 * Turns a MaterialDatePicker's positive-button selection into a MaterialDateResult and sends it as
 * a local broadcast with ACTION_MATERIAL_DATE_PICK. A Long selection becomes a single date and an
 * androidx Pair becomes a start/end range. Any other selection type, or a picker with no context,
 * sends nothing.
 */
package com.briletec.ui.dialogs

import android.content.Context
import android.content.Intent
import androidx.core.util.Pair
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.briletec.ui.utils.sendLocalBroadcast

internal class PositiveClickListener(private val picker: MaterialDatePicker<*>) :
    MaterialPickerOnPositiveButtonClickListener<Any?> {

    override fun onPositiveButtonClick(selection: Any?) {
        val intent: Intent
        val ctx: Context
        when (selection) {
            is Long -> {
                ctx = picker.context ?: return
                intent = MaterialDateResult(selection).toIntent(MaterialDatePickerUtils.ACTION_MATERIAL_DATE_PICK)
                // The picker's arguments are copied into the intent after the result, so receivers
                // also get the extras supplied at show time.
                picker.arguments?.let { intent.putExtras(it) }
            }
            is Pair<*, *> -> {
                ctx = picker.context ?: return
                // Both ends are cast to non-null Long, so the range must have both sides set.
                intent = MaterialDateResult(selection.first as Long, selection.second as Long)
                    .toIntent(MaterialDatePickerUtils.ACTION_MATERIAL_DATE_PICK)
                picker.arguments?.let { intent.putExtras(it) }
            }
            else -> return
        }
        // Only the Long and Pair branches reach this line, and both of them assign ctx and intent.
        ctx.sendLocalBroadcast(intent)
    }
}
