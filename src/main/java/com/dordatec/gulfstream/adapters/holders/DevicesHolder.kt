/*
 * Renders the main screen's devices block: a nested pinned-devices list, progress and empty-state
 * indicators, and an optional promo banner. Every bind, and any partial bind carrying the ALL
 * payload, runs updateAll, which reads global device and object state, shows the first banner not
 * yet closed, and refills the inner adapter from the bound list. Clicks either navigate to another
 * screen or add the shown banner's code to Settings and save it, so later binds skip that banner.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.navigation.findNavController
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.PinnedDevicesAdapter
import com.dordatec.gulfstream.databinding.ItemDevicesBinding
import com.dordatec.gulfstream.model.banners.Banner
import com.dordatec.gulfstream.model.banners.BannerType
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.manager.core.currentDevices
import com.dordatec.gulfstream.models.devices.manager.core.LoadState
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.screens.UiConstants

class DevicesHolder(parent: ViewGroup, private val isAwaited: (() -> Boolean)? = null) : BindingHolder<ItemDevicesBinding>(parent, R.layout.item_devices), View.OnClickListener {

    private val model: List<BaseDevice> get() = getItem<List<BaseDevice>>()

    /**
     * Starts empty and is refilled on each full update; it receives the same isAwaited callback as
     * this holder.
     */
    private val adapter = PinnedDevicesAdapter(context, ArrayList(), isAwaited)

    /**
     * Kept so the close button knows which banner code to record as dismissed.
     */
    private var currentBanner: Banner? = null

    init {
        binding.rvItems.adapter = adapter
        binding.btnDevices.setOnClickListener(this)
        binding.btnEventsHistory.setOnClickListener(this)
        binding.cvAction.setOnClickListener(this)
        binding.btnCloseInsurance.setOnClickListener(this)
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll()
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        // Other payloads leave every view as it was.
        if (payloads.contains(UiConstants.Payload.ALL)) {
            updateAll()
        }
    }

    private fun updateAll() {
        val devicesModel = currentDevices()
        // Devices block is shown only when at least one device is supported and the object is not stopped
        val full = devicesModel.mainGroup.supportAtLeastOne && !ObjectManager.getInstance().isStopped
        val banners = firstActualBanner()
        // With no open banner, cvAction keeps whatever visibility it had; the same holds for an
        // insurance banner when the panel lacks MANAGE_INSURANCE_POLICIES.
        if (banners != null) {
            currentBanner = banners
            when (banners.code) {
                BannerType.BUY_AN_INSURANCE_POLICY -> {
                    if (ObjectManager.getActualPanel().support(OperationType.MANAGE_INSURANCE_POLICIES)) {
                        binding.cvAction.visibility = VISIBLE
                        binding.tvPromoText.text = string(R.string.insurance_banner_info)
                        binding.ivAction.setImageResource(R.drawable.banner_bg)
                    }
                }
                else -> binding.cvAction.visibility = GONE
            }
        }

        binding.btnDevices.visibility = if (full) VISIBLE else GONE
        binding.vDevices.visibility = if (full) VISIBLE else GONE

        // When the block is hidden, the list, spinner and error views keep their previous state.
        if (!full) return

        adapter.animateTo(model)

        // After animateTo, the backing list is replaced and every row is notified with the ALL
        // payload so each child rebinds fully.
        adapter.items.clear()
        adapter.items.addAll(model)
        adapter.notifyItemRangeChanged(0, adapter.itemCount, UiConstants.Payload.ALL)

        // For example, an empty model with hasAllDevices false and state IN_PROGRESS shows the
        // spinner and hides the error; once loading ends with no devices, the error appears.
        val progress = !devicesModel.mainGroup.hasAllDevices && devicesModel.mainGroup.state.value == LoadState.IN_PROGRESS
        binding.progressTotal.visibility = if (model.isEmpty() && (progress || isAwaited?.invoke() == true)) VISIBLE else GONE

        binding.ivError.visibility = if (model.isEmpty() && !progress) VISIBLE else GONE
        // The error text always follows the error icon's visibility.
        binding.tvError.visibility = binding.ivError.visibility
        if (binding.tvError.visibility == VISIBLE) {
            binding.tvError.text = string(if (devicesModel.mainGroup.allDevicesHasCacheOrNotSupported) R.string.no_pinned_devices else R.string.no_devices)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_devices -> findNavController().navigate(R.id.action_main_to_devices)
            R.id.btn_events_history -> findNavController().navigate(R.id.action_main_to_events)
            R.id.cv_action -> findNavController().navigate(R.id.action_main_to_insurance)
            // A banner with a null code is ignored; otherwise its code is stored and persisted
            // before the card is hidden.
            R.id.btn_close_insurance -> currentBanner?.code?.let {
                Settings.closedBannersCodes.add(it)
                Settings.save()
                binding.cvAction.visibility = GONE
            }
        }
    }

    /**
     * Returns the first banner, in list order, whose code is not in the closed set, or null if all
     * are closed.
     */
    private fun firstActualBanner(): Banner? {
        val banners = ObjectManager.getInstance().banners
        if (banners.isEmpty()) {
            return null
        }
        for (banner in banners) {
            if (!bannerIsClosed(banner.code)) return banner
        }
        return null
    }

    private fun bannerIsClosed(bannerCode: BannerType?): Boolean {
        // Plain equality, so a null banner code counts as closed only if null was stored.
        Settings.closedBannersCodes.forEach { if (it == bannerCode) return true }
        return false
    }

}
