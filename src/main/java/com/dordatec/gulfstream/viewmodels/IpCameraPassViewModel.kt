/*
 * Mutable password entry state: hint, entered password and error text, initially null.
 */
package com.dordatec.gulfstream.viewmodels

data class IpCameraPassViewModel(
      var hint : String? = null,
      var pass : String? = null,
      var passError : String? = null
)
