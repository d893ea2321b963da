/*
 * Draws the footer under an insurance policy: a details link that opens a URL taken from
 * resources, and an action button whose label and enabled state come from MyPoliseFooterViewModel.
 * The button calls onInsuranceEventClick whichever label it shows.
 */
package com.dordatec.gulfstream.adapters.holders

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.gallarix.utils.UiHelper
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemMyPoliseFooterBinding
import com.dordatec.gulfstream.viewmodels.MyPoliseFooterViewModel

class MyPoliseFooterHolder(parent: ViewGroup, onInsuranceEventClick: () -> Unit) :
    BindingHolder<ItemMyPoliseFooterBinding>(parent, R.layout.item_my_polise_footer) {

    init {
        binding.tvInsuranceDetails.setOnClickListener { Utils.openUrl(context, string(R.string.insurance_details_url)) }
        binding.btnInsuranceEvent.setOnClickListener { onInsuranceEventClick() }
    }

    override fun update(item: Any) {
        super.update(item)
        with(item as MyPoliseFooterViewModel) {
            // Overdue policies get the repeat-purchase label; otherwise the call-icon label is
            // rebuilt on every bind, replacing any text left from a previous item.
            if (isOverdue) binding.btnInsuranceEvent.text = string(R.string.repeat_purchase)
            else initInsuranceEventBtn()
            binding.btnInsuranceEvent.isEnabled = isActive
        }
        binding.executePendingBindings()
    }

    private fun initInsuranceEventBtn() {
        // The single "*" is covered by an ImageSpan of the call icon sized 21dp square, followed
        // by two spaces and the insurance event text; if the drawable cannot be loaded, the label
        // is left unchanged.
        val imageSpan = SpannableString("*")
        ContextCompat.getDrawable(context, R.drawable.ic_icon_call)?.let {
            it.setBounds(0, 0, UiHelper.dpToPx(context, 21f), UiHelper.dpToPx(context, 21f))
            imageSpan.setSpan(ImageSpan(it), 0, imageSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.btnInsuranceEvent.text = SpannableStringBuilder(imageSpan).apply {
                append("  ")
                append(string(R.string.insurance_event))
            }
        }
    }
}
