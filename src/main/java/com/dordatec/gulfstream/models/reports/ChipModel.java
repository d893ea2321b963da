/*
 * Holds a chip's name and checked state; the name has no setter, so only checked can be changed.
 */
package com.dordatec.gulfstream.models.reports;

/**
 * Selectable chip: a name and whether it is checked.
 */
public class ChipModel {
    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
