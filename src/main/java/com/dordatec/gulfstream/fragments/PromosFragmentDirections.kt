/*
 * Builds the navigation action from the promos screen to the promo screen, carrying one
 * PromoModel. The only public entry point is the companion factory, which wraps the model in a
 * private NavDirections that writes it into a Bundle under the key "promo".
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.promos.PromoModel
import java.io.Serializable

class PromosFragmentDirections private constructor() {
  private data class ActionPromosToPromo(
    val promo: PromoModel
  ) : NavDirections {
    override fun getActionId() = R.id.action_promos_to_promo

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check runs against the PromoModel class rather than the instance, so the storage
      // method is the same for every call. When the class is neither Parcelable nor Serializable,
      // building the arguments throws.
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
  }

  companion object {
    fun actionPromosToPromo(promo: PromoModel): NavDirections = ActionPromosToPromo(promo)
  }
}
