/*
 * Carries the status update time, read from JSON under its Gson-mapped key and defaulting to 60.
 */
package com.dordatec.gulfstream.models.panel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PanelParams(@SerializedName("ТиповоеВремяОбновленияСтатуса")
                       val statusUpdatingTime: Int = 60) : Serializable
