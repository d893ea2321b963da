/*
 * A list row with one clear-filter button. Tapping it sends a broadcast with ACTION_CLEAR_FILTER,
 * and any receiver listening for that action does the reset.
 */
package com.dordatec.gulfstream.adapters.holders

import android.content.Intent
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemClearFilterBinding

class ClearFilterHolder(parent: ViewGroup) :
    BindingHolder<ItemClearFilterBinding>(parent, R.layout.item_clear_filter) {

    companion object {
        const val ACTION_CLEAR_FILTER: String = "com.dordatec.gulfstream.adapters.holders.ClearFilterHolder.ACTION_CLEAR_FILTER"
    }

    init {
        binding.btnClearFilter.setOnClickListener {
            // The intent carries no extras, so the action alone is the signal.
            context.sendBroadcast(Intent(ACTION_CLEAR_FILTER))
        }
    }
}
