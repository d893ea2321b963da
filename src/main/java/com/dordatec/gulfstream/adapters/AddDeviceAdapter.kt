/*
 * Shows a mutable list of Device items, giving each created AddDeviceHolder the click callback
 * passed to the constructor.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.dordatec.gulfstream.adapters.holders.AddDeviceHolder
import com.dordatec.gulfstream.models.Device

class AddDeviceAdapter(
    context: Context,
    items: MutableList<Device>,
    val onItemClick: (Device) -> Unit
) : RecyclerArrayAdapter<Device>(context, items) {

    /**
     * The viewType is ignored, so all rows share one holder type and the same onItemClick.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AddDeviceHolder(parent, onItemClick)

}
