/*
 * Holds two navigation actions that take no arguments: each companion function wraps one resource
 * action id in an ActionOnlyNavDirections, and the private constructor blocks instances.
 */
package com.dordatec.gulfstream.fragments.systemusers

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R

class UsersFragmentDirections private constructor() {
    companion object {
        fun actionUsersToUser(): NavDirections = ActionOnlyNavDirections(R.id.action_users_to_user)

        fun actionUsersToAddUser(): NavDirections = ActionOnlyNavDirections(R.id.action_users_to_addUser)
    }
}
