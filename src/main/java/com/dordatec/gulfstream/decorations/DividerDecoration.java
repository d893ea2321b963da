/*
 * Reserves space above or below list rows in getItemOffsets and paints a filled rectangle into
 * that space in onDraw. Both methods ask drawsStart and drawsEnd, which combine the params bits,
 * the adapter position and the exception list, so the reserved gaps and the drawn lines agree. The
 * line thickness is fixed at construction, and the line's left edge is indented by startOffset.
 */
package com.dordatec.gulfstream.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a line between the items of a vertical list. params combines MIDDLE (after every item but
 * the last), START (before the first) and END (after the last), as in decorators.DividerDecoration.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    public static final int MIDDLE = 1;
    public static final int START = 1 << 1;
    public static final int END = 1 << 2;

    private final Paint paint = new Paint();
    private final int size;
    private final int startOffset;
    private final int params;
    private final List<Integer> exceptions = new ArrayList<>();

    public DividerDecoration(Context context, @ColorRes int colorId, @DimenRes int sizeId, int startOffset, int params) {
        paint.setColor(ContextCompat.getColor(context, colorId));
        // The thickness is at least one pixel, so a zero dimension still yields a visible line.
        size = Math.max(1, context.getResources().getDimensionPixelSize(sizeId));
        this.startOffset = startOffset;
        this.params = params;
    }

    /**
     * No line is drawn at this adapter position.
     */
    public DividerDecoration addException(int position) {
        exceptions.add(position);
        return this;
    }

    /**
     * Only adapter position 0 can get a top line, and the exception list can suppress it.
     */
    private boolean drawsStart(int position) {
        return (params & START) != 0 && position == 0 && !exceptions.contains(position);
    }

    private boolean drawsEnd(int position, int count) {
        // A child being removed can report NO_POSITION; it gets neither space nor a line.
        if (position == RecyclerView.NO_POSITION || exceptions.contains(position)) return false;
        boolean last = position == count - 1;
        // For example, with params MIDDLE | END (5) and three items, positions 0 and 1 take the
        // MIDDLE branch and position 2, being count - 1, takes END, so all three get a bottom
        // line; with MIDDLE alone the last item gets none.
        return last ? (params & END) != 0 : (params & MIDDLE) != 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        if (adapter == null || position == RecyclerView.NO_POSITION) {
            outRect.setEmpty();
            return;
        }
        // The top and bottom insets equal the line thickness, so the rectangles drawn in onDraw
        // fit between rows without overlapping them.
        outRect.set(0, drawsStart(position) ? size : 0, 0, drawsEnd(position, adapter.getItemCount()) ? size : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The line spans from the child's left edge plus startOffset to its right edge.
            float left = child.getLeft() + startOffset;
            float right = child.getRight();
            if (drawsStart(position)) {
                c.drawRect(left, child.getTop() - size, right, child.getTop(), paint);
            }
            if (drawsEnd(position, adapter.getItemCount())) {
                c.drawRect(left, child.getBottom(), right, child.getBottom() + size, paint);
            }
        }
    }
}
