/*
 * Holds a chosen from–to pair together with the allowed minValue..maxValue range, as one
 * Serializable value. It is stored under a fixed key in a Bundle or an Intent. fromBundle and
 * fromIntent read it back and return null when the key is missing or holds another type.
 */
package com.briletec.ui.dialogs

import android.content.Intent
import android.os.Bundle
import java.io.Serializable

data class IntervalResult(
        val from:Int,
        val to:Int,
        val minValue:Int,
        val maxValue:Int
): Serializable {

    /**
     * Returns null and stores nothing when bundle is null.
     */
    fun addToBundle(bundle: Bundle?): Bundle? = bundle?.apply {
        putSerializable("com.briletec.ui.dialogs.IntervalPickerFragment.KEY_RESULT", this@IntervalResult)
    }

    /**
     * Only this value is put into the Intent; no other extras are added.
     */
    fun toIntent(action:String) = Intent(action)
            .putExtra("com.briletec.ui.dialogs.IntervalPickerFragment.KEY_RESULT", this@IntervalResult)


    companion object {
        fun fromBundle(bundle: Bundle?): IntervalResult? = bundle?.getSerializable("com.briletec.ui.dialogs.IntervalPickerFragment.KEY_RESULT").takeIf { it is IntervalResult } as IntervalResult?
        fun fromIntent(intent: Intent?): IntervalResult? = intent?.getSerializableExtra("com.briletec.ui.dialogs.IntervalPickerFragment.KEY_RESULT").takeIf { it is IntervalResult } as IntervalResult?
    }

}
