/*
 * Packs and unpacks the navigation arguments of the insurance details screen: a policy type, two
 * float amounts and an optional view model. toBundle writes each value under a fixed string key.
 * It picks putParcelable or putSerializable by checking at runtime which interface the declared
 * class implements. fromBundle reads the same keys back and rebuilds the data class, so both
 * methods must agree on every key name and storage form.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordatec.gulfstream.models.insurance.PoliseType
import com.dordatec.gulfstream.viewmodels.BuyPoliseDetailsViewModel
import java.io.Serializable

/**
 * When read from a bundle, the first three values are required; only the view model may be absent,
 * and it then stays null.
 */
data class BuyInsuranceDetailsFragmentArgs(
  val poliseType: PoliseType,
  val insuranceAmount: Float,
  val cost: Float,
  val viewModelFromBuyDay: BuyPoliseDetailsViewModel? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test is on the declared class, not on the instance, so every call takes the same branch;
    // a Kotlin enum passes the Serializable test.
    if (Parcelable::class.java.isAssignableFrom(PoliseType::class.java)) {
      result.putParcelable("poliseType", this.poliseType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PoliseType::class.java)) {
      result.putSerializable("poliseType", this.poliseType as Serializable)
    } else {
      throw UnsupportedOperationException(PoliseType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putFloat("insuranceAmount", this.insuranceAmount)
    result.putFloat("cost", this.cost)
    // A null view model is still written under its key, so fromBundle finds the key and returns
    // null; if the class implements neither interface, the key is left out.
    if (Parcelable::class.java.isAssignableFrom(BuyPoliseDetailsViewModel::class.java)) {
      result.putParcelable("viewModelFromBuyDay", this.viewModelFromBuyDay as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(BuyPoliseDetailsViewModel::class.java)) {
      result.putSerializable("viewModelFromBuyDay", this.viewModelFromBuyDay as
          Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BuyInsuranceDetailsFragmentArgs {
      // The bundle's class loader is set before any read so that app classes stored in it, such as
      // PoliseType, can be resolved while unparcelling.
      bundle.classLoader = BuyInsuranceDetailsFragmentArgs::class.java.classLoader
      val __poliseType : PoliseType?
      if (bundle.containsKey("poliseType")) {
        if (Parcelable::class.java.isAssignableFrom(PoliseType::class.java) ||
            Serializable::class.java.isAssignableFrom(PoliseType::class.java)) {
          // get returns the stored object however it was written, so one cast covers both the
          // Parcelable and the Serializable form.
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
      val __insuranceAmount : Float
      if (bundle.containsKey("insuranceAmount")) {
        // containsKey is checked first because getFloat returns 0f for a missing key, and that
        // could not be told apart from a real zero amount.
        __insuranceAmount = bundle.getFloat("insuranceAmount")
      } else {
        throw IllegalArgumentException("Required argument \"insuranceAmount\" is missing and does not have an android:defaultValue")
      }
      val __cost : Float
      if (bundle.containsKey("cost")) {
        __cost = bundle.getFloat("cost")
      } else {
        throw IllegalArgumentException("Required argument \"cost\" is missing and does not have an android:defaultValue")
      }
      // Unlike the other arguments, a missing key here is not an error; the value simply keeps its
      // null default.
      var __viewModelFromBuyDay : BuyPoliseDetailsViewModel? = null
      if (bundle.containsKey("viewModelFromBuyDay")) {
        if (Parcelable::class.java.isAssignableFrom(BuyPoliseDetailsViewModel::class.java) ||
            Serializable::class.java.isAssignableFrom(BuyPoliseDetailsViewModel::class.java)) {
          __viewModelFromBuyDay = bundle.get("viewModelFromBuyDay") as BuyPoliseDetailsViewModel?
        } else {
          throw UnsupportedOperationException(BuyPoliseDetailsViewModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      }
      return BuyInsuranceDetailsFragmentArgs(__poliseType, __insuranceAmount, __cost,
          __viewModelFromBuyDay)
    }
  }
}
