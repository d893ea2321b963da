/*
 * An array adapter that shows each PromoRule in its own PromoRuleHolder row, with one view type
 * for all rows.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup

import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.dordatec.gulfstream.adapters.holders.PromoRuleHolder
import com.dordatec.gulfstream.models.promos.PromoRule

class PromoRulesAdapter(context: Context, items: List<PromoRule>) :
    RecyclerArrayAdapter<PromoRule>(context, items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PromoRuleHolder(parent)
}
