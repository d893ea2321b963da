/*
 * Builds a holder of only the ids of active permission groups. The constructor is private, so
 * instances come only from create, which filters the given groups first.
 */
package com.dordatec.gulfstream.models.permissions;

import com.dordatec.gulfstream.models.utils.ActivatedItem;

import java.util.ArrayList;

public class PermissionGroupsUpdater {

    private PermissionGroupsUpdater(ArrayList<Integer> groups) {
        this.groups = groups;
    }

    public static PermissionGroupsUpdater create(ArrayList<ActivatedItem> groups) {
        ArrayList<Integer> activated = new ArrayList<>();
        // Inactive groups are dropped and input order is kept; for example, ids 3 (active), 5
        // (inactive) and 7 (active) store [3, 7].
        for (ActivatedItem groupActive : groups)
            if (groupActive.isActive())
                activated.add(groupActive.getId());
        return new PermissionGroupsUpdater(activated);
    }

    private ArrayList<Integer> groups;
}
