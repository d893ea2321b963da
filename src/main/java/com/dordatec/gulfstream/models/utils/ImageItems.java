/*
 * List of image items with a linear lookup by id that returns the first match, or null when no
 * item matches.
 */
package com.dordatec.gulfstream.models.utils;

import java.util.ArrayList;

public class ImageItems extends ArrayList<ImageItem> {

    public ImageItem getItem(int id) {
        for (ImageItem item : this) {
            if (item.getId() == id) return item;
        }
        return null;
    }

}
