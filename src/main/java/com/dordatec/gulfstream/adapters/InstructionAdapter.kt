/*
 * Section adapter whose nested rows are always TextHolder, whatever view type is asked for; the
 * sections themselves come from BaseSectionAdapterKt.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.adapters.holders.TextHolder

/**
 * Notification instructions: expandable sections whose children are text rows.
 */
class InstructionAdapter : BaseSectionAdapterKt() {

    override fun onCreateNestedViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> =
        TextHolder(parent)
}
