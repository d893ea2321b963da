/*
 * Adds a remote-management flag to the base Item and includes it in equality and hashing. Two
 * panel types match only when the inherited Item comparison succeeds and the flags agree.
 */
package com.dordatec.gulfstream.models.panel;

import com.dordatec.gulfstream.models.utils.Item;

import java.io.Serializable;

public class PanelTypeItem extends Item implements Serializable {
    private boolean allowsRemoteManagement;

    public boolean isAllowsRemoteManagement() {
        return allowsRemoteManagement;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PanelTypeItem)) {
            return false;
        }
        // Defers to Item's equality first, so the flag is compared only once the shared base state
        // already matches.
        if (!super.equals(o)) {
            return false;
        }

        PanelTypeItem item = (PanelTypeItem) o;

        return allowsRemoteManagement == item.allowsRemoteManagement;
    }

    @Override public int hashCode() {
        int result = super.hashCode();
        // Multiplies the inherited hash by 31 and adds 1 or 0 for the flag, keeping hashCode
        // consistent with equals.
        result = 31 * result + (allowsRemoteManagement ? 1 : 0);
        return result;
    }
}
