/*
 * Backs the pinned-devices setup list, mapping head, device and info items to their holders by
 * runtime type. Tapping a device's action toggles its pinned flag and rebuilds the list through
 * animateTo, which moves the device to its new place. Pinning is refused once the current panel's
 * maximum is reached.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.RecyclerArrayAdapter
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.showDialog
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.holders.HeadInfoHolder
import com.dordatec.gulfstream.adapters.holders.PinDeviceHolder
import com.dordatec.gulfstream.adapters.holders.PinDeviceInfoHolder
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.pinned.ConfigPinDeviceViewModel
import com.dordatec.gulfstream.viewmodels.pinned.HeadInfoViewModel
import com.dordatec.gulfstream.viewmodels.pinned.PinDeviceInfoViewModel

class ConfigPinDevicesAdapter(
    context: Context,
    items: List<Any>,
    private val dragAndDropClickListener: View.OnClickListener
) : RecyclerArrayAdapter<Any>(context, items) {

    companion object {
        const val TYPE_HEAD = 0
        const val TYPE_INFO = 1
        const val TYPE_DEVICE = 2
    }

    /**
     * Read from the current panel on each access, not cached.
     */
    private val maxPinnedCount
        get() = ObjectManager.getActualPanel().maxPinnedDevices


    /**
     * Recounted from the items on each access; items that are not devices count as unpinned.
     */
    private val currentPinnedCount get() = items.count { (it as? ConfigPinDeviceViewModel)?.isPinned == true }

    /**
     * Anything that is neither a device nor a head model becomes TYPE_INFO.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ConfigPinDeviceViewModel -> TYPE_DEVICE
        is HeadInfoViewModel -> TYPE_HEAD
        else -> TYPE_INFO
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<ViewDataBinding> = when (viewType) {
        TYPE_DEVICE -> PinDeviceHolder(parent, ::onActionClick, dragAndDropClickListener).cast()
        TYPE_HEAD -> HeadInfoHolder(parent).cast()
        else -> PinDeviceInfoHolder(parent).cast()
    }

    /**
     * Filtering by serial before re-adding keeps the model from appearing twice. Pinning example:
     * with items [head, A pinned, info, B], tapping B finds info at 2, filters to [head, A, info]
     * and inserts B at 2, giving [head, A, B, info]. Unpinning appends the device at the end
     * instead.
     */
    private fun onActionClick(model: ConfigPinDeviceViewModel?) {
        when (model?.isPinned) {
            true -> {
                val newItems = items.filter { (it as? ConfigPinDeviceViewModel)?.device?.serial != model.device.serial }.toMutableList()
                model.isPinned = false
                newItems.add(model)
                animateTo(newItems)
            }
            false -> {
                // At the limit an alert is shown, and the method returns before the flag, the list
                // or the refresh below change.
                if (currentPinnedCount == maxPinnedCount) {
                    context.showDialog(AlertFragment::class,
                        AlertFragment.args("", description = R.string.you_added_max_pinned_count_info),
                        buildTag(AlertFragment::class))
                    return
                }
                val index = items.indexOfFirst { it is PinDeviceInfoViewModel }
                val newItems = items.filter { (it as? ConfigPinDeviceViewModel)?.device?.serial != model.device.serial }.toMutableList()
                model.isPinned = true
                newItems.add(index, model)
                animateTo(newItems)
            }
            null -> Unit
        }
        // All rows re-bind with the POSITIONS payload after the move, also when the model is null.
        notifyItemRangeChanged(0, itemCount, UiConstants.Payload.POSITIONS)
    }
}
