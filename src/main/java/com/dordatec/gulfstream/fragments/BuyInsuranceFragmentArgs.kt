/*
 * Carries a single policy type to the policy list screen. toBundle stores it as Parcelable or
 * Serializable, depending on which interface PoliseType's class implements. fromBundle reads the
 * same key back and throws when the key is missing or its value is null.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordatec.gulfstream.models.insurance.PoliseType
import java.io.Serializable

data class BuyInsuranceFragmentArgs(
  val poliseType: PoliseType
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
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

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BuyInsuranceFragmentArgs {
      // The class loader is set before reading so that the stored PoliseType can be resolved.
      bundle.classLoader = BuyInsuranceFragmentArgs::class.java.classLoader
      val __poliseType : PoliseType?
      if (bundle.containsKey("poliseType")) {
        if (Parcelable::class.java.isAssignableFrom(PoliseType::class.java) ||
            Serializable::class.java.isAssignableFrom(PoliseType::class.java)) {
          // One cast serves both storage forms, because get returns the object as it was stored.
          __poliseType = bundle.get("poliseType") as PoliseType?
        } else {
          throw UnsupportedOperationException(PoliseType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__poliseType == null) {
          throw IllegalArgumentException("Argument \"poliseType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"poliseType\" is missing and does not have an android:defaultValue")
      }
      return BuyInsuranceFragmentArgs(__poliseType)
    }
  }
}
