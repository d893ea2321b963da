/*
 * An array adapter that shows each PromoPrice in its own PromoPriceHolder row, with one view type
 * for all rows.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup

import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.dordatec.gulfstream.adapters.holders.PromoPriceHolder
import com.dordatec.gulfstream.models.promos.PromoPrice

class PromoPricesAdapter(context: Context, items: List<PromoPrice>) :
    RecyclerArrayAdapter<PromoPrice>(context, items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PromoPriceHolder(parent)
}
