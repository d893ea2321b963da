/*
 * Carries the single required argument of MyPoliseFragment and converts it to and from a Bundle
 * under the key "poliseModel". toBundle checks at runtime whether PoliseModel is Parcelable or
 * Serializable and stores it in that form. fromBundle reads back either form under the same key.
 * Both throw UnsupportedOperationException when PoliseModel is neither, and fromBundle throws
 * IllegalArgumentException when the key is missing or holds null.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordatec.gulfstream.models.insurance.PoliseModel
import java.io.Serializable

data class MyPoliseFragmentArgs(

    val poliseModel: PoliseModel

) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a model implementing both interfaces is stored as
        // Parcelable.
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

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MyPoliseFragmentArgs {
            // The class loader lets the Bundle unmarshal the app's own model classes.
            bundle.classLoader = MyPoliseFragmentArgs::class.java.classLoader
            val __poliseModel : PoliseModel?
            if (bundle.containsKey("poliseModel")) {
                if (Parcelable::class.java.isAssignableFrom(PoliseModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(PoliseModel::class.java)) {
                    // bundle.get returns the value in whichever form toBundle stored it, so one
                    // cast covers both cases.
                    __poliseModel = bundle.get("poliseModel") as PoliseModel?
                } else {
                    throw UnsupportedOperationException(PoliseModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__poliseModel == null) {
                    throw IllegalArgumentException("Argument \"poliseModel\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"poliseModel\" is missing and " +
                        "does not have an android:defaultValue")
            }
            // Both null cases have thrown by now, so the value is non-null here.
            return MyPoliseFragmentArgs(__poliseModel)
        }
    }
}
