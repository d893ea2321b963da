/*
 * Carries a key's new name and a colour id rather than a whole Color object; both are fixed at
 * construction.
 */
package com.dordatec.gulfstream.models.devices;

/**
 * Request body that renames a contactless key and sets its colour.
 */
public class KeyUpdater {
    private String name;
    private int colorId;

    public KeyUpdater(String name, int colorId) {
        this.name = name;
        this.colorId = colorId;
    }
}
