/*
 * Extends HeaderArrayAdapter with one optional footer row after all other rows. The footer field
 * drives everything: getItemCount adds one while it is non-null, getItemViewType reports
 * FOOTER_TYPE for the last position, and the bind methods hand the footer to that row's holder.
 * setFooter keeps RecyclerView in step with an insert, change or remove notice at the end.
 */
package com.dordatec.gulfstream.adapters;

import android.content.Context;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.adapters.HeaderArrayAdapter;

import java.util.ArrayList;
import java.util.List;

abstract public class FooterArrayAdapter<Model, Header, Footer> extends HeaderArrayAdapter<Model, Header> {

    public static final int FOOTER_TYPE = -2;
    private Footer footer = null;

    public FooterArrayAdapter(Context context, ArrayList<Model> models) {
        super(context, models);
    }

    public Footer getFooter() {
        return footer;
    }

    public void setFooter(Footer footer) {
        setFooter(footer, null);
    }

    @SuppressWarnings("WeakerAccess")
    public void setFooter(Footer footer, Object payload) {
        // appeared holds whether a footer was present before this call, not whether one is being
        // added.
        final boolean appeared = this.footer != null;
        // Must be read before the field changes, since getItemCount depends on footer. With 3 rows
        // plus a footer it is 4, so the footer sits at 3.
        final int lastPosition = getItemCount();

        this.footer = footer;

        if (appeared && footer != null) {
            if (payload != null) {
                notifyItemChanged(lastPosition - 1, payload);
            } else {
                notifyItemChanged(lastPosition - 1);
            }
        }

        if (appeared && footer == null) {
            notifyItemRemoved(lastPosition - 1);
        }

        // With 3 rows and no footer, lastPosition is 3 and the new footer is inserted at 3.
        // Replacing null with null sends no notice.
        if (!appeared && footer != null) {
            notifyItemInserted(lastPosition);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (footer != null && position == getItemCount() - 1) {
            return FOOTER_TYPE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        if (footer != null && position == getItemCount() - 1) {
            //noinspection unchecked
            holder.update(footer);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position, List<Object> payloads) {
        // Only a footer bind with a non-empty payload list goes to the footer's payload update. An
        // empty list at the footer falls through to super.
        if (getItemViewType(position) == FOOTER_TYPE && payloads != null && !payloads.isEmpty()) {
            //noinspection unchecked
            holder.update(footer, payloads);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (footer != null ? 1 : 0);
    }
}
