/*
 * Mutable notification switches for a camera: motion events and going offline.
 */
package com.dordatec.gulfstream.viewmodels

data class IpCameraNotifsViewModel(
      var hasMotion : Boolean = false,
      var hasOffline : Boolean = false
)
