/*
 * Immutable pairing of an instruction heading's display name with its integer id.
 */
package com.dordatec.gulfstream.viewmodels.instructions

data class InstructionHeadViewModel(val name: String, val id: Int)
