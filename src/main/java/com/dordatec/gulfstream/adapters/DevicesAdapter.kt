/*
 * Lists devices with a footer row whose holder triggers the pinned-device configuration callback.
 * View type -2 is that footer, and any other type is a device row.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup
import com.briletec.ui.adapters.BaseHolder
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.dordatec.gulfstream.adapters.holders.DeviceHolder
import com.dordatec.gulfstream.adapters.holders.DevicesFooterHolder
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.screens.UiConstants

class DevicesAdapter(context: Context, items: List<BaseDevice>, private val onConfigPinnedClick: () -> Unit) :
    HeaderArrayAdapter<BaseDevice, Any, Any>(context, items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder = when (viewType) {
        -2 -> DevicesFooterHolder(parent) { onConfigPinnedClick() }
        else -> DeviceHolder(parent)
    }

    /**
     * Rows match only when both type and serial are equal. A match asks for a full re-bind with
     * the ALL payload; otherwise the result is null.
     */
    override fun sameItems(oldItem: BaseDevice, newItem: BaseDevice): List<UiConstants.Payload>? =
        when (oldItem.type == newItem.type && oldItem.serial == newItem.serial) {
            true -> listOf(UiConstants.Payload.ALL)
            else -> null
        }

}
