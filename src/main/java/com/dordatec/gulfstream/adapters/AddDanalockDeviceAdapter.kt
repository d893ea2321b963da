/*
 * Supplies a RecyclerView adapter over a mutable list of SmartLock items, where every row is
 * created as an AddDanalockDeviceHolder whatever its view type.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.dordatec.gulfstream.adapters.holders.AddDanalockDeviceHolder
import com.dordatec.gulfstream.models.devices.lock.SmartLock

class AddDanalockDeviceAdapter(context: Context, items: MutableList<SmartLock>) :
        RecyclerArrayAdapter<SmartLock>(context, items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AddDanalockDeviceHolder(parent)

}
