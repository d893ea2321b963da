/*
 * Mutable motion-detection state: an on/off flag and a sensitivity level text.
 */
package com.dordatec.gulfstream.viewmodels

data class IpCameraMotionViewModel(
      var hasDetection : Boolean = false,
      var sensitivityMotionLevel : String? = ""
)
