/*
 * Shows an AirQualityState description in an item_quality_state_descr row. A full bind, or a
 * partial bind whose payloads include ALL, sets the model and applies it immediately.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemQualityStateDescrBinding
import com.dordatec.gulfstream.models.devices.air.AirQualityState
import com.dordatec.gulfstream.screens.UiConstants

class QualityStateDescrHolder(parent: ViewGroup) : BindingHolder<ItemQualityStateDescrBinding>(parent, R.layout.item_quality_state_descr) {

    override fun update(item: Any) {
        super.update(item)
        updateAll(item as AirQualityState)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        // A payload list without ALL, including an empty one, skips the rebind and does only what
        // super.update does.
        if (payloads.contains(UiConstants.Payload.ALL)) updateAll(item as AirQualityState)
    }

    private fun updateAll(item: AirQualityState) {
        binding.model = item
        binding.executePendingBindings()
    }
}
