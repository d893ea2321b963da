/*
 * Gives the item at adapter position 0 a top offset and the item at the last position a bottom
 * offset, both of the same size. A list with one item gets both on that item.
 */
package com.dordatec.gulfstream.decorations;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gallarix.utils.UiHelper;

/**
 * Item decoration that adds a top margin to the first item and a bottom margin to the last item of the adapter.
 */

public class MarginDecoration extends RecyclerView.ItemDecoration {

    private final int margin;

    public MarginDecoration(Context context, float dps) {
        // Converts the dp value to pixels once, so that getItemOffsets only works with pixels.
        this(UiHelper.dpToPx(context, dps));
    }

    public MarginDecoration(int marginPx) {
        this.margin = marginPx;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.setEmpty();
        // Without an adapter there is no item count to compare with, so all offsets stay zero.
        if (parent.getAdapter() == null) {
            return;
        }
        final RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        if (viewHolder == null) {
            return;
        }

        if (viewHolder.getAdapterPosition() == 0) {
            outRect.top = margin;
        }
        // This check is not an else branch, so with a single item position 0 also matches
        // itemCount - 1 and gets both margins.
        if (viewHolder.getAdapterPosition() == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = margin;
        }
    }
}
