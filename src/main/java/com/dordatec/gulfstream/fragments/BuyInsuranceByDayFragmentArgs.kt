/*
 * Converts the fragment's navigation arguments to and from a Bundle. toBundle stores poliseType as
 * a Parcelable or a Serializable, depending on what PoliseType implements, and stores
 * insuranceAmount as a float. fromBundle reads both back and throws if either key is missing or
 * the policy type is null.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordatec.gulfstream.models.insurance.PoliseType
import java.io.Serializable

data class BuyInsuranceByDayFragmentArgs(
    val poliseType: PoliseType,
    val insuranceAmount: Float
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(PoliseType::class.java)) {
            result.putParcelable("poliseType", this.poliseType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PoliseType::class.java)) {
            result.putSerializable("poliseType", this.poliseType as Serializable)
        } else {
            throw UnsupportedOperationException(PoliseType::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putFloat("insuranceAmount", this.insuranceAmount)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BuyInsuranceByDayFragmentArgs {
            val poliseType: PoliseType?
            bundle.classLoader = BuyInsuranceByDayFragmentArgs::class.java.classLoader
            if (bundle.containsKey("poliseType")) {
                if (Parcelable::class.java.isAssignableFrom(PoliseType::class.java) || Serializable::class.java.isAssignableFrom(
                        PoliseType::class.java
                    )
                ) {
                    // Reading with get works for either stored form. A null value is rejected
                    // because poliseType is non-null.
                    poliseType = bundle.get("poliseType") as PoliseType?
                    if (poliseType == null) {
                        throw IllegalArgumentException("Argument \"poliseType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(PoliseType::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"poliseType\" is missing and does not have an android:defaultValue")
            }
            // The key check is needed because getFloat returns 0.0f for an absent key, so a
            // missing amount would otherwise read as 0.0.
            if (bundle.containsKey("insuranceAmount")) {
                val insuranceAmount = bundle.getFloat("insuranceAmount")
                return BuyInsuranceByDayFragmentArgs(poliseType, insuranceAmount)
            } else {
                throw IllegalArgumentException("Required argument \"insuranceAmount\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
