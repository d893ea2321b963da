/*
 * Paints one solid color behind every visible child whose adapter position is below the size of
 * the adapter's item list. It draws in onDraw, so the color sits under the children. Later
 * children at or above that size are left unpainted. The color can be changed later through
 * setColor with a color resource.
 */
package com.dordatec.gulfstream.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gallarix.adapters.RecyclerArrayAdapter;

public class ItemBackgroundDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final Context context;

    /**
     * Takes a resolved color value. The boxed Integer parameter is what separates this overload
     * from the resource-id constructor: a plain int literal selects the resource one.
     */
    public ItemBackgroundDecoration(Context context, Integer color) {
        this.context = context;
        this.paint.setColor(color);
    }

    public ItemBackgroundDecoration(Context context, @ColorRes int colorRes) {
        this(context, Integer.valueOf(ContextCompat.getColor(context, colorRes)));
    }

    public void setColor(@ColorRes int colorRes){
        this.paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The adapter must be a RecyclerArrayAdapter; a different adapter type makes this cast
        // throw.
        RecyclerArrayAdapter adapter = (RecyclerArrayAdapter) parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            if (view == null) {
                continue;
            }
            // A child whose adapter position is not yet known (-1) is also below the size, so it
            // is painted too.
            if(parent.getChildAdapterPosition(view)<adapter.getItems().size()) {
                canvas.drawRect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom(), paint);
            }
        }
    }
}
