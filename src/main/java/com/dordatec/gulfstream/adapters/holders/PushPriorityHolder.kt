/*
 * A static row whose only behaviour is navigating from the notifications screen to the
 * notification instructions when its priority button is tapped.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.navigation.findNavController
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPushPriorityBinding
import com.dordatec.gulfstream.fragments.NotificationsFragmentDirections

class PushPriorityHolder(parent: ViewGroup) : BindingHolder<ItemPushPriorityBinding>(parent, R.layout.item_push_priority) {

    init {
        // The nav controller is looked up on each tap rather than held by the holder.
        binding.btnPriority.setOnClickListener { findNavController().navigate(NotificationsFragmentDirections.actionNotificationsToNotifInstruction()) }
    }
}
