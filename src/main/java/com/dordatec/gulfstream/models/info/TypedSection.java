/*
 * A Section tagged with a Type, with no subtitle or hint, whose child rows can be looked up by
 * title.
 */
package com.dordatec.gulfstream.models.info;

import java.io.Serializable;
import java.util.ArrayList;

public class TypedSection extends Section implements Serializable {

    public enum Type implements Serializable {
        NO_SECTION,
        SECURITY,
        OWNER,
        PRIMARY,
        FINANCIER
    }

    private final Type type;

    public TypedSection(String title, Type type) {
        super(title, null, null);
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    /**
     * Returns the first child with an equal title, or null. Every child must be a BaseItem with a
     * non-null title, or the cast or the equals call throws.
     */
    public BaseItem findItemByTitle(String title) {
        for (BaseItem item : (ArrayList<BaseItem>) (ArrayList) getChildren()) {
            if (item.getTitle().equals(title)) return item;
        }
        return null;
    }
}
