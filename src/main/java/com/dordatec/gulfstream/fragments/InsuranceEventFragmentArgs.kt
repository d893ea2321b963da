/*
 * Carries the insurance event screen's two navigation arguments, a policy and a date string, into
 * and out of a Bundle under the keys "polise" and "date". Reading requires both keys to be
 * present, but either value may be null.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.dordatec.gulfstream.models.insurance.PoliseModel

import java.io.Serializable

data class InsuranceEventFragmentArgs(
        val polise: PoliseModel?,
        val date: String?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Chooses the Bundle method by which interface PoliseModel implements, checking Parcelable
        // first. If it implements neither, writing throws UnsupportedOperationException, even when
        // polise is null.
        if (Parcelable::class.java.isAssignableFrom(PoliseModel::class.java)) {
            result.putParcelable("polise", this.polise as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PoliseModel::class.java)) {
            result.putSerializable("polise", this.polise as Serializable?)
        } else {
            throw UnsupportedOperationException(PoliseModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("date", this.date)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InsuranceEventFragmentArgs {
            // The class loader is set before any read so that the bundle can rebuild a
            // PoliseModel, which needs the app's own classes.
            bundle.classLoader = InsuranceEventFragmentArgs::class.java.classLoader
            val __policy : PoliseModel?
            if (bundle.containsKey("polise")) {
                if (Parcelable::class.java.isAssignableFrom(PoliseModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(PoliseModel::class.java)) {
                    // bundle.get returns whatever was stored under the key, so a value of some
                    // other type fails this cast.
                    __policy = bundle.get("polise") as PoliseModel?
                } else {
                    throw UnsupportedOperationException(PoliseModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
              // Presence is checked by key only, so a key stored with a null value passes and
              // yields a null policy.
              throw IllegalArgumentException("Required argument \"polise\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("date")) {
                val __date : String?
                __date = bundle.getString("date")
                // The args are built only after both keys have been checked, and the date may
                // still be null.
                return InsuranceEventFragmentArgs(__policy, __date)
            } else {
              throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
