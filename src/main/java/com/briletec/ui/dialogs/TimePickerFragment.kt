/*
 * Shows a 24-hour TimePickerDialog whose starting time comes from a DateResult stored in the
 * fragment arguments. When nothing is stored, it uses a default DateResult. When the user sets a
 * time, the hour and minute are applied to the current moment and wrapped in a DateResult with the
 * fragment's tag. That result is then broadcast locally with ACTION_TIME_PICK, with the arguments
 * copied in as extras. The companion args functions build the bundle that supplies the initial
 * time.
 */
package com.briletec.ui.dialogs

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import com.briletec.ui.utils.sendLocalBroadcast
import java.util.Calendar

/**
 * Time picker dialog.
 *
 * The picked time is sent as a local broadcast with [ACTION_TIME_PICK]
 * through [Fragment.getContext].
 */
class TimePickerFragment : DialogFragment() {

    /**
     * Starts with an empty Bundle, so arguments is non-null until a caller replaces it.
     */
    init {
        arguments = Bundle()
    }

    /**
     * The bundle is read again on every access; a bundle without a stored result falls back to
     * DateResult().
     */
    private val time: DateResult
        get() = DateResult.fromBundle(arguments) ?: DateResult()

    private fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        // No context means the fragment is detached, so no broadcast is sent.
        val ctx = context ?: return
        // Only hour and minute are replaced, so seconds and milliseconds come from the current
        // moment. For example, picking 14:30 at 09:12:47 gives 14:30:47 today.
        val date = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, minute)
        }
        // If the fragment has no tag, tag.toString() gives the string "null".
        val res = DateResult(date, tag.toString())
        val intent = res.toIntent(ACTION_TIME_PICK, arguments)
        ctx.sendLocalBroadcast(intent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Read once so the arguments are parsed once for both the hour and the minute.
        val time = this.time
        return TimePickerDialog(
            context,
            this::onTimeSet,
            time.calendar.get(Calendar.HOUR_OF_DAY),
            time.calendar.get(Calendar.MINUTE),
            true
        )
    }

    companion object {

        const val ACTION_TIME_PICK = "com.briletec.ui.dialogs.TimePickerFragment.ACTION_TIME_PICK"

        /**
         * Construct arguments for [TimePickerFragment] via [Calendar.HOUR_OF_DAY]
         * and [Calendar.MINUTE] values.
         */
        fun args(hourOfDay: Int? = null, minute: Int? = null) = args(
            Calendar.getInstance().apply {
                // A null value leaves the current hour or minute in place, while seconds and
                // milliseconds are always zeroed.
                hourOfDay?.let { set(Calendar.HOUR_OF_DAY, it) }
                minute?.let { set(Calendar.MINUTE, it) }
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
        )

        /**
         * Construct arguments for [TimePickerFragment] from [calendar].
         */
        fun args(calendar: Calendar = Calendar.getInstance()) = Bundle()
            .also { DateResult(calendar).addToBundle(it) }
    }
}
