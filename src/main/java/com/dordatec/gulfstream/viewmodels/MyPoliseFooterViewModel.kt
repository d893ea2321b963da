/*
 * Serializable pair of flags, overdue and active, describing a footer's state.
 */
package com.dordatec.gulfstream.viewmodels

import java.io.Serializable

data class MyPoliseFooterViewModel(
      val isOverdue : Boolean,
      val isActive : Boolean
) : Serializable
