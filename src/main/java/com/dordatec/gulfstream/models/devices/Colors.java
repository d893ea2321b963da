/*
 * List of Color values that finds colours by id, removes them by name and yields those whose image
 * id is positive.
 */
package com.dordatec.gulfstream.models.devices;

import android.text.TextUtils;

import java.util.ArrayList;

public class Colors extends ArrayList<Color> {

    /**
     * Overloads ArrayList.indexOf(Object) for Color arguments and matches on id alone; a null
     * colour or one without an image gives -1.
     */
    public int indexOf(Color color) {
        if (color != null && color.getImage() != null) {
            for (int i = 0; i < size(); i++) {
                if (get(i).getId() == color.getId()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Removes only the first colour whose name matches; TextUtils.equals lets a null name match a
     * null argument.
     */
    public void remove(String colorName) {
        for (int i = 0; i < size(); i++) {
            if (TextUtils.equals(get(i).getName(), colorName)) {
                remove(i);
                return;
            }
        }
    }

    /**
     * Returns a new list and leaves this one unchanged.
     */
    public Colors filterValidColors() {
        Colors filtered = new Colors();
        for (Color color : this) {
            if (color.getImage() != null && color.getImage().getId() > 0) {
                filtered.add(color);
            }
        }
        return filtered;
    }

}
