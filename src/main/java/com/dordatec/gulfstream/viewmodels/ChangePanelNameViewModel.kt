/*
 * Holds one editable panel name with its error text, a hint built from pos, and a length limit
 * read from Settings.config.
 */
package com.dordatec.gulfstream.viewmodels

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.Settings

data class ChangePanelNameViewModel(val id: Int = 0, val pos: Int = 0, var name: String = "", var nameError: String? = null) {

    /**
     * pos is the template's format argument, e.g. pos 2 fills the placeholder with 2.
     */
    val hint: String
        get() = string(R.string.system_template, pos)


    val maxLength: Int
        get() = Settings.config.maxSystemNameLength


    /**
     * Sets nameError only when name is empty and otherwise leaves it unchanged. Returns true for
     * any non-empty name.
     */
    fun validate(): Boolean {
        if (name.isEmpty()) {
            nameError = string(R.string.empty_error)
        }
        return name.isNotEmpty()
    }
}
