/*
 * Shows an IpCameraModelViewModel in a list row and hands clicks on the whole row to onItemClick
 * with the item bound at that moment.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemIpCameraModelBinding
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.IpCameraModelViewModel

class IpCameraModelHolder(parent: ViewGroup, onItemClick: (IpCameraModelViewModel) -> Unit) :
    BindingHolder<ItemIpCameraModelBinding>(parent, R.layout.item_ip_camera_model) {

    init {
        binding.root.setOnClickListener {
            onItemClick(item as IpCameraModelViewModel)
        }
    }

    override fun update(item: Any) {
        super.update(item)
        binding.model = item as IpCameraModelViewModel
        // executePendingBindings applies the new model at once instead of on the next frame, so
        // the row already shows it when laid out.
        binding.executePendingBindings()
    }

    /**
     * For partial updates the model is rebound only when the payloads include
     * UiConstants.Payload.ALL; any other payload leaves the binding as it was.
     */
    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)

        if (payloads.contains(UiConstants.Payload.ALL)) {
            binding.model = item as IpCameraModelViewModel
            binding.executePendingBindings()
        }
    }
}
