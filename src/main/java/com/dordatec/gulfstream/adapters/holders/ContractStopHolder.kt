/*
 * A row for one suspended contract, bound through updateAll on full binds and on the ALL payload.
 * Edit and cancel taps pass the bound SuspenseContract to callbacks supplied by the owner. Before
 * editing, the row checks the period's end time and may show an alert instead.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.showDialog
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemContractStopBinding
import com.dordatec.gulfstream.models.suspensions.SuspenseContract
import com.dordatec.gulfstream.screens.UiConstants

class ContractStopHolder(
    parent: ViewGroup,
    val onEditClick: (SuspenseContract) -> Unit,
    val onCancelClick: (SuspenseContract) -> Unit
) : BindingHolder<ItemContractStopBinding>(parent, R.layout.item_contract_stop) {

    init {
        // Goes through the private check below, not straight to the callback.
        binding.btnEdit.setOnClickListener { onEditClick() }
        // Uses a plain cast, so the bound item must be a SuspenseContract.
        binding.btnCancel.setOnClickListener { onCancelClick(item as SuspenseContract) }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) updateAll(item)
    }

    private fun updateAll(item: Any) {
        (item as? SuspenseContract)?.let {
            binding.model = it
            binding.executePendingBindings()
        }
    }

    private fun onEditClick() {
        (item as? SuspenseContract)?.let {
            // A null period passes null millis. The check's nullable result picks the path: true
            // calls the edit callback, false shows a one-button alert that cannot be dismissed by
            // tapping outside it, and null does nothing.
            when (SuspenseContract.endTimeIsMoreEndTodayTime(it.period?.toMillis)) {
                true -> onEditClick(it)
                false -> showDialog(
                    context, AlertFragment::class,
                    AlertFragment.args(
                        message = R.string.error_change_suspension,
                        cancelable = false,
                        singleButton = true
                    ),
                    AlertFragment::class.buildTag()
                )
                null -> Unit
            }
        }
    }
}
