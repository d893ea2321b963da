/*
 * Creates navigation actions leading from the More screen, one factory per destination, each
 * returned as `NavDirections`. Every factory except `actionMoreToReports` uses
 * `ActionOnlyNavDirections`, which carries no arguments. The reports action is a private data
 * class, so it can put its flag into the argument bundle.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R

/**
 * The private constructor means callers use only the companion factories.
 */
class MoreFragmentDirections private constructor() {
    /**
     * Being a data class, two actions with the same flag compare equal.
     */
    private data class ActionMoreToReports(val isArchive: Boolean = false) : NavDirections {
        override fun getActionId() = R.id.action_more_to_reports

        override fun getArguments() =
            Bundle().apply {
                // Always writes the flag, even when it is false, so the destination finds the key
                // every time.
                putBoolean("isArchive", isArchive)
            }
    }

    companion object {
        fun actionMoreToProfile(): NavDirections =
            ActionOnlyNavDirections(R.id.action_more_to_profile)

        fun actionMoreToContractInfo(): NavDirections =
            ActionOnlyNavDirections(R.id.action_more_to_contractInfo)

        fun actionMoreToPromos(): NavDirections =
            ActionOnlyNavDirections(R.id.action_more_to_promos)

        fun actionMoreToContractStop(): NavDirections =
            ActionOnlyNavDirections(R.id.action_more_to_contractStop)

        fun actionMoreToNotifications(): NavDirections =
            ActionOnlyNavDirections(R.id.action_more_to_notifications)

        fun actionMoreToSubUsers(): NavDirections =
            ActionOnlyNavDirections(R.id.action_more_to_subUsers)

        fun actionMoreToAuthPersons(): NavDirections =
            ActionOnlyNavDirections(R.id.action_more_to_authPersons)

        fun actionMoreToContactlessKeys(): NavDirections =
            ActionOnlyNavDirections(R.id.action_more_to_contactlessKeys)

        fun actionMoreToUsers(): NavDirections =
            ActionOnlyNavDirections(R.id.action_more_to_users)

        fun actionMoreToDevices(): NavDirections =
            ActionOnlyNavDirections(R.id.action_more_to_devices)

        fun actionMoreToAbout(): NavDirections =
            ActionOnlyNavDirections(R.id.action_more_to_about)

        /**
         * Defaults to false, which opens the reports in their non-archive mode.
         */
        fun actionMoreToReports(isArchive: Boolean = false): NavDirections =
            ActionMoreToReports(isArchive)

        fun actionMoreToInsurance(): NavDirections =
            ActionOnlyNavDirections(R.id.action_more_to_insurance)

        fun actionMoreToInstructions(): NavDirections =
            ActionOnlyNavDirections(R.id.action_more_to_instructions)

        fun actionMoreToInstruction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_more_to_instruction)
    }
}
