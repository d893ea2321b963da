/*
 * Holds a set of permission items and turns it into an int array of their ids. It also offers a
 * static linear search of an Item list by id.
 */
package com.dordatec.gulfstream.models.permissions;

import com.dordatec.gulfstream.models.utils.Item;

import java.util.ArrayList;
import java.util.Set;

public class PermissionsData {
    private Set<Item> permissions;

    public Set<Item> getPermissions() {
        return permissions;
    }

    public int[] mapToIds() {
        // The array is sized from the set, and the ids go in following the set's iteration order,
        // which depends on the Set implementation.
        int[] permsIds = new int[getPermissions().size()];

        int i = 0;
        for (Item permission : getPermissions()) {
            permsIds[i] = permission.getId();
            i++;
        }

        return permsIds;
    }

    public static boolean contains(ArrayList<Item> items, int id) {
        // Returns at the first matching id; an empty list gives false.
        for (Item item : items)
            if (item.getId() == id)
                return true;
        return false;
    }
}
