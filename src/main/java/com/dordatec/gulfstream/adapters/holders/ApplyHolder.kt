/*
 * A row with an apply button that reports a tap as a local broadcast instead of calling back into
 * the adapter.
 */
package com.dordatec.gulfstream.adapters.holders

import android.content.Intent
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.sendLocalBroadcast
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemApplyBinding

class ApplyHolder(parent: ViewGroup) : BindingHolder<ItemApplyBinding>(parent, R.layout.item_apply) {

    init {
        binding.btnApply.setOnClickListener {
            context.sendLocalBroadcast(Intent(ACTION_APPLY))
        }
    }

    companion object {
        /**
         * Any receiver registered for this action string gets the tap. The intent carries no
         * extras, so it does not say which item was tapped.
         */
        const val ACTION_APPLY = "com.dordatec.gulfstream.adapters.holders.ApplyHolder.ACTION_APPLY"
    }
}
