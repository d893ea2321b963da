/*
 * Serializable Instruction wrapper whose title yields the caption, or an empty string when the
 * caption is null.
 */
package com.dordatec.gulfstream.viewmodels.instructions

import com.dordatec.gulfstream.models.instructions.Instruction
import java.io.Serializable

data class InstructionVideoViewModel(val model: Instruction) : Serializable {

    val title: String
        get() = model.caption ?: ""
}
