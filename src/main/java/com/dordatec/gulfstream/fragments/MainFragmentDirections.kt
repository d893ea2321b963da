/*
 * Builds the NavDirections for actions leaving the main screen. Every action except reports uses
 * ActionOnlyNavDirections without arguments. Reports wraps an isArchive flag in a private data
 * class that writes it into the argument Bundle.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R

class MainFragmentDirections private constructor() {
  private data class ActionMainToReports(
    val isArchive: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_main_to_reports

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Always written, even when false, so the destination always finds the key; for example,
      // actionMainToReports() yields a Bundle with isArchive = false.
      result.putBoolean("isArchive", this.isArchive)
      return result
    }
  }

  companion object {
    fun actionMainToEvents(): NavDirections = ActionOnlyNavDirections(R.id.action_main_to_events)

    /**
     * Defaults to false, so callers open the reports destination with isArchive false unless they
     * pass true.
     */
    fun actionMainToReports(isArchive: Boolean = false): NavDirections =
        ActionMainToReports(isArchive)

    fun actionMainToDevices(): NavDirections = ActionOnlyNavDirections(R.id.action_main_to_devices)

    fun actionMainToDevice(): NavDirections = ActionOnlyNavDirections(R.id.action_main_to_device)

    fun actionMainToInsurance(): NavDirections =
        ActionOnlyNavDirections(R.id.action_main_to_insurance)

    fun actionMainToVideos(): NavDirections = ActionOnlyNavDirections(R.id.action_main_to_videos)
  }
}
