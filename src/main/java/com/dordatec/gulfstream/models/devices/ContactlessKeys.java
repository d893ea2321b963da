/*
 * An ArrayList of contactless keys, plus a static lookup by id that works on any list of keys.
 */
package com.dordatec.gulfstream.models.devices;

import java.util.ArrayList;
import java.util.List;

/**
 * Named list of contactless keys.
 */
public class ContactlessKeys extends ArrayList<ContactlessKey> {

    /**
     * Position of the first key with this id, or -1.
     */
    public static int indexOf(List<ContactlessKey> keys, int id) {
        // Linear scan, so the cost grows with the list; an empty list gives -1.
        for (int i = 0; i < keys.size(); i++) {
            if (keys.get(i).getId() == id) return i;
        }
        return -1;
    }
}
