/*
 * Lists Item choices with one selected index that every EnumHolder reads and changes through the
 * shared selectedInfo object. A new selection rebinds only the two affected rows.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.adapters.RecyclerArrayAdapter;
import com.dordatec.gulfstream.adapters.holders.EnumHolder;
import com.dordatec.gulfstream.models.utils.Item;

import java.util.ArrayList;

public class EnumAdapter extends RecyclerArrayAdapter<Item> {

    /**
     * Reads and writes selectedIndex on the adapter at call time, so it sees the value the
     * constructor sets even though this field is initialized first.
     */
    private final SelectedInfo selectedInfo = new SelectedInfo() {
        @Override
        public int getSelectedIndex() {
            return selectedIndex;
        }

        @Override
        public void setSelectedIndex(int index) {
            if (selectedIndex == index) return;

            final int oldIndex = selectedIndex;
            selectedIndex = index;
            // Both rows rebind: moving from 2 to 5 refreshes row 2 to clear its mark and row 5 to
            // show it. Choosing the current index again returns early with no refresh.
            notifyItemChanged(oldIndex);
            notifyItemChanged(selectedIndex);
        }
    };

    private int selectedIndex;

    public EnumAdapter(Context context, ArrayList<Item> arrayList, int index) {
        super(context, arrayList);
        this.selectedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EnumHolder(parent, selectedInfo);
    }
}
