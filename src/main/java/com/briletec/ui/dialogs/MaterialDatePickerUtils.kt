package com.briletec.ui.dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.MaterialDatePicker

/**
 * Simple utils for delivering callback from material date picker.
 */
object MaterialDatePickerUtils {

    /**
     * Broadcast action for material date picker callback
     */
    const val ACTION_MATERIAL_DATE_PICK =
        "com.briletec.ui.dialogs.MaterialDateResult.ACTION_DATE_PICK"

    /**
     * Pass [MaterialDateResult] to [BroadcastReceiver] with action [ACTION_MATERIAL_DATE_PICK].
     */
    private fun prepareReceiver(picker: MaterialDatePicker<*>) {
        // Each call registers a new listener, so preparing the same picker twice sends one
        // broadcast per registration on a single confirm.
        picker.addOnPositiveButtonClickListener(PositiveClickListener(picker))
    }

    /**
     * Attaches the positive button callback to every [MaterialDatePicker]
     * currently held by [fragmentManager].
     */
    fun prepareCallbacks(fragmentManager: FragmentManager) {
        // Pickers restored by the fragment manager lose their listeners, so this is meant to run
        // again after recreation; only fragments that are MaterialDatePicker instances are
        // touched.
        fragmentManager.fragments
            .asSequence()
            .filter { it is MaterialDatePicker<*> }
            .forEach { prepareReceiver(it as MaterialDatePicker<*>) }
    }

    /**
     * Show [picker] with specified [fragmentManager] and [args].
     * In callback will proper be delivering to [BroadcastReceiver] for [MaterialDateResult].
     */
    fun show(fragmentManager: FragmentManager, picker: MaterialDatePicker<*>, args: Bundle? = null) {
        if (picker.arguments == null) {
            picker.arguments = args
        } else {
            // Keys in args overwrite existing argument keys of the same name.
            args?.let { picker.arguments?.putAll(it) }
        }
        prepareReceiver(picker)
        // The broadcast action doubles as the fragment tag.
        picker.show(fragmentManager, ACTION_MATERIAL_DATE_PICK)
    }
}
