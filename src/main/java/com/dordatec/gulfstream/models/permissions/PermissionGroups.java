/*
 * Holds permission groups with their active flags, and reduces such a list to the ids of the
 * active groups.
 */
package com.dordatec.gulfstream.models.permissions;

import com.dordatec.gulfstream.models.utils.ActivatedItem;

import java.util.ArrayList;

public class PermissionGroups {
    private ArrayList<ActivatedItem> groups;

    public ArrayList<ActivatedItem> getGroups() {
        return groups;
    }

    public static ArrayList<Integer> buildActivated(ArrayList<ActivatedItem> groups) {
        // Keeps the ids of active groups in input order. An empty list, or one where every group
        // is inactive, gives an empty result.
        ArrayList<Integer> activated = new ArrayList<>();
        for (ActivatedItem groupActive : groups)
            if (groupActive.isActive())
                activated.add(groupActive.getId());
        return activated;
    }
}
