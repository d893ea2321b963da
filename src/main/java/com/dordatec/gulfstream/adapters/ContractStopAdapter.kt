/*
 * Lists contract suspensions under a header row. View type -1 gets the header holder, and every
 * other type gets a contract row wired to the edit and cancel callbacks.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.dordatec.gulfstream.adapters.holders.ContractStopHeaderHolder
import com.dordatec.gulfstream.adapters.holders.ContractStopHolder
import com.dordatec.gulfstream.models.suspensions.SuspenseContract
import com.dordatec.gulfstream.models.suspensions.SuspensionHeaderModel
import com.dordatec.gulfstream.screens.UiConstants

class ContractStopAdapter(
    context: Context,
    items: List<SuspenseContract>,
    val onEditClick: (model: SuspenseContract) -> Unit,
    val onCancelClick: (model: SuspenseContract) -> Unit
) : HeaderArrayAdapter<SuspenseContract, SuspensionHeaderModel, Any>(context, items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<ViewDataBinding> = when (viewType) {
        -1 -> ContractStopHeaderHolder(parent).cast()
        else -> ContractStopHolder(parent, onEditClick, onCancelClick).cast()
    }

    /**
     * Two contracts count as the same row when their ids match, and that row is then re-bound in
     * full through the ALL payload. Differing ids give null.
     */
    override fun sameItems(oldItem: SuspenseContract, newItem: SuspenseContract): List<UiConstants.Payload>? = when (oldItem.id == newItem.id) {
        true -> listOf(UiConstants.Payload.ALL)
        else -> null
    }
}
