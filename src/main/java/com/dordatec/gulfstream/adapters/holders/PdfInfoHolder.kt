/*
 * Shows a PdfInfoViewModel and forwards taps on the sample area to the onClick callback passed to
 * the constructor, which is wired once at construction.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemPdfInfoBinding
import com.dordatec.gulfstream.viewmodels.PdfInfoViewModel

class PdfInfoHolder(
    parent: ViewGroup,
    val onClick: () -> Unit
) : BindingHolder<ItemPdfInfoBinding>(parent, R.layout.item_pdf_info) {

    init {
        binding.llSamplePolise.setOnClickListener { onClick() }
    }

    override fun update(item: Any) {
        super.update(item)
        binding.viewModel = item as PdfInfoViewModel
        binding.executePendingBindings()
    }
}
