/*
 * Identifies one panel by pairing an agreement id with a panel id, and resolves live objects from
 * them on demand. getPanel asks the agreement's ObjectManager for the panel each time, so it
 * reflects the manager's current state; only the two ints are stored.
 */
package com.dordatec.gulfstream.models.panel;

import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;

import java.io.Serializable;

public class SystemNode implements Serializable {
    private final int agreementId;
    private final int panelId;

    public SystemNode(int agreementId, int panelId) {
        this.agreementId = agreementId;
        this.panelId = panelId;
    }

    public int getAgreementId() {
        return agreementId;
    }

    public int getPanelId() {
        return panelId;
    }

    public ObjectManager getManager() {
        return ObjectManager.getInstance(getAgreementId());
    }

    public Panel getPanel() {
        return getManager().getPanel(getPanelId());
    }

    /**
     * Captures the object and panel selected in Settings at this moment; later selection changes
     * do not alter the returned node.
     */
    public static SystemNode createCurrent() {
        return new SystemNode(Settings.INSTANCE.getSelectedObjectId(), Settings.INSTANCE.getSelectedPanelId());
    }
}
