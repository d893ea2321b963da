/*
 * Builds the navigation directions that leave the my-polise screen. Each companion factory wraps
 * its arguments in a private NavDirections data class, so callers only see the interface. When
 * navigation runs, each class returns a fixed action id and packs its fields into a fresh Bundle
 * under fixed string keys that the destination must read back.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.insurance.PoliseModel
import com.dordatec.gulfstream.models.insurance.PoliseType
import java.io.Serializable

class MyPoliseFragmentDirections private constructor() {
  private data class ActionMyPoliseToBuyInsurance(
    val poliseType: PoliseType
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_myPolise_to_buyInsurance

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is checked before Serializable. A Kotlin enum that does not implement
      // Parcelable takes the Serializable branch. If PoliseType implements neither, the exception
      // is thrown here, when arguments are requested, not when the factory builds the object.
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

  private data class ActionMyPoliseToInsuranceEvent(
    val polise: PoliseModel?,
    val date: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_myPolise_to_insuranceEvent

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(PoliseModel::class.java)) {
        // The cast is nullable, so a null polise is stored as a null value under "polise" instead
        // of failing the cast.
        result.putParcelable("polise", this.polise as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(PoliseModel::class.java)) {
        result.putSerializable("polise", this.polise as Serializable?)
      } else {
        throw UnsupportedOperationException(PoliseModel::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The date is always written, even when null, so the "date" key is present in every bundle
      // this action builds.
      result.putString("date", this.date)
      return result
    }
  }

  /**
   * These are the only way to build the private classes, because the outer constructor is private
   * and the factories return just NavDirections.
   */
  companion object {
    fun actionMyPoliseToBuyInsurance(poliseType: PoliseType): NavDirections =
        ActionMyPoliseToBuyInsurance(poliseType)

    fun actionMyPoliseToInsuranceEvent(polise: PoliseModel?, date: String?): NavDirections =
        ActionMyPoliseToInsuranceEvent(polise, date)
  }
}
