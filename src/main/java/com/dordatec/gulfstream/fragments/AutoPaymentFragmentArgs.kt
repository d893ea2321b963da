/*
 * Carries the optional auto payment to AutoPaymentFragment. toBundle writes it under
 * "autoPayment", and fromBundle rebuilds the args from a bundle; a missing key gives a null
 * payment.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.dordatec.gulfstream.models.payments.AutoPayment

import java.io.Serializable

data class AutoPaymentFragmentArgs(
  val autoPayment: AutoPayment? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first. If AutoPayment is neither Parcelable nor Serializable, the key
    // is omitted, and fromBundle then reads the payment as null.
    if (Parcelable::class.java.isAssignableFrom(AutoPayment::class.java)) {
      result.putParcelable("autoPayment", this.autoPayment as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(AutoPayment::class.java)) {
      result.putSerializable("autoPayment", this.autoPayment as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AutoPaymentFragmentArgs {
      // Uses this class's loader so the bundle can rebuild app-defined classes when it unmarshals
      // them.
      bundle.classLoader = AutoPaymentFragmentArgs::class.java.classLoader
      val __autoPayment : AutoPayment?
      if (bundle.containsKey("autoPayment")) {
        if (Parcelable::class.java.isAssignableFrom(AutoPayment::class.java) || Serializable::class.java.isAssignableFrom(AutoPayment::class.java)) {
          __autoPayment = bundle.get("autoPayment") as AutoPayment?
        } else {
          // Reached only when the key is present but AutoPayment cannot be stored in a Bundle.
          throw UnsupportedOperationException(AutoPayment::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __autoPayment = null
      }
      return AutoPaymentFragmentArgs(__autoPayment)
    }
  }
}
