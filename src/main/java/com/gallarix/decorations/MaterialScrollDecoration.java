/*
 * Draws thin strips along the edges of a RecyclerView that can still scroll. One strip marks the
 * start edge once content is scrolled past it, and one marks the end edge while content remains
 * beyond it. Horizontal scrolling is checked first, so a layout manager that scrolls both ways
 * gets only the side strips.
 */
package com.gallarix.decorations;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.gallarix.utils.UiHelper;

public class MaterialScrollDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private int shadowSize = 0;

    public MaterialScrollDecoration(int color) {
        paint.setColor(color);
    }

    public MaterialScrollDecoration() {
        this(0x25000000);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // The strip thickness is 1 dp, resolved on the first draw that has a context. While it is
        // zero, nothing is drawn.
        if (shadowSize == 0 && parent.getContext() != null)
            shadowSize = UiHelper.dpToPx(parent.getContext(), 1.0f);

        if (shadowSize == 0)
            return;

        if (parent.getLayoutManager().canScrollHorizontally()) {
            if (parent.computeHorizontalScrollOffset() > 0)
                c.drawRect(0, parent.getTop(), shadowSize, parent.getBottom(), paint);
            // With range 1000, extent 400 and offset 600, the sum equals the range, so no end
            // strip is drawn.
            if (parent.computeHorizontalScrollOffset() + parent.computeHorizontalScrollExtent() < parent.computeHorizontalScrollRange())
                c.drawRect(parent.getWidth() - shadowSize, parent.getTop(), parent.getWidth(), parent.getBottom(), paint);
        } else if (parent.getLayoutManager().canScrollVertically()) {
            if (parent.computeVerticalScrollOffset() > 0)
                c.drawRect(parent.getLeft(), 0, parent.getRight(), shadowSize, paint);
            if (parent.computeVerticalScrollOffset() + parent.computeVerticalScrollExtent() < parent.computeVerticalScrollRange())
                c.drawRect(parent.getLeft(), parent.getHeight() - shadowSize, parent.getRight(), parent.getHeight(), paint);
        }
    }
}
