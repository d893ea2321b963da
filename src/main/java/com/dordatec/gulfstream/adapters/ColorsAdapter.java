/*
 * Adapter for choosing one Color from a list. The adapter keeps a single selected index, and
 * holders read and change it through the shared SelectedInfo object.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.adapters.RecyclerArrayAdapter;
import com.dordatec.gulfstream.adapters.holders.ColorHolder;
import com.dordatec.gulfstream.models.devices.Color;

import java.util.ArrayList;

public class ColorsAdapter extends RecyclerArrayAdapter<Color> {
    /**
     * Changing the selection through this object refreshes the old row and the new row, so only
     * one row shows as selected; choosing the current index does nothing.
     */
    private final SelectedInfo selectedInfo = new SelectedInfo() {
        @Override
        public int getSelectedIndex() {
            return selectedIndex;
        }

        @Override
        public void setSelectedIndex(int selectedIndex) {
            if (ColorsAdapter.this.selectedIndex == selectedIndex) {
                return;
            }
            int oldPosition = ColorsAdapter.this.selectedIndex;
            ColorsAdapter.this.selectedIndex = selectedIndex;
            notifyItemChanged(oldPosition);
            notifyItemChanged(ColorsAdapter.this.selectedIndex);
        }
    };
    private int selectedIndex;

    public ColorsAdapter(Context context, ArrayList<Color> options, int selectedIndex) {
        super(context, options);
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Negative values are clamped to 0, and no rows are notified here, so visible rows keep their
     * old look until they are rebound.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index < 0 ? 0 : index;
    }

    public Color getSelected() {
        return getSelectedIndex() == -1 ? null : getItem(getSelectedIndex());
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorHolder(parent, selectedInfo);
    }
}
