/*
 * The footer row of the device list. Its button shows a homepage icon before its label and calls
 * the supplied onConfigPinnedClick. Its description shows an updating message while the main
 * device group is loading, and DevicePin.buildDescription() otherwise. Both parts are rebuilt on
 * full binds and on the ALL payload, and the bound item itself is never read.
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
import com.gallarix.utils.UiHelper
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemDevicesFooterBinding
import com.dordatec.gulfstream.models.devices.DevicePin
import com.dordatec.gulfstream.models.devices.manager.core.currentDevices
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.screens.UiConstants

class DevicesFooterHolder(parent: ViewGroup, onConfigPinnedClick: () -> Unit) :
    BindingHolder<ItemDevicesFooterBinding>(parent, R.layout.item_devices_footer) {

    init {
        binding.btnConfigMainScreen.setOnClickListener { onConfigPinnedClick() }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(UiConstants.Payload.ALL)) updateAll()
    }

    private fun updateAll() {
        updateButton()
        // The state is read only at bind time. This holder does not observe it, so a later change
        // appears only after the row is bound again.
        val isInProgress = currentDevices().mainGroup.state.value == LoadState.IN_PROGRESS
        binding.tvDescription.text = if (isInProgress) string(R.string.info_updating) else DevicePin.buildDescription()
    }

    private fun updateButton() {
        // The "*" placeholder is replaced by the homepage icon
        val planIcon = SpannableString("*")

        // If the drawable cannot be loaded, the button text is left unchanged.
        ContextCompat.getDrawable(context, R.drawable.ic_icon_homepage)?.apply {

            // ImageSpan needs drawable bounds to draw, so the icon is given a 21dp square
            // converted to pixels.
            setBounds(0, 0, UiHelper.dpToPx(context, 21f), UiHelper.dpToPx(context, 21f))
            planIcon.setSpan(ImageSpan(this), 0, planIcon.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val stringBuilder = SpannableStringBuilder(planIcon)
            // Two spaces keep the label from touching the icon.
            stringBuilder.append("  ")
            stringBuilder.append(string(R.string.config_main_screen))

            binding.btnConfigMainScreen.text = stringBuilder
        }
    }
}
