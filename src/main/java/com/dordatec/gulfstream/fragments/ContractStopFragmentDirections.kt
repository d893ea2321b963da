/*
 * Gives an argument-free NavDirections for the action from contract stops to tariff switching.
 */
package com.dordatec.gulfstream.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R

class ContractStopFragmentDirections private constructor() {
  companion object {
    fun actionContractStopToSwitchTariff(): NavDirections =
        ActionOnlyNavDirections(R.id.action_contractStop_to_switchTariff)
  }
}
