/*
 * Adds a switchable active flag to Item. The no-argument constructor leaves it false. equals and
 * hashCode come from Item, so the flag is not compared.
 */
package com.dordatec.gulfstream.models.utils;

/**
 * Item with an on/off flag that the user can switch.
 */
public class ActivatedItem extends Item {
    private boolean active;

    public ActivatedItem() {
    }

    public ActivatedItem(int id, String name, boolean active) {
        super(id, name);
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
