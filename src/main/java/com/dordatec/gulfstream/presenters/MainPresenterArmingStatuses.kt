/*
 * Finds the first device that is an ArmManager and suspends until its arming-status update
 * finishes, doing nothing when there is none.
 */
package com.dordatec.gulfstream.presenters

import com.dordatec.gulfstream.models.devices.manager.ArmManager
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager

internal suspend fun MainPresenter.updateAvailableArmingStatuses() {
    (DevicesManager.current().devices.firstOrNull { it is ArmManager } as? ArmManager)
        ?.updateAvailableArmingStatuses()
        ?.join()
}
