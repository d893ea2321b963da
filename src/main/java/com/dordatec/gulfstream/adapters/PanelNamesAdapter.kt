/*
 * An array adapter for panel-name rows. It starts with an empty list, and each row gets a
 * PanelNameHolder.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup

import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.dordatec.gulfstream.adapters.holders.PanelNameHolder
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.ChangePanelNameViewModel

class PanelNamesAdapter(context: Context) :
    RecyclerArrayAdapter<ChangePanelNameViewModel>(
        context,
        ArrayList()
    ) {

    /**
     * Rows with the same id are the same item and get a single ALL payload. Different ids return
     * null.
     */
    override fun sameItems(oldItem: ChangePanelNameViewModel, newItem: ChangePanelNameViewModel) =
        if (oldItem.id == newItem.id) listOf(UiConstants.Payload.ALL) else null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PanelNameHolder(parent)
}
