/*
 * A header row that forwards archive-button taps to the given callback; its update adds nothing to
 * the base behaviour.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemReportsHeaderBinding

class ReportsHeaderHolder(parent: ViewGroup, onArchiveClick: () -> Unit) :
    BindingHolder<ItemReportsHeaderBinding>(parent, R.layout.item_reports_header) {

    init {
        binding.btnArchive.setOnClickListener { onArchiveClick() }
    }

    override fun update(item: Any) {
        super.update(item)
    }
}
