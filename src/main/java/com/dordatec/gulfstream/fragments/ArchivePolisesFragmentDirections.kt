/*
 * Builds the navigation action from the archive list to the single-policy screen. It carries the
 * chosen PoliseModel in a Bundle under the key poliseModel. Instances come only from the companion
 * factory, because the constructor is private.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.insurance.PoliseModel
import java.io.Serializable

class ArchivePolisesFragmentDirections private constructor() {
  private data class ActionArchivePolisesToMyPolise(
    val poliseModel: PoliseModel
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_archivePolises_to_myPolise

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The storage form is picked at runtime: Parcelable first, then Serializable. Any other type
      // throws UnsupportedOperationException as soon as the arguments are built.
      if (Parcelable::class.java.isAssignableFrom(PoliseModel::class.java)) {
        result.putParcelable("poliseModel", this.poliseModel as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PoliseModel::class.java)) {
        result.putSerializable("poliseModel", this.poliseModel as Serializable)
      } else {
        throw UnsupportedOperationException(PoliseModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionArchivePolisesToMyPolise(poliseModel: PoliseModel): NavDirections =
        ActionArchivePolisesToMyPolise(poliseModel)
  }
}
