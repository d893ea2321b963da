/*
 * List of Temperature values with static helpers to sort by label and find by serial.
 */
package com.dordatec.gulfstream.models.devices;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Temperatures extends ArrayList<Temperature> {

    public static void sortByName(List<Temperature> list) {
        // Sorts in place by natural String order of the labels, so every label must be non-null.
        Collections.sort(list, (o1, o2) -> o1.getLabel().compareTo(o2.getLabel()));
    }

    public static Temperature findBySerial(List<Temperature> list, String serial) {
        // Returns the first match, or null for a null list or when nothing matches.
        if (list == null) return null;
        for (Temperature item : list) {
            if (TextUtils.equals(item.getSerial(), serial)) return item;
        }
        return null;
    }

}
