/*
 * Shows a button labelled with a call icon followed by the insurance-event text, and navigates to
 * the insurance-event screen on tap. The label is rebuilt on every bind: an ImageSpan is laid over
 * a one-character placeholder string, then the text resource is appended.
 */
package com.dordatec.gulfstream.adapters.holders

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.briletec.databinding.BindingHolder
import com.briletec.navigation.findNavController
import com.briletec.ui.utils.string
import com.gallarix.utils.UiHelper
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemInsuranceEventBinding
import com.dordatec.gulfstream.fragments.MyPoliseFragmentDirections

class BtnInsuranceEventHolder(parent: ViewGroup) :
    BindingHolder<ItemInsuranceEventBinding>(parent, R.layout.item_insurance_event) {

    init {
        binding.btnInsuranceEvent.setOnClickListener {
            // Both arguments are null, so nothing from the bound item is passed to the next
            // screen.
            findNavController().navigate(
                MyPoliseFragmentDirections.actionMyPoliseToInsuranceEvent(
                    polise = null,
                    date = null
                )
            )
        }
    }

    override fun update(item: Any) {
        super.update(item)
        val iconSpanSb = SpannableString("*").also { stringDash ->
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_icon_call) ?: return
            // The icon is drawn as a 21 dp square.
            drawable.setBounds(0, 0, UiHelper.dpToPx(context, 21f), UiHelper.dpToPx(context, 21f))

            // The span covers the whole one-character placeholder, so the asterisk is drawn as the
            // icon.
            stringDash.setSpan(
                ImageSpan(drawable),
                0,
                stringDash.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val resultText =
            SpannableStringBuilder(iconSpanSb).append("  ").append(string(R.string.insurance_event))
        binding.btnInsuranceEvent.apply {
            text = resultText
        }
    }
}
