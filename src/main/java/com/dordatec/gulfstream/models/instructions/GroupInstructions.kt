/*
 * Holds one captioned group of instructions; every field defaults to zero or null.
 */
package com.dordatec.gulfstream.models.instructions

import java.util.ArrayList

data class GroupInstructions(
    val id: Int = 0,
    val caption: String? = null,
    val items: ArrayList<Instruction>? = null
)
