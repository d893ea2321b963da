/*
 * Provides argument-free directions from the notifications screen. Each one is an
 * ActionOnlyNavDirections carrying only its action id and an empty argument bundle.
 */
package com.dordatec.gulfstream.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R

class NotificationsFragmentDirections private constructor() {
  companion object {
    fun actionNotificationsToDeviceOrder(): NavDirections =
        ActionOnlyNavDirections(R.id.action_notifications_to_deviceOrder)

    fun actionNotificationsToNotifInstruction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_notifications_to_notif_instruction)
  }
}
