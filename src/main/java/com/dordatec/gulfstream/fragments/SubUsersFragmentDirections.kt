/*
 * Exposes the one navigation action, with no arguments, from the sub-users list to a single
 * sub-user screen, as an ActionOnlyNavDirections that wraps its id.
 */
package com.dordatec.gulfstream.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R

class SubUsersFragmentDirections private constructor() {
  companion object {
    fun actionSubUsersToSubUser(): NavDirections =
        ActionOnlyNavDirections(R.id.action_subUsers_to_subUser)
  }
}
