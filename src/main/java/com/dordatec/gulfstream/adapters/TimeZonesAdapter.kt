/*
 * Shows time zone view models in a list where each row is a TimeZoneHolder that passes taps to
 * onTimeZoneClick.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.briletec.ui.adapters.BaseListAdapter
import com.dordatec.gulfstream.adapters.holders.TimeZoneHolder
import com.dordatec.gulfstream.viewmodels.TimeZoneViewModel

class TimeZonesAdapter(items: List<TimeZoneViewModel>? = null,
                       private val onTimeZoneClick: (timeZone: TimeZoneViewModel) -> Unit) : BaseListAdapter<TimeZoneViewModel>(diffCallback) {

    companion object {
        /**
         * Items match only when they are the same object, so an equal but new object is treated as
         * removed and inserted. Contents use equals, which only matters for identical objects.
         */
        val diffCallback = object : DiffUtil.ItemCallback<TimeZoneViewModel>() {
            override fun areItemsTheSame(oldItem: TimeZoneViewModel, newItem: TimeZoneViewModel): Boolean {
                return newItem === oldItem
            }

            override fun areContentsTheSame(oldItem: TimeZoneViewModel, newItem: TimeZoneViewModel): Boolean {
                return newItem == oldItem
            }
        }
    }

    /**
     * A list passed to the constructor is submitted right away, and with null nothing is submitted
     * here.
     */
    init {
        if (items != null)
            submitList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeZoneHolder {
        return TimeZoneHolder(parent, onTimeZoneClick)
    }
}
