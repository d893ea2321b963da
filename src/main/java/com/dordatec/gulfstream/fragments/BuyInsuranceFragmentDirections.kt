/*
 * Builds the navigation requests that lead away from the buy-insurance screen, one toward the
 * by-day screen and one toward the details screen. Each private data class stores its arguments
 * and turns them into a Bundle only when the navigation component calls getArguments. Its
 * getActionId names the navigation action to follow. Callers reach these classes only through the
 * companion factories, which return the NavDirections interface. If PoliseType is neither
 * Parcelable nor Serializable, building the Bundle throws.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.insurance.PoliseType
import com.dordatec.gulfstream.viewmodels.BuyPoliseDetailsViewModel
import java.io.Serializable

/**
 * The private constructor blocks instances, so the companion functions are the only way to get
 * directions.
 */
class BuyInsuranceFragmentDirections private constructor() {
    /**
     * Being a data class, two requests with the same policy type and amount compare equal.
     */
    private data class ActionBuyInsuranceToBuyInsuranceByDay(val poliseType: PoliseType, val insuranceAmount: Float) : NavDirections {
        override fun getArguments() = Bundle().apply {
            // The Parcelable check runs first, so a type that implements both interfaces is stored
            // as Parcelable. A Java enum is always Serializable, so it takes the second branch.
            if (Parcelable::class.java.isAssignableFrom(PoliseType::class.java)) {
                putParcelable("poliseType", this@ActionBuyInsuranceToBuyInsuranceByDay.poliseType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PoliseType::class.java)) {
                putSerializable("poliseType", this@ActionBuyInsuranceToBuyInsuranceByDay.poliseType as Serializable)
            } else {
                // This is thrown while getArguments runs, not when the object is built, so the
                // error only shows up at navigation time.
                throw UnsupportedOperationException(
                    "${PoliseType::class.java.getName()} must implement Parcelable or Serializable or must be an" +
                            " Enum."
                )
            }
            putFloat("insuranceAmount", this@ActionBuyInsuranceToBuyInsuranceByDay.insuranceAmount)
        }

        override fun getActionId() = R.id.action_buyInsurance_to_buyInsuranceByDay
    }

    private data class ActionBuyInsuranceToBuyInsuranceDetails(
        val poliseType: PoliseType,
        val insuranceAmount: Float,
        val cost: Float,
        val viewModelFromBuyDay: BuyPoliseDetailsViewModel? = null
    ) : NavDirections {
        override fun getArguments() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(PoliseType::class.java)) {
                putParcelable("poliseType", this@ActionBuyInsuranceToBuyInsuranceDetails.poliseType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PoliseType::class.java)) {
                putSerializable("poliseType", this@ActionBuyInsuranceToBuyInsuranceDetails.poliseType as Serializable)
            } else {
                throw UnsupportedOperationException(
                    "${PoliseType::class.java.getName()} must implement Parcelable or Serializable or must be an" +
                            " Enum."
                )
            }
            putFloat("insuranceAmount", this@ActionBuyInsuranceToBuyInsuranceDetails.insuranceAmount)
            putFloat("cost", this@ActionBuyInsuranceToBuyInsuranceDetails.cost)
            // Unlike poliseType, a view-model type that matches neither branch is left out of the
            // Bundle without an error. When the value is null, the key is still written with a
            // null value.
            if (Parcelable::class.java.isAssignableFrom(BuyPoliseDetailsViewModel::class.java)) {
                putParcelable("viewModelFromBuyDay", this@ActionBuyInsuranceToBuyInsuranceDetails.viewModelFromBuyDay as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(BuyPoliseDetailsViewModel::class.java)) {
                putSerializable("viewModelFromBuyDay", this@ActionBuyInsuranceToBuyInsuranceDetails.viewModelFromBuyDay as Serializable?)
            }
        }

        override fun getActionId() = R.id.action_buyInsurance_to_buyInsuranceDetails
    }

    companion object {
        fun actionBuyInsuranceToBuyInsuranceByDay(poliseType: PoliseType, insuranceAmount: Float): NavDirections =
            ActionBuyInsuranceToBuyInsuranceByDay(poliseType = poliseType, insuranceAmount = insuranceAmount)

        /**
         * The view model defaults to null, so callers may leave it out.
         */
        fun actionBuyInsuranceToBuyInsuranceDetails(
            poliseType: PoliseType,
            insuranceAmount: Float,
            cost: Float,
            viewModelFromBuyDay: BuyPoliseDetailsViewModel? = null
        ): NavDirections =
            ActionBuyInsuranceToBuyInsuranceDetails(
                poliseType = poliseType,
                insuranceAmount = insuranceAmount,
                cost = cost,
                viewModelFromBuyDay = viewModelFromBuyDay
            )
    }
}
