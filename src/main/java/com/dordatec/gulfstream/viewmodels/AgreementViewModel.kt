/*
 * Wraps an Agreement for list display; every property is recomputed from the model on each read,
 * so it follows changes to the model.
 */
package com.dordatec.gulfstream.viewmodels

import android.graphics.drawable.Drawable
import com.briletec.ui.utils.drawable
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.panel.ArmStatus

data class AgreementViewModel(val model: Agreement) {
    val id: Int
        get() = model.id

    val name: String
        get() = model.shortName ?: ""
    val status: String?
        get() {
            val status = model.status
            return status?.name
        }
    val icon: Drawable
        get() {
            val res: Int
            // More than one active panel takes precedence over arming status, so two panels with
            // ARM still give the many-object icon; a null or any other status gives the no-status
            // icon.
            res = if (model.activePanels.size > 1) {
                R.drawable.ic_list_many_object
            } else if (model.armingStatus === ArmStatus.ARM) {
                R.drawable.ic_list_video_on
            } else if (model.armingStatus === ArmStatus.NIGHT_MODE) {
                R.drawable.ic_list_guard_night
            } else if (model.armingStatus === ArmStatus.DISARM) {
                R.drawable.ic_list_guard_off
            } else {
                R.drawable.ic_list_no_status
            }
            return drawable(res)
        }
}
