/*
 * Shows scenario states with a header holder and a footer holder around the ScenarioHolder rows,
 * matching rows by scenario code for updates and lookups.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.dordatec.gulfstream.adapters.holders.HeaderHolder
import com.dordatec.gulfstream.adapters.holders.ScenarioFooterHolder
import com.dordatec.gulfstream.adapters.holders.ScenarioHolder
import com.dordatec.gulfstream.models.devices.ScenarioState
import com.dordatec.gulfstream.screens.UiConstants

class ScenariosAdapter(context: Context, items: List<ScenarioState>) : HeaderArrayAdapter<ScenarioState, String, Boolean>(context, items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> {
        // -1 and -2 are the header and footer view types of the base adapter
        return when (viewType) {
            -1 -> HeaderHolder(parent)
            -2 -> ScenarioFooterHolder(parent)
            else -> ScenarioHolder(parent)
        }
    }

    override fun sameItems(oldItem: ScenarioState, newItem: ScenarioState): List<UiConstants.Payload>? {
        // Rows with equal codes count as the same and get a one-element Payload.ALL list.
        // Different codes give null.
        return (oldItem.code == newItem.code).takeIf { it }?.let { listOf(UiConstants.Payload.ALL) }
    }

    /**
     * Scans items linearly and returns the index of the first scenario with this code, or -1 if
     * there is none.
     */
    fun indexOf(code: Int): Int {
        items.forEachIndexed { i, scenario ->
            if (scenario.code == code) return i
        }
        return -1
    }
}
