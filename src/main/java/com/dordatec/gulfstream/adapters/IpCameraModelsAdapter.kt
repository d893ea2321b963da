/*
 * Adapter that keeps one selected camera model within its current list; holders report taps into
 * select, which updates the flags, rebinds every row and then notifies the owner.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.briletec.ui.adapters.BaseListAdapter
import com.dordatec.gulfstream.adapters.holders.IpCameraModelHolder
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.IpCameraModelViewModel

/**
 * Single-choice list of camera models: a tap selects that model, clears the others, and then
 * onSelectionChanged runs.
 */
class IpCameraModelsAdapter(private val onSelectionChanged: () -> Unit) :
    BaseListAdapter<IpCameraModelViewModel>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IpCameraModelHolder =
        IpCameraModelHolder(parent) { select(it) }

    private fun select(model: IpCameraModelViewModel) {
        // Marks by reference, so only the tapped object is selected; e.g. tapping the second of
        // three gives false, true, false.
        currentList.forEach { it.selected = it === model }
        // The flags change on the listed objects themselves, so every row is rebound with the ALL
        // payload instead of a new list being submitted.
        notifyItemRangeChanged(0, itemCount, UiConstants.Payload.ALL)
        // Runs after the rebind is requested, so the callback sees the new flags.
        onSelectionChanged()
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<IpCameraModelViewModel>() {
            override fun areItemsTheSame(oldItem: IpCameraModelViewModel, newItem: IpCameraModelViewModel): Boolean =
                oldItem.type == newItem.type

            override fun areContentsTheSame(oldItem: IpCameraModelViewModel, newItem: IpCameraModelViewModel): Boolean =
                oldItem == newItem
        }
    }
}
