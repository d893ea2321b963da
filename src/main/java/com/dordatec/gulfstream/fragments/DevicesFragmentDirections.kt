/*
 * Builds argument-free navigation directions for the four actions that leave the devices screen,
 * and the private constructor leaves the companion functions as the only entry point.
 */
package com.dordatec.gulfstream.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dordatec.gulfstream.R

class DevicesFragmentDirections private constructor() {
  companion object {
    public fun actionDevicesToDevice(): NavDirections =
            ActionOnlyNavDirections(R.id.action_devices_to_device)

    public fun actionDevicesToDeviceOrder(): NavDirections =
            ActionOnlyNavDirections(R.id.action_devices_to_deviceOrder)

    /**
     * DevicesFragment navigates to this action id directly with a bundle instead of calling this
     * function.
     */
    public fun actionDevicesToConfigPinDevices(): NavDirections =
            ActionOnlyNavDirections(R.id.action_devices_to_configPinDevices)

    public fun actionDevicesToVideos(): NavDirections =
            ActionOnlyNavDirections(R.id.action_devices_to_videos)
  }
}
