/*
 * Gives only the item at the last adapter position a bottom offset of marginPx; every other item
 * gets zero offsets.
 */
package com.dordatec.gulfstream.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration that adds bottom margin to the last item of the adapter.
 *
 */

public class BottomMarginDecoration extends RecyclerView.ItemDecoration {

    private int marginPx;

    public BottomMarginDecoration(int marginPx) {
        this.marginPx = marginPx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Resets all four offsets first so that values from the Rect's previous use never carry
        // over.
        outRect.setEmpty();
        final RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        if (viewHolder == null) {
            return;
        }
        final RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }

        // With 5 items, only adapter position 4 matches 5 - 1 and gets marginPx.
        outRect.bottom = viewHolder.getAdapterPosition() == adapter.getItemCount() - 1 ? marginPx : 0;
    }
}
