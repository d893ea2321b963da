/*
 * Carries a request to switch one scenario on or off, with the flag serialized as "enable".
 */
package com.dordatec.gulfstream.models.devices

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ScenarioUpdater(val scenario: Int, @SerializedName("enable")val isEnable: Boolean) : Serializable
