/*
 * Builds the list for choosing which of the given devices are pinned on the actual panel, and
 * saves that choice. On first attach, it matches pin ids against device serials to split the
 * devices into pinned and other items. It then passes the view one flat list with headings. save
 * replaces the panel's pins and closes the view.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DevicePin
import com.dordatec.gulfstream.presenters.apppresenter.AppPresenter
import com.dordatec.gulfstream.viewmodels.pinned.ConfigPinDeviceViewModel
import com.dordatec.gulfstream.viewmodels.pinned.HeadInfoViewModel
import com.dordatec.gulfstream.viewmodels.pinned.PinDeviceInfoViewModel
import com.dordatec.gulfstream.views.ConfigPinDevicesView
import moxy.InjectViewState

@InjectViewState
class ConfigPinDevicesPresenter(var devices: List<BaseDevice>?) : AppPresenter<ConfigPinDevicesView>() {
    /**
     * Holds headings, info rows and device items in display order, and is passed whole to the
     * view.
     */
    private val allItems: MutableList<Any> = mutableListOf()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A null or empty device list leaves allItems empty, and init is never called on the view.
        if (devices?.isNotEmpty() == true) {
            buildList()
        }
    }

    fun save(newPinnedItems: List<BaseDevice>) {
        // Clearing first drops every old pin, so only the items passed here are pinned again.
        ObjectManager.getActualPanel().pinnedDevices.clear()
        newPinnedItems.forEach {
            DevicePin.pin(it)
        }
        viewState.exit()
    }

    private fun buildList() {
        val pinnedDevices = ObjectManager.getActualPanel().pinnedDevices
        val pinnedList = mutableListOf<ConfigPinDeviceViewModel>()
        val moreList = mutableListOf<ConfigPinDeviceViewModel>()
        // Walking the pins rather than the devices keeps pinned items in pin order. Pins whose id
        // matches no device serial are skipped.
        pinnedDevices?.forEach {
            devices?.find { device ->
                device.serial == it.id
            }?.apply {
                val item = ConfigPinDeviceViewModel(this).apply {
                    this.isPinned = true
                }
                pinnedList.add(item)
            }
        }
        // Any device whose serial matches no pin id goes to the second list, in device order.
        devices?.forEach {
            if (pinnedDevices.none { pin -> pin.id == it.serial }) {
                val item = ConfigPinDeviceViewModel(it).apply {
                    this.isPinned = false
                }
                moreList.add(item)
            }
        }

        // The order is heading, pinned items, info row, second heading, then the other items. For
        // example, two pins among five devices with distinct serials give 2 + 3 + 3 = 8 entries.
        allItems.add(HeadInfoViewModel(string(R.string.devices_on_main)))
        allItems.addAll(pinnedList)
        allItems.add(PinDeviceInfoViewModel())
        allItems.add(HeadInfoViewModel(string(R.string.more_devices)))
        allItems.addAll(moreList)

        viewState.init(allItems)
    }
}
