/*
 * Shows contract information as sections built on BaseSectionAdapter, adding InfoItem and
 * InfoButton rows. getItemViewType tags those items with TYPE_INFO or TYPE_TEXT_BUTTON, and
 * onCreateViewHolder turns each tag into its holder, leaving other types to the base class. The
 * remaining methods search the flat item list to find a section by type, refresh one item, or
 * collect the expanded sections.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.adapters.holders.InfoButtonHolder;
import com.dordatec.gulfstream.adapters.holders.InfoHolder;
import com.dordatec.gulfstream.models.info.BaseItem;
import com.dordatec.gulfstream.models.info.InfoButton;
import com.dordatec.gulfstream.models.info.InfoItem;
import com.dordatec.gulfstream.models.info.TypedSection;

import java.util.ArrayList;
import java.util.List;

public class ContractInfoAdapter extends BaseSectionAdapter {

    private static final int TYPE_INFO = 2;
    private static final int TYPE_TEXT_BUTTON = 3;

    public ContractInfoAdapter(Context context, ArrayList<Object> models) {
        super(context, models);
    }

    @Override
    public int getItemViewType(int position) {
        // Items that are neither InfoItem nor InfoButton keep the view type the base class picks.
        int viewType = super.getItemViewType(position);
        if (getItem(position) instanceof InfoItem) {
            viewType = TYPE_INFO;
        }  else if (getItem(position) instanceof InfoButton) {
            viewType = TYPE_TEXT_BUTTON;
        }
        return viewType;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_INFO:
                return new InfoHolder(parent);
            case TYPE_TEXT_BUTTON:
                return new InfoButtonHolder(parent);
            default:
                BaseHolder holder = super.onCreateViewHolder(parent, viewType);
                // When the base class has no holder for the type, an InfoHolder is used so a
                // holder is still returned.
                return holder != null ? holder : new InfoHolder(parent);
        }
    }

    /**
     * Returns the first TypedSection in list order whose type matches, or null when none does.
     */
    public TypedSection getSectionByType(TypedSection.Type type) {
        for (Object item : getItems()) {
            if (item instanceof TypedSection) {
                TypedSection section = (TypedSection) item;
                if (section.getType() == type) {
                    return section;
                }
            }
        }
        return null;
    }

    public void notifyItem(BaseItem item) {
        for (int index = 0; index < getItems().size(); index++) {
            // Compares by identity rather than equals, and notifies every index holding that same
            // object, each mapped through toNotifyPosition.
            if (getItem(index) == item) {
                notifyItemChanged(toNotifyPosition(index));
            }
        }
    }

    /**
     * Types come back in list order, and the list is empty when no section is expanded.
     */
    public List<TypedSection.Type> getExpandedSectionTypes() {
        List<TypedSection.Type> types = new ArrayList<>();
        for (Object obj : getItems()) {
            if (obj instanceof TypedSection && ((TypedSection) obj).isExpand()) {
                types.add(((TypedSection) obj).getType());
            }
        }
        return types;
    }

}
