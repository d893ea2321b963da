/*
 * Serializable colour model holding an id, a name and an image, which equality and hashing compare
 * on all three fields.
 */
package com.dordatec.gulfstream.models.devices;

import com.dordatec.gulfstream.models.Icon;

import java.io.Serializable;

public class Color implements Serializable {

    public static final String NOT_SET = "NotSet";

    private int id;
    private String name;
    private Icon image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Icon getImage() {
        return image;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Color)) return false;

        Color color = (Color) o;

        if (id != color.id) return false;
        // equals and hashCode call methods on name and image directly, so both fields are expected
        // to be set.
        if (!name.equals(color.name)) return false;
        return image.equals(color.image);
    }

    @Override
    public int hashCode() {
        // Example: id 2 gives (31*2 + name hash)*31 + image hash, built from the same fields
        // equals compares.
        int result = id;
        result = 31 * result + name.hashCode();
        result = 31 * result + image.hashCode();
        return result;
    }
}
