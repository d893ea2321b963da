/*
 * Exposes the profile screen's single navigation action, to the change-password screen, and it
 * carries no arguments.
 */
package com.dordatec.gulfstream.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dordatec.gulfstream.R

/**
 * The private constructor allows use only through the companion function.
 */
class ProfileFragmentDirections private constructor() {
    companion object {
        fun actionProfileToChangePass(): NavDirections =
                ActionOnlyNavDirections(R.id.action_profile_to_changePass)
    }
}
