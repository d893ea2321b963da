/*
 * Serializable group of instruction video entries collected under one integer id.
 */
package com.dordatec.gulfstream.viewmodels.instructions

import java.io.Serializable

data class InstructionListVideoViewModel(
    val id: Int,
    val items: List<InstructionVideoViewModel>
) : Serializable
