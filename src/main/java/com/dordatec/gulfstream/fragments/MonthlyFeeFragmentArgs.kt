/*
 * Moves the screen's one optional argument, a `FinanceSummary`, into and out of a `Bundle` under
 * the key "financeSummary". It checks whether `FinanceSummary` is Parcelable or Serializable to
 * choose how the value is stored.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordatec.gulfstream.models.payments.FinanceSummary
import java.io.Serializable

data class MonthlyFeeFragmentArgs(
    val financeSummary: FinanceSummary? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // If the class is neither type, nothing is written and the bundle stays empty.
        if (Parcelable::class.java.isAssignableFrom(FinanceSummary::class.java)) {
            result.putParcelable("financeSummary", this.financeSummary as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FinanceSummary::class.java)) {
            result.putSerializable("financeSummary", this.financeSummary as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MonthlyFeeFragmentArgs {
            // Lets the bundle find the app's classes when it restores the stored value.
            bundle.classLoader = MonthlyFeeFragmentArgs::class.java.classLoader
            val financeSummary : FinanceSummary?
            if (bundle.containsKey("financeSummary")) {
                if (Parcelable::class.java.isAssignableFrom(FinanceSummary::class.java) ||
                    Serializable::class.java.isAssignableFrom(FinanceSummary::class.java)) {
                    financeSummary = bundle.get("financeSummary") as FinanceSummary?
                } else {
                    // Fails only when the key is present but the class cannot be stored in a
                    // bundle.
                    throw UnsupportedOperationException(FinanceSummary::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // With no key, the result has a null summary and the fragment's header gets no
                // payment day.
                financeSummary = null
            }

            return MonthlyFeeFragmentArgs(financeSummary)
        }
    }
}
