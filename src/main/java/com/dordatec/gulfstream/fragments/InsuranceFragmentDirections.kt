/*
 * Builds the NavDirections for actions leaving the insurance screen. Companion factories return
 * either a private data class carrying one argument or an ActionOnlyNavDirections with no
 * arguments. Each argument class writes its value into a Bundle under a fixed key, choosing
 * putParcelable or putSerializable by checking the declared class at run time. If neither
 * interface applies, it throws. The keys must match the names the destination reads.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.insurance.PoliseModel
import com.dordatec.gulfstream.models.insurance.PoliseType
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class InsuranceFragmentDirections private constructor() {
  private data class ActionInsuranceToMyPolise(
    val poliseModel: PoliseModel
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_insurance_to_myPolise

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check uses the declared class, not the instance, and Parcelable wins when a type
      // implements both interfaces.
      if (Parcelable::class.java.isAssignableFrom(PoliseModel::class.java)) {
        result.putParcelable("poliseModel", this.poliseModel as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PoliseModel::class.java)) {
        result.putSerializable("poliseModel", this.poliseModel as Serializable)
      } else {
        // Thrown only when getArguments is called during navigation, not when the directions
        // object is built.
        throw UnsupportedOperationException(PoliseModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionInsuranceToBuyInsurance(
    val poliseType: PoliseType
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_insurance_to_buyInsurance

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(PoliseType::class.java)) {
        result.putParcelable("poliseType", this.poliseType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PoliseType::class.java)) {
        result.putSerializable("poliseType", this.poliseType as Serializable)
      } else {
        throw UnsupportedOperationException(PoliseType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionInsuranceToMyPolise(poliseModel: PoliseModel): NavDirections =
        ActionInsuranceToMyPolise(poliseModel)

    /**
     * Carries no arguments; the destination gets only the action id.
     */
    fun actionInsuranceToArchivePolises(): NavDirections =
        ActionOnlyNavDirections(R.id.action_insurance_to_archivePolises)

    fun actionInsuranceToBuyInsurance(poliseType: PoliseType): NavDirections =
        ActionInsuranceToBuyInsurance(poliseType)
  }
}
