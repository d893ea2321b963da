package com.briletec.ui.utils

import android.app.Activity
import androidx.fragment.app.DialogFragment

/**
 * Для того чтобы создаваемый [androidx.fragment.app.DialogFragment] при восстановлении состояния приложения
 * не появлялся, если такой же фрагмент снова не добавлялся, его необходимо реализовать этот интерфейс, а в его методе [onCreateDialog]
 * первой строкой вызывать [dismissOnAttach]
 */
interface SingleDialog {
    /**
     * Does nothing unless this is a DialogFragment attached to an Activity context.
     */
    fun dismissOnAttach() {
        (this as? DialogFragment)?.let { fragment ->
            (fragment.context as? Activity)?.let { activity ->
                val tag = buildTag(fragment::class)
                // A count of zero means no dialog with this class tag was shown again after state
                // restore, so the restored copy is removed.
                if (activity.getDialogCount(tag) == 0) {
                    // State-loss variant because this runs during restoration, possibly after
                    // onSaveInstanceState.
                    fragment.dismissAllowingStateLoss()
                }
            }
        }
    }
}
