/*
 * Holds a picked date or date range as epoch milliseconds plus a tag, and derives Calendar and
 * formatted-string views from those values. Each derived value is null when its source field is
 * null. toIntent stores the whole object as one Serializable extra under KEY_RESULT, and
 * fromIntent reads it back from that same key.
 */
package com.briletec.ui.dialogs

import android.content.Intent
import android.os.Bundle
import com.briletec.utils.Utils
import java.io.Serializable
import java.util.Calendar

/**
 * Result for [MaterialDatePicker].
 */
data class MaterialDateResult(val start: Long?, val end: Long? = null, val tag: String = "") : Serializable {

    /**
     * Alias for start; the start* properties below alias these date* ones, so single-date and
     * range callers read the same value.
     */
    val date: Long?
        get() = start

    val pairDate : Pair<Long?, Long?>
        get() = Pair(start, end)

    /**
     * A fresh Calendar in the default time zone is built on every read, so callers may change it
     * without affecting this result.
     */
    val dateCalendar: Calendar?
        get() = date?.let { Calendar.getInstance().apply { timeInMillis = it } }

    val startDateCalendar: Calendar?
        get() = dateCalendar

    val endDateCalendar: Calendar?
        get() = end?.let { Calendar.getInstance().apply { timeInMillis = it } }

    /**
     * Formats with the shared Utils.DATE_FORMAT, which gives null when start is null.
     */
    val dateFormat: String?
        get() = date?.let { Utils.DATE_FORMAT.format(it) }

    val startDateFormat: String?
        get() = dateFormat

    val endDateFormat: String?
        get() = end?.let { Utils.DATE_FORMAT.format(it) }

    val timeFormat: String?
        get() = date?.let { Utils.TIME_FORMAT.format(it) }

    val startTimeFormat: String?
        get() = timeFormat

    val endTimeFormat: String?
        get() = end?.let { Utils.TIME_FORMAT.format(it) }

    fun toIntent(action: String, extras: Bundle? = null): Intent {
        val intent = Intent(action)
        intent.putExtra(KEY_RESULT, this@MaterialDateResult)
        // KEY_RESULT is removed from extras so the copied bundle cannot replace the result put
        // above; this changes the caller's bundle.
        extras?.remove(KEY_RESULT)
        extras?.let { intent.putExtras(it) }
        return intent
    }

    companion object {

        /**
         * Key for getting material date payload from [Intent.getExtras].
         */
        const val KEY_RESULT = "com.briletec.ui.dialogs.MaterialDateResult.KEY_RESULT"

        /**
         * The safe cast gives null instead of throwing when the intent or extra is missing or
         * holds another type.
         */
        fun fromIntent(intent: Intent?) = intent?.getSerializableExtra(KEY_RESULT) as? MaterialDateResult
    }
}
