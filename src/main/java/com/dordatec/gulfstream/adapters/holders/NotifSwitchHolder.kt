/*
 * Shows one notification group as a row with a name, an optional hint button and a switch, and
 * turns user toggles into a local broadcast. Listeners are set once in init. Full binds and
 * ENABLED payloads both end in updateEnabled, which keeps the switch in step with the model.
 */
package com.dordatec.gulfstream.adapters.holders

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.ui.utils.string
import com.briletec.utils.asActivity
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemNotifSwitchBinding
import com.dordatec.gulfstream.models.notifications.NotifModel
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.screens.utils.HintActivity
import com.dordatec.gulfstream.utils.plusAssign

class NotifSwitchHolder(parent: ViewGroup)
    : BindingHolder<ItemNotifSwitchBinding>(parent, R.layout.item_notif_switch) {

    /**
     * Reads the base holder's item, so it only has meaning after super.update has run.
     */
    val model
        get() = item as NotifModel

    init {
        binding.btnHint.setOnClickListener { onHintClick() }
        itemView.setOnClickListener { onItemClick() }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        // The two checks are independent: an empty payload list refreshes nothing, and ALL plus
        // ENABLED runs updateEnabled twice.
        if (payloads.contains(UiConstants.Payload.ALL)) updateAll()
        if (payloads.contains(UiConstants.Payload.ENABLED)) updateEnabled()
    }

    /* UI */

    private fun updateAll() {
        binding.tvName.text = model.groupName
        binding.btnHint.isVisible = model.id == -1
        updateEnabled()
    }

    private fun updateEnabled() {
        // The listener is removed while isChecked is set, so this change from code does not reach
        // onCheckedChanged and send a broadcast; for example, enabled true with supported false
        // shows the switch off.
        binding.swNotif.setOnCheckedChangeListener(null)
        binding.swNotif.isChecked = model.enabled && model.supported
        binding.swNotif.setOnCheckedChangeListener { _, isChecked -> onCheckedChanged(isChecked) }
    }

    /* Events */

    private fun onCheckedChanged(isChecked: Boolean) {
        // Only a supported, unlocked group stores the new state; otherwise updateEnabled snaps the
        // switch back to the model's value.
        if (model.supported && !model.isLocked) {
            model.enabled = isChecked
        } else {
            updateEnabled()
        }
        // Sent in both branches, carrying the requested isChecked rather than the stored value.
        context.sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_SWITCH_TOGGLE").apply {
            this += "data" to model
            this += "enabled" to isChecked
        })
    }

    private fun onItemClick() {
        // Flipping the switch fires its change listener, so a row tap takes the same path as
        // touching the switch.
        binding.swNotif.isChecked = !binding.swNotif.isChecked
    }

    private fun onHintClick() {
        HintActivity.show(
            context.asActivity() as Activity?,
            string(R.string.notif_location_hint),
            R.drawable.icon_questionmark_on,
            binding.btnHint.mainImageView
        )
    }
}
