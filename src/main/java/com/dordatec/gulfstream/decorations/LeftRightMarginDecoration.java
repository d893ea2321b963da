/*
 * Adds a horizontal margin at the outer edges of a list that is laid out by a LinearLayoutManager
 * or a GridLayoutManager. In horizontal lists, only the first item gets a left margin and only the
 * last gets a right one. In vertical lists, items in the first column get a left margin and items
 * in the last column get a right one.
 */
package com.dordatec.gulfstream.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LeftRightMarginDecoration extends RecyclerView.ItemDecoration {

    private int margin;

    public LeftRightMarginDecoration(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.setEmpty();
        final RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        final RecyclerView.Adapter adapter = parent.getAdapter();
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // With any other layout manager, or with no adapter yet, all offsets stay zero.
        if (viewHolder == null || adapter == null || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        final int orientation = ((LinearLayoutManager) layoutManager).getOrientation();

        if (orientation == RecyclerView.HORIZONTAL) {
            //ToDo reverse mode case
            outRect.left = viewHolder.getAdapterPosition() == 0 ? margin : 0;
            outRect.right = viewHolder.getAdapterPosition() == adapter.getItemCount() - 1 ? margin : 0;
        } else {
            // Assumes each item takes one span. With 3 spans, positions 0 and 3 get the left
            // margin and 2 and 5 the right; in a plain vertical list (span 1), every item gets
            // both.
            int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
            outRect.left = viewHolder.getAdapterPosition() % spanCount == 0 ? margin : 0;
            outRect.right = (viewHolder.getAdapterPosition() + 1) % spanCount == 0 ? margin : 0;
        }
    }
}
