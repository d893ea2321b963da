/*
 * Supplies a list adapter over AirQualityState items in which every row is a
 * QualityStateDescrHolder, with a diff callback that compares items only by reference.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.briletec.ui.adapters.BaseListAdapter
import com.dordatec.gulfstream.adapters.holders.QualityStateDescrHolder
import com.dordatec.gulfstream.models.devices.air.AirQualityState

class QualityStateDescrsAdapter : BaseListAdapter<AirQualityState>(diffCallBack) {

    companion object {
        /**
         * Both checks use identity, so an equal but newly created state counts as a different
         * item: it is removed and inserted rather than updated in place.
         */
        val diffCallBack = object : DiffUtil.ItemCallback<AirQualityState>() {
            override fun areItemsTheSame(oldItem: AirQualityState, newItem: AirQualityState): Boolean {
                return oldItem === newItem
            }

            override fun areContentsTheSame(oldItem: AirQualityState, newItem: AirQualityState): Boolean {
                return oldItem === newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QualityStateDescrHolder {
        return QualityStateDescrHolder(parent)
    }
}
