/*
 * Exposes the promo-to-device-order action as directions with no arguments; the private
 * constructor leaves only the companion factory.
 */
package com.dordatec.gulfstream.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R

internal class PromoFragmentDirections private constructor() {
    companion object {
        fun actionPromoToDeviceOrder(): NavDirections = ActionOnlyNavDirections(R.id.action_promo_to_deviceOrder)
    }
}
