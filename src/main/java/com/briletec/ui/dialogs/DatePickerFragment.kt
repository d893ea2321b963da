/*
 * Shows a platform DatePickerDialog for an EditText and reports the picked date as a local
 * broadcast. The companion packs a start date and optional bounds into an argument bundle, and
 * initView wires an EditText's touch and focus events to open this fragment after a short delay.
 * The fragment reads a DateResult back from its arguments when the dialog is built. onDateSet
 * broadcasts a new DateResult under ACTION_DATE_PICK, carrying the fragment's tag and arguments.
 */
package com.briletec.ui.dialogs

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.showDialog
import com.briletec.utils.Utils
import com.briletec.utils.asActivity
import com.briletec.utils.launchUI
import com.briletec.utils.toDateOrNull
import java.util.Calendar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

@Deprecated("use MaterialDatePicker")
class DatePickerFragment : DialogFragment() {

    companion object {
        const val ACTION_DATE_PICK = "com.briletec.ui.dialogs.TimePickerFragment.ACTION_DATE_PICK"

        /**
         * Fills the unset fields so that a partial bound covers a whole period. For example, year
         * 2020 alone gives December 31, 2020 with roundUp, or January 1, 2020 without it. Time of
         * day stays as now, and the result is null only when all three fields are null.
         */
        private fun buildDate(day: Int?, month: Int?, year: Int?, roundUp: Boolean): Calendar? {
            if (day == null && month == null && year == null) return null
            val date = Calendar.getInstance()
            year?.let { date.set(Calendar.YEAR, it) }
            if (month != null) {
                date.set(Calendar.MONTH, month)
            } else if (year != null) {
                date.set(Calendar.MONTH, if (roundUp) Calendar.DECEMBER else Calendar.JANUARY)
            }
            when {
                day != null -> date.set(Calendar.DAY_OF_MONTH, day)
                year != null || month != null -> date.set(
                    Calendar.DAY_OF_MONTH,
                    if (roundUp) date.getActualMaximum(Calendar.DAY_OF_MONTH) else date.getActualMinimum(Calendar.DAY_OF_MONTH)
                )
            }

            return date
        }

        /**
         * A given minAge replaces the max bound built from maxDay, maxMonth and maxYear, and a
         * given maxAge likewise replaces the min bound; max bounds round up and min bounds round
         * down.
         */
        fun args(year: Int? = null, month: Int? = null, day: Int? = null, maxDay: Int? = null, maxMonth: Int? = null, maxYear: Int? = null, minDay: Int? = null, minMonth: Int? = null, minYear: Int? = null, maxAge: Int? = null, minAge: Int? = null): Bundle {
            return args(
                Utils.date(true, year, month, day),
                if (minAge != null) Utils.birthYear(minAge) else buildDate(maxDay, maxMonth, maxYear, true),
                if (maxAge != null) Utils.birthYear(maxAge) else buildDate(minDay, minMonth, minYear, false)
            )
        }

        fun args(calendar: Calendar = Utils.date(true), maxDate: Calendar? = null, minDate: Calendar? = null): Bundle {
            // onCreateDialog reads these values back through DateResult.fromBundle.
            return Bundle().also { b -> DateResult(calendar, "", minDate, maxDate).addToBundle(b) }
        }

        fun getDate(editText: EditText): Calendar? {
            return editText.text.toString().toDateOrNull()
        }

        fun initView(context: Context, editText: EditText, date: Calendar, minDate: Calendar? = null, maxDate: Calendar? = null, minAge: Int? = null, maxAge: Int? = null, tag: String = DatePickerFragment::class.qualifiedName!!, extras: (() -> Bundle)? = null) = with(editText) {
            // With no key listener, the keyboard cannot edit the field, so its text changes
            // through the dialog or setDate.
            keyListener = null
            // The touch and focus listeners below share this job.
            var job: Job? = null

            val showDatePicker = {
                // Cancelling the pending job lets touch and focus events open only one dialog
                job?.cancel()
                val scope = context.asActivity()?.lifecycleScope ?: GlobalScope
                job = scope.launchUI {
                    // A tap on an unfocused field fires both the focus and ACTION_UP events, and
                    // this wait gives the second call time to cancel the first.
                    delay(200)
                    // Text already in the field wins over the initial date, so reopening the
                    // dialog starts at the last picked value.
                    val d = getDate(editText) ?: date
                    // The bounds are split into fields and rebuilt by buildDate, so their time of
                    // day becomes the current one.
                    val bundle = args(
                        d.get(Calendar.YEAR),
                        d.get(Calendar.MONTH),
                        d.get(Calendar.DAY_OF_MONTH),
                        maxDate?.get(Calendar.DAY_OF_MONTH),
                        maxDate?.get(Calendar.MONTH),
                        maxDate?.get(Calendar.YEAR),
                        minDate?.get(Calendar.DAY_OF_MONTH),
                        minDate?.get(Calendar.MONTH),
                        minDate?.get(Calendar.YEAR),
                        maxAge,
                        minAge
                    )
                    // Extras are added last, so they overwrite any keys with the same name.
                    if (extras != null) {
                        bundle.putAll(extras())
                    }
                    context.showDialog(DatePickerFragment::class, bundle, tag)
                }
            }

            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    showDatePicker()
                }
                // Returning false leaves normal EditText touch handling, such as focus and the
                // cursor, in place.
                return@setOnTouchListener false
            }

            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showDatePicker()
                } else {
                    // Losing focus during the delay stops the pending dialog from opening.
                    job?.cancel()
                }
            }
        }

        fun setDate(editText: EditText, date: Calendar?) {
            editText.setText(date?.let { Utils.DATE_FORMAT.format(it) } ?: "")
        }
    }

    init {
        // A non-null bundle is always present, so onDateSet can pass arguments even when none were
        // supplied.
        arguments = Bundle()
    }

    /**
     * The read is deferred until first use so that arguments set after construction are seen; the
     * default DateResult covers an unreadable bundle.
     */
    private val dateLazy = lazy { DateResult.fromBundle(arguments) ?: DateResult() }
    private val date get() = dateLazy.value

    private fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // The tag lets receivers tell which field's dialog sent the result, matching the tag given
        // to initView.
        context?.sendLocalBroadcast(DateResult(Utils.date(true, year, month, day), tag.toString()).toIntent(ACTION_DATE_PICK, arguments))
    }

    override fun onCreateDialog(inState: Bundle?): Dialog {
        val context = context!!
        val dlg = DatePickerDialog(
            context, ::onDateSet,
            date.calendar.get(Calendar.YEAR),
            date.calendar.get(Calendar.MONTH),
            date.calendar.get(Calendar.DAY_OF_MONTH)
        )
        // DatePicker takes its limits in epoch milliseconds.
        date.maxDate?.let { dlg.datePicker.maxDate = it.timeInMillis }
        date.minDate?.let { dlg.datePicker.minDate = it.timeInMillis }

        return dlg
    }
}
