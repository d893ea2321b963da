/*
 * Holds one scenario's code, name and enabled flag, plus its availability and the ids it cannot
 * coexist with.
 */
package com.dordatec.gulfstream.models.devices

import com.google.gson.annotations.SerializedName

data class ScenarioState(
    var code: Int = 0,
    @SerializedName("enabled")
    var isEnabled: Boolean = false,
    var name: String? = null,
    private var _isAvailable: Boolean = true,
    var incompatibleIds: List<Int> = listOf()
) {

    fun isAvailable() = _isAvailable

    /**
     * Marking a scenario unavailable also disables it, while marking it available leaves isEnabled
     * as it was.
     */
    fun setAvailable(available: Boolean) {
        _isAvailable = available
        if (!_isAvailable) {
            isEnabled = false
        }
    }
}
