/*
 * Wraps a list of Entry objects. The no-argument constructor leaves the list null, and the getter
 * returns the same list reference.
 */
package com.dordatec.gulfstream.models.permissions;

import java.util.ArrayList;

public class EntriesData {
    private ArrayList<Entry> entries;

    public EntriesData() {
    }

    public EntriesData(ArrayList<Entry> entries) {
        this.entries = entries;
    }

    public ArrayList<Entry> getEntries() {
        return entries;
    }
}
