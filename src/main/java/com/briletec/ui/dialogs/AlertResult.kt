/*
 * Carries a dialog's button id and tag as one Serializable Intent extra, which fromIntent reads
 * back.
 */
package com.briletec.ui.dialogs

import android.content.Intent
import java.io.Serializable

data class AlertResult(
    val id: Int,
    val tag: String
) : Serializable {
    companion object {
        private const val KEY_RESULT = "com.briletec.dialogs.AlertResult.KEY_RESULT"

        /**
         * Returns null for a null intent, or when the extra is missing or of another type.
         */
        fun fromIntent(intent: Intent?): AlertResult? = intent?.getSerializableExtra(KEY_RESULT) as? AlertResult
    }

    fun toIntent(action: String): Intent {
        return Intent(action)
            .putExtra(KEY_RESULT, this)
    }
}
