/*
 * Header state for the purchase screen. It picks an info text resource by policy type and builds a
 * banner from the same type at construction.
 */
package com.dordatec.gulfstream.viewmodels

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.insurance.PoliseType

data class BuyPoliseHeaderViewModel(
    val poliseType: PoliseType
) {
    /**
     * Because this is a var, the banner can be replaced after construction.
     */
    var buyPoliseBanner: BuyPoliseBanner = BuyPoliseBanner(poliseType)

    val insuranceInfo: String
        get() = string(
            when (poliseType) {
                PoliseType.INSURANCE_BY_DAY -> R.string.insurance_by_day_info
                PoliseType.INSURANCE_LIABILITY -> R.string.happy_neighbors_info
                PoliseType.INSURANCE_PROPERTY -> R.string.absolute_protection_info
            }
        )
}
