/*
 * Carries the single required view model for the instruction-list screen into and out of an
 * Android Bundle under the key "viewModel". toBundle picks putParcelable or putSerializable by
 * checking at runtime which interface the view-model class implements. fromBundle reverses this
 * and first sets the bundle's class loader so the stored object can be rebuilt. A missing key, a
 * null value, or a class that implements neither interface throws instead of producing an
 * instance.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordatec.gulfstream.viewmodels.instructions.InstructionListVideoViewModel
import java.io.Serializable

data class InstructionListFragmentArgs(
    val viewModel: InstructionListVideoViewModel
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a class implementing both is always stored
        // as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(InstructionListVideoViewModel::class.java)) {
            result.putParcelable("viewModel", this.viewModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InstructionListVideoViewModel::class.java)) {
            result.putSerializable("viewModel", this.viewModel as Serializable)
        } else {
            throw UnsupportedOperationException(InstructionListVideoViewModel::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstructionListFragmentArgs {
            // Set before any read so the app's view-model class can be resolved when the bundle is
            // unpacked.
            bundle.classLoader = InstructionListFragmentArgs::class.java.classLoader
            val __viewModel : InstructionListVideoViewModel?
            if (bundle.containsKey("viewModel")) {
                if (Parcelable::class.java.isAssignableFrom(InstructionListVideoViewModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(InstructionListVideoViewModel::class.java)) {
                    __viewModel = bundle.get("viewModel") as InstructionListVideoViewModel?
                } else {
                    throw UnsupportedOperationException(InstructionListVideoViewModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected because the property is non-null.
                if (__viewModel == null) {
                    throw IllegalArgumentException("Argument \"viewModel\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"viewModel\" is missing and does not have an android:defaultValue")
            }
            return InstructionListFragmentArgs(__viewModel)
        }
    }
}
