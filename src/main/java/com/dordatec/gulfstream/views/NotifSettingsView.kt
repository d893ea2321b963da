/*
 * Moxy view for notification settings: init replays its latest model to newly attached views,
 * while showNotifUnavailable runs once and is not replayed.
 */
package com.dordatec.gulfstream.views

import com.dordatec.gulfstream.models.devices.DeviceType
import com.dordatec.gulfstream.models.notifications.NotifModel
import com.dordatec.gulfstream.viewmodels.NotifSettingsViewModel
import com.dordatec.gulfstream.views.appview.AppView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface NotifSettingsView : AppView {
    fun init(model: NotifSettingsViewModel)

    @OneExecution
    fun showNotifUnavailable(item: NotifModel, type: DeviceType)
}
