/*
 * Describes one contactless key by id, name, colour and an enabled flag. The setters and
 * updateFrom change everything except the id. The id has no setter, so it keeps identifying the
 * same key across edits.
 */
package com.dordatec.gulfstream.models.devices;

import java.io.Serializable;

/**
 * Contactless key (tag) of a panel: name, colour and whether it opens the panel.
 */
public class ContactlessKey implements Serializable {
    private int id;
    private String name;
    private Color color;
    private boolean enabled;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Copies the editable values of key; the id stays.
     */
    public void updateFrom(ContactlessKey key) {
        // The fields are copied by reference, so this key and key share the same Color object
        // afterwards.
        this.name = key.name;
        this.color = key.color;
        this.enabled = key.enabled;
    }
}
