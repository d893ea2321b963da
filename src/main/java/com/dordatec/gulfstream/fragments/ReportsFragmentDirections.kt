/*
 * Builds the navigation action from the reports screen to the archive reports screen. The private
 * action class pairs the action id with a Bundle holding isArchive under the key that
 * ReportsFragmentArgs reads, with true as the default.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R

class ReportsFragmentDirections private constructor() {
    private data class ActionReportsToArchiveReports(
        val isArchive: Boolean = true
    ) : NavDirections {
        override fun getActionId() = R.id.action_reports_to_archiveReports

        override fun getArguments() = Bundle().apply {

            putBoolean("isArchive", this@ActionReportsToArchiveReports.isArchive)

        }
    }

    companion object {
        fun actionReportsToArchiveReports(
            isArchive: Boolean = true
        ): NavDirections = ActionReportsToArchiveReports(isArchive)
    }
}
