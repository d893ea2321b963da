/*
 * Immutable id and type pair with value equality; neither field changes after construction, so its
 * hash stays stable in sets and maps.
 */
package com.dordatec.gulfstream.models.utils;

import java.io.Serializable;

/**
 * Id paired with a type name; equality uses both fields.
 */
public class TypedItem implements Serializable {
    private int id;
    private String type;

    public TypedItem(int id, String type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TypedItem)) return false;

        TypedItem item = (TypedItem) o;

        if (id != item.id) return false;
        return type != null ? type.equals(item.type) : item.type == null;
    }

    @Override
    public int hashCode() {
        int result = id;
        // Example: id 3 with a null type hashes to 31 * 3 + 0 = 93.
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }
}
