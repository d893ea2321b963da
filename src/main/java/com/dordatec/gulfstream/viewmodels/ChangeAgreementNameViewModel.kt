/*
 * Validates an editable name together with its panel name entries, and each failing entry records
 * its own error text.
 */
package com.dordatec.gulfstream.viewmodels

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R

data class ChangeAgreementNameViewModel(var name: String = "", val panels: List<ChangePanelNameViewModel> = emptyList(), var nameError: String? = null) {

    val panelsTitleVisible: Boolean
        get() = panels.isNotEmpty()

    /**
     * The non-short-circuit and means every panel's validate runs and sets its error even after an
     * earlier failure. This method never clears nameError. With no panels, only name decides the
     * result.
     */
    fun validate(): Boolean {
        var valid = true;

        if (name.isEmpty()) {
            nameError = string(R.string.empty_error)
            valid = false
        }

        panels.forEach {
            valid = valid and it.validate()
        }

        return valid
    }
}
