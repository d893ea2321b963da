/*
 * Holds Identifiable items with an optional subtitle and MarketingCampaign header, and picks the
 * background colour from whether the list is empty.
 */
package com.dordatec.gulfstream.viewmodels

import com.briletec.ui.utils.color
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.promos.MarketingCampaign
import com.dordatec.gulfstream.models.utils.Identifiable

data class CamerasViewModel(val subTitle: String? = null,
                            val items: MutableList<Identifiable> = ArrayList(),
                            var header: MarketingCampaign? = null) {

    /**
     * This is computed on each read, so it follows changes to the mutable list. An empty list
     * gives white.
     */
    val backgroundColor: Int
        get() = color(if (items.isNotEmpty()) R.color.gray10 else R.color.white)
}
