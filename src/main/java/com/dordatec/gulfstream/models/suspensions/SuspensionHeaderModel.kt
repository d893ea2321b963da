/*
 * Header figures: a plural day count that uses days for both the form and the number, and a banner
 * that is GONE unless a tariff is set.
 */
package com.dordatec.gulfstream.models.suspensions

import android.view.View
import com.briletec.utils.Utils.context
import com.dordatec.gulfstream.R

data class SuspensionHeaderModel(
    var days: Int = 0,
    var tariff: TariffModel? = null
) {

    val daysText: String get() = context.resources.getQuantityString(R.plurals.days, days, days)

    val bannerVisibility: Int get() = if (tariff == null) View.GONE else View.VISIBLE
}
