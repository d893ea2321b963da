/*
 * Stores an id and a name and defines value equality over both, which ItemsSet relies on to drop
 * duplicates.
 */
package com.dordatec.gulfstream.models.utils;

import java.io.Serializable;

/**
 * Id and name pair from the server's reference lists; equality uses both fields.
 */
public class Item implements Serializable {
    private int id;
    private String name;

    public Item() {
    }

    public Item(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Drops the name so only the id is sent back to the server.
     */
    public void clearName() {
        // Clearing the name changes equals and hashCode, so an item already held in a hash set may
        // no longer be found there.
        name = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Item)) return false;

        Item item = (Item) o;

        if (id != item.id) return false;
        // Two null names are equal; a null name and a non-null name are not.
        return name != null ? name.equals(item.name) : item.name == null;
    }

    @Override
    public int hashCode() {
        int result = id;
        // Example: id 2 with a null name gives 31 * 2 + 0 = 62.
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
