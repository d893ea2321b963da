/*
 * RecyclerView adapter for events behind a single header row whose holder depends on headerType;
 * all other rows are EventHolder. It tells the base adapter which items are the same by event id
 * and gives SmartDateDecoration each item's day, so rows can be grouped under date labels. clear
 * and addAll change the items list directly and translate indices with toNotifyPosition so that
 * notifications account for the header row.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.dordatec.gulfstream.adapters.holders.ClearFilterHolder
import com.dordatec.gulfstream.adapters.holders.DevicesHolder
import com.dordatec.gulfstream.adapters.holders.EventHolder
import com.dordatec.gulfstream.decorations.SmartDateDecoration
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.events.Event
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.utils.DateUtils
import java.util.Calendar

/**
 * Event list with one header row: the pinned devices block (DEVICES, header is the device list)
 * or the clear-filter row (FILTER, shown while a filter is set). Rows are grouped by day for
 * SmartDateDecoration.
 */
class EventsAdapter @JvmOverloads constructor(
    context: Context,
    private val headerType: HeaderType = HeaderType.FILTER,
    private val isAwaited: (() -> Boolean)? = null
) : HeaderArrayAdapter<Event, Any, Any>(context, ArrayList()), SmartDateDecoration.Support {

    enum class HeaderType {
        DEVICES,
        FILTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> = when (viewType) {
        // isAwaited reaches only the devices header; the clear-filter header is built without it.
        TYPE_HEADER -> if (headerType == HeaderType.DEVICES) DevicesHolder(parent, isAwaited) else ClearFilterHolder(parent)
        else -> EventHolder(parent)
    }

    /**
     * A matching id returns the ALL payload so the row rebinds fully; null marks different items.
     */
    override fun sameItems(oldItem: Event, newItem: Event): List<UiConstants.Payload>? =
        if (oldItem.id == newItem.id) listOf(UiConstants.Payload.ALL) else null

    /**
     * Time fields are cleared so that all events of one day compare equal, e.g. events at 14:30
     * and 09:05 on the same day give the same value.
     */
    override fun getDate(pos: Int): Calendar = DateUtils.clearFields(DateUtils.toCalendar(getItem(pos).date),
        Calendar.MILLISECOND,
        Calendar.SECOND,
        Calendar.MINUTE,
        Calendar.HOUR_OF_DAY
    )

    /**
     * The DEVICES header: the pinned devices shown above the events.
     */
    fun setHeader(devices: List<BaseDevice>) = setHeader(devices as Any)

    fun clear() {
        // The count is taken before clearing; clearing an empty list notifies a range of zero.
        val count = items.size
        items.clear()
        notifyItemRangeRemoved(toNotifyPosition(0), count)
    }

    fun addAll(events: List<Event>) {
        // New events go after the current ones, so the inserted range starts at the old size: with
        // 5 items, adding 3 notifies 3 insertions from the position of index 5.
        val start = items.size
        items.addAll(events)
        notifyItemRangeInserted(toNotifyPosition(start), events.size)
    }
}
