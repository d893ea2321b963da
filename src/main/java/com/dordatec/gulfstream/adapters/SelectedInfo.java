/*
 * Contract for anything that stores and reports a selected index.
 */
package com.dordatec.gulfstream.adapters;

public interface SelectedInfo {
    int getSelectedIndex();

    void setSelectedIndex(int selectedIndex);
}
