/*
 * Adapts a Kotlin lambda into DatePickerDialog.OnDateSetListener. Each picked date is forwarded
 * unchanged; month keeps the picker's own numbering.
 */
package com.briletec.ui.dialogs

import android.app.DatePickerDialog
import android.widget.DatePicker

internal class DateSetListenerWrapper(
        private val callback: (view: DatePicker, year: Int, month: Int, dayOfMonth: Int) -> Unit)
    : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        callback(view, year, month, dayOfMonth)
    }
}
