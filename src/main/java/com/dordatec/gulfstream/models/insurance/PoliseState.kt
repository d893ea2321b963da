/*
 * Pairs a state code string with its PoliseStateType, and is serializable so it can travel inside
 * PoliseModel.
 */
package com.dordatec.gulfstream.models.insurance

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class PoliseState(val code: String, val name: PoliseStateType): Serializable
