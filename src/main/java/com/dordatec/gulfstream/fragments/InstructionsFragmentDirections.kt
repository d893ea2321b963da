/*
 * Builds the navigation action from the instructions screen to the instruction list, carrying one
 * view model. getArguments writes that view model under "viewModel" using the same
 * Parcelable-first, then Serializable rule as InstructionListFragmentArgs.toBundle, so fromBundle
 * can read it back. A class that implements neither interface throws when the arguments are
 * requested.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.viewmodels.instructions.InstructionListVideoViewModel
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only way to get an action.
 */
class InstructionsFragmentDirections private constructor() {
  companion object {
    fun actionInstructionToInstructionsList(viewModel: InstructionListVideoViewModel):
        NavDirections = ActionInstructionToInstructionsList(viewModel)
  }

  private data class ActionInstructionToInstructionsList(
    val viewModel: InstructionListVideoViewModel
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_instruction_to_instructionsList

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(InstructionListVideoViewModel::class.java)) {
        result.putParcelable("viewModel", this.viewModel as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(InstructionListVideoViewModel::class.java)) {
        result.putSerializable("viewModel", this.viewModel as Serializable)
      } else {
        throw UnsupportedOperationException(InstructionListVideoViewModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }
}
