/*
 * Carries a promo model between navigation destinations as a Bundle entry under the key "promo".
 * toBundle stores it as Parcelable when PromoModel implements that interface, otherwise as
 * Serializable. fromBundle reads the same key back, so both sides must agree on it. PromoFragment
 * obtains these args through navArgs, which builds them from its arguments bundle.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordatec.gulfstream.models.promos.PromoModel
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class PromoFragmentArgs(
    val promo: PromoModel
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a model implementing both interfaces is stored as
        // Parcelable; a model implementing neither throws UnsupportedOperationException before
        // anything is written.
        if (Parcelable::class.java.isAssignableFrom(PromoModel::class.java)) {
            result.putParcelable("promo", this.promo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PromoModel::class.java)) {
            result.putSerializable("promo", this.promo as Serializable)
        } else {
            throw UnsupportedOperationException(PromoModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromBundle(bundle: Bundle): PromoFragmentArgs {
            // Uses this class's loader so that unparceling can resolve the PromoModel class.
            bundle.classLoader = PromoFragmentArgs::class.java.classLoader
            val __promo : PromoModel?
            if (bundle.containsKey("promo")) {
                // The type check only gates reading; bundle.get returns whichever form toBundle
                // stored, and the cast restores PromoModel.
                if (Parcelable::class.java.isAssignableFrom(PromoModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(PromoModel::class.java)) {
                    __promo = bundle.get("promo") as PromoModel?
                } else {
                    throw UnsupportedOperationException(PromoModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A missing key and a key holding null both fail with IllegalArgumentException, so
                // the returned args always hold a non-null promo.
                if (__promo == null) {
                    throw IllegalArgumentException("Argument \"promo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"promo\" is missing and does not have an android:defaultValue")
            }
            return PromoFragmentArgs(__promo)
        }
    }
}
