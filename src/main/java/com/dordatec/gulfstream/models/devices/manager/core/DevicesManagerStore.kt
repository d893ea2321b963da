package com.dordatec.gulfstream.models.devices.manager.core

import com.dordatec.gulfstream.models.ObjectManager

object DevicesManagerStore: HashMap<PanelId, DevicesManager>() {

    // Returns the stored manager, creating and storing one on first access
    override fun get(key: PanelId): DevicesManager {
        super.get(key)?.let { return it }

        // The lambda resolves the panel lazily on each call, so the manager is not tied to a panel
        // object captured at creation.
        val manager = DevicesManager { ObjectManager.getInstance(key.agreementId).getPanel(key.panelId) }
        put(key, manager)

        return manager
    }

}
