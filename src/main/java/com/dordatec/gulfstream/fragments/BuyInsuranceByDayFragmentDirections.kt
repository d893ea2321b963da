/*
 * Builds the navigation action from the buy-by-day screen to the insurance details screen,
 * carrying the policy type, amount, cost and an optional view model. The private constructor and
 * private data class leave the companion factory as the only way to get an instance. The
 * navigation component then reads the action id and the argument Bundle from the returned
 * NavDirections.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.insurance.PoliseType
import com.dordatec.gulfstream.viewmodels.BuyPoliseDetailsViewModel
import java.io.Serializable

class BuyInsuranceByDayFragmentDirections private constructor() {
  private data class ActionBuyInsuranceByDayToBuyInsuranceDetails(
    val poliseType: PoliseType,
    val insuranceAmount: Float,
    val cost: Float,
    val viewModelFromBuyDay: BuyPoliseDetailsViewModel? = null
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The policy type is stored as Parcelable if its class implements that, else as
      // Serializable; if it implements neither, every call throws.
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
      // Unlike poliseType, a view model of neither kind is silently left out, while a null value
      // is still written under its key.
      if (Parcelable::class.java.isAssignableFrom(BuyPoliseDetailsViewModel::class.java)) {
        result.putParcelable("viewModelFromBuyDay", this.viewModelFromBuyDay as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(BuyPoliseDetailsViewModel::class.java)) {
        result.putSerializable("viewModelFromBuyDay", this.viewModelFromBuyDay as Serializable?)
      }
      return result
    }

    override fun getActionId(): Int = R.id.action_buyInsuranceByDay_to_buyInsuranceDetails
  }

  companion object {
    fun actionBuyInsuranceByDayToBuyInsuranceDetails(
      poliseType: PoliseType,
      insuranceAmount: Float,
      cost: Float,
      viewModelFromBuyDay: BuyPoliseDetailsViewModel? = null
    ): NavDirections = ActionBuyInsuranceByDayToBuyInsuranceDetails(poliseType, insuranceAmount,
        cost, viewModelFromBuyDay)
  }
}
