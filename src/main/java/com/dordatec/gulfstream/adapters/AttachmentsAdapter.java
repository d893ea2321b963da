/*
 * Recycler adapter for Attachment items; every holder gets the preview-mode flag fixed at
 * construction.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.adapters.RecyclerArrayAdapter;
import com.dordatec.gulfstream.adapters.holders.AttachmentHolder;
import com.dordatec.gulfstream.models.reports.Attachment;

import java.util.ArrayList;

public class AttachmentsAdapter extends RecyclerArrayAdapter<Attachment> {

    private boolean isPreviewImageMode;

    public AttachmentsAdapter(Context context, ArrayList<Attachment> items, boolean isPreviewImageMode) {
        super(context, items);
        this.isPreviewImageMode = isPreviewImageMode;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttachmentHolder(parent, isPreviewImageMode);
    }

    /**
     * Removes only the first item with a matching id, then stops. If no id matches, the list is
     * left unchanged; later duplicates stay.
     */
    public void removeById(int id) {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItem(i).getId() == id) {
                removeItem(i);
                return;
            }
        }
    }
}
