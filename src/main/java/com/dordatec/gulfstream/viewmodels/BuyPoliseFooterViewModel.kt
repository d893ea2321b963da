/*
 * Holds only a mutable flag for whether the purchase footer is enabled.
 */
package com.dordatec.gulfstream.viewmodels

data class BuyPoliseFooterViewModel(var isEnabled: Boolean = false)
