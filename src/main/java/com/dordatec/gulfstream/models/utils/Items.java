/*
 * Serializable list of items with a static helper. The helper scans any Item list for the first
 * item whose name equals the given one, and returns null if none does. An item with a null name
 * makes the scan throw.
 */
package com.dordatec.gulfstream.models.utils;

import java.io.Serializable;
import java.util.ArrayList;

public class Items extends ArrayList<Item> implements Serializable {
    public static Item findByName(ArrayList<Item> items, String itemName) {
        for (Item item : items) {
            if (item.getName().equals(itemName)) {
                return item;
            }
        }
        return null;
    }
}
