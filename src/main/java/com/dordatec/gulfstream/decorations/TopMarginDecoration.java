/*
 * Adds marginPx above one item and zero offsets to every other item. That item is adapter position
 * 0, or the last adapter position when isReverse is set.
 */
package com.dordatec.gulfstream.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration that adds a top margin for the first item of the adapter.
 *
 */

public class TopMarginDecoration extends RecyclerView.ItemDecoration {

    private int marginPx;
    /**
     * Fixed in the constructor, and decides which end of the adapter receives the margin.
     */
    private boolean isReverse;

    public TopMarginDecoration(int marginPx) {
        this(marginPx, false);
    }

    /**
     * @param isReverse if true - detect adapter position for bottom item
     */
    public TopMarginDecoration(int marginPx, boolean isReverse) {
        this.marginPx = marginPx;
        this.isReverse = isReverse;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.setEmpty();

        final RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        if (viewHolder == null) {
            return;
        }
        final RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }

        // Example: with 10 items, position 0 gets the margin normally; with isReverse, position 9
        // gets it instead, since 10 - 1 = 9.
        outRect.top = viewHolder.getAdapterPosition() == (isReverse ?  adapter.getItemCount() - 1 : 0) ? marginPx : 0;
    }
}
