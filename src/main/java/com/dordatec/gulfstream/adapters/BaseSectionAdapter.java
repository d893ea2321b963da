/*
 * Adapter for a flat list that mixes Section objects with their child items. Expanding a section
 * inserts its children right after it, and collapsing removes the rows that follow it. Only
 * Section items get a holder here; any other view type makes onCreateViewHolder return null.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.adapters.RecyclerArrayAdapter;
import com.dordatec.gulfstream.adapters.holders.SectionHolder;
import com.dordatec.gulfstream.models.info.Section;

import java.util.ArrayList;
import java.util.List;

public class BaseSectionAdapter extends RecyclerArrayAdapter<Object> {
    private static final int TYPE_SECTION = 1;
    /**
     * isExpand() true means the children are inserted directly after the section's current index.
     */
    private SectionHolder.OnSectionClickListener sectionClickListener = item -> {
        int indexOfSection = getItems().indexOf(item);
        if (item.isExpand()) {
            addAll(++indexOfSection, item.getChildren());
        } else {
            if (item.getChildren().isEmpty()) {
                return;
            }
            // Collapsing removes the rows after the section until it meets the next Section,
            // reaches the end of the list, or has removed as many rows as the section has
            // children. Example: a section at 0 with two children at 1 and 2; index 1 is removed
            // twice and the loop stops when i reaches 2.
            int i = 0;
            if (++indexOfSection >= getItems().size()) {
                return;
            }
            Object obj = getItem(indexOfSection);
            while (!(obj instanceof Section)) {
                removeItem(indexOfSection);
                if (++i >= item.getChildren().size() || indexOfSection >= getItems().size()) {
                    return;
                }
                obj = getItem(indexOfSection);
            }
        }
    };

    public BaseSectionAdapter(Context context, ArrayList<Object> items) {
        super(context, items);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_SECTION:
                return new SectionHolder(parent, sectionClickListener);
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int defaultType = super.getItemViewType(position);
        Object item = getItem(position);
        // 0 is the plain item view type
        if (defaultType == 0 && item instanceof Section) {
            return TYPE_SECTION;
        }
        return defaultType;
    }

    /**
     * Copies items of any element type into an ArrayList<Object> so they can be passed to
     * animateTo.
     */
    public <T> void animateToItems(List<T> items) {
        ArrayList<Object> newItems = new ArrayList<>();
        newItems.addAll(items);
        animateTo(newItems);
    }
}
