/*
 * An array adapter that shows each PromoModel in a PromoHolder row. Items are matched across
 * updates by their id.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup

import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.dordatec.gulfstream.adapters.holders.PromoHolder
import com.dordatec.gulfstream.models.promos.PromoModel
import com.dordatec.gulfstream.screens.UiConstants

class PromosAdapter(context: Context, items: List<PromoModel>) :
    RecyclerArrayAdapter<PromoModel>(context, items) {

    /**
     * Equal ids return a single ALL payload, so the whole row is rebound. Different ids return
     * null.
     */
    override fun sameItems(oldItem: PromoModel, newItem: PromoModel) =
        if (oldItem.id == newItem.id) listOf(UiConstants.Payload.ALL) else null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PromoHolder(parent)
}
