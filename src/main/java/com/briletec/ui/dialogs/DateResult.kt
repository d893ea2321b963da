/*
 * Carries a picked date as a Calendar, with a tag and optional lower and upper bounds, and moves
 * it between components as one Serializable value under a fixed key in a Bundle or an Intent.
 * fromBundle and fromIntent read that key back and return null when it is missing or holds another
 * type.
 */
package com.briletec.ui.dialogs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.briletec.utils.Utils
import java.io.Serializable
import java.util.Calendar

data class DateResult(
        val calendar:Calendar = Utils.date(true),
        val tag:String = "",
        val minDate: Calendar? = null,
        val maxDate: Calendar? = null
) : Serializable {

    /**
     * Both format properties are computed from calendar on every read, so they follow any change
     * made to the Calendar object.
     */
    val dateFormat: String
        get() = Utils.DATE_FORMAT.format(calendar.time)

    val timeFormat: String
        get() = Utils.TIME_FORMAT.format(calendar.time)

    fun addToBundle(bundle: Bundle?): Bundle? = bundle?.apply {
        putSerializable("com.briletec.ui.dialogs.DatePickerFragment.KEY_RESULT", this@DateResult)
    }

    /**
     * The result key is removed from extras before they are merged, because putExtras would
     * otherwise overwrite this instance with whatever the caller's bundle held under the same key;
     * the caller's bundle is changed by this.
     */
    fun toIntent(action:String, extras: Bundle? = null) = Intent(action)
            .putExtra("com.briletec.ui.dialogs.DatePickerFragment.KEY_RESULT", this@DateResult)
            .also { extras?.remove("com.briletec.ui.dialogs.DatePickerFragment.KEY_RESULT") }
            .also { if(extras != null) it.putExtras(extras) }


    companion object {
        /**
         * takeIf turns a missing value or one of another type into null, so the nullable cast
         * cannot throw.
         */
        fun fromBundle(bundle: Bundle?): DateResult? = bundle?.getSerializable("com.briletec.ui.dialogs.DatePickerFragment.KEY_RESULT").takeIf { it is DateResult } as DateResult?
        fun fromIntent(intent: Intent?): DateResult? = intent?.getSerializableExtra("com.briletec.ui.dialogs.DatePickerFragment.KEY_RESULT").takeIf { it is DateResult } as DateResult?

        fun fromAge(age: Int): Calendar = Utils.date(true).apply { add(Calendar.YEAR, -age) }

        private fun buildError(ctx:Context, minAge: Int? = null, maxAge:Int? = null, minDate: Calendar? = null, maxDate: Calendar? = null, errorId: Int? = null):String = when{
            errorId == null -> ""
            minAge != null && maxAge != null -> ctx.getString(errorId,minAge, maxAge)
            minDate != null && maxDate != null -> ctx.getString(errorId,Utils.DATE_FORMAT.format(minDate.time), Utils.DATE_FORMAT.format(maxDate.time))
            else -> ctx.getString(errorId)
        }
    }

}
