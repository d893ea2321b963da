/*
 * Holds two integer values and a validity flag, defaulting to zeros and false.
 */
package com.dordatec.gulfstream.models.devices

data class Combination(
    val one: Int = 0,
    val other: Int = 0,
    val isValid: Boolean = false
)
