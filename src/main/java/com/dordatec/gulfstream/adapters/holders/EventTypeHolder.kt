/*
 * Binds an EventGroup row with icon, name and a checkbox whose state is written straight back to
 * the group's isSelect, so the selection lives in the model rather than in the view.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import android.widget.CompoundButton
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemEventTypeBinding
import com.dordatec.gulfstream.models.events.EventGroup
import com.dordatec.gulfstream.utils.applyIcon

class EventTypeHolder(parent: ViewGroup)
    : BindingHolder<ItemEventTypeBinding>(parent, R.layout.item_event_type) {

    init {
        // The row button toggles the checkbox, which then reaches the model through the same
        // listener as a direct tap.
        binding.btnSelect.setOnClickListener {
            binding.cbSelect.isChecked = !binding.cbSelect.isChecked
        }
    }

    private val model get() = item as EventGroup

    private val checkedChangeListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, on: Boolean) {
            model.isSelect = on
        }
    }

    override fun update(item: Any) {
        super.update(item)
        binding.ivIcon.applyIcon(model.icon)
        binding.tvName.text = model.name
        binding.cbSelect.apply {
            // The listener is detached while the stored state is restored, so setting isChecked
            // does not write back to the model.
            setOnCheckedChangeListener(null)
            isChecked = model.isSelect
            setOnCheckedChangeListener(checkedChangeListener)
        }
    }
}
