/*
 * An array adapter for pinned devices. Each row gets a PinnedDeviceHolder that shares the optional
 * isAwaited check given to the constructor.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup

import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.dordatec.gulfstream.adapters.holders.PinnedDeviceHolder
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.screens.UiConstants

class PinnedDevicesAdapter(
    context: Context,
    items: ArrayList<BaseDevice>,
    private val isAwaited: (() -> Boolean)? = null
) : RecyclerArrayAdapter<BaseDevice>(
    context, items
) {

    /**
     * A device counts as the same item only when both its type and its serial match. For example,
     * two devices with the same serial but different types are different rows.
     */
    override fun sameItems(oldItem: BaseDevice, newItem: BaseDevice): List<UiConstants.Payload>? =
        if (oldItem.type == newItem.type && oldItem.serial == newItem.serial) {
            listOf(UiConstants.Payload.ALL)
        } else null

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ) = PinnedDeviceHolder(parent, isAwaited)
}
