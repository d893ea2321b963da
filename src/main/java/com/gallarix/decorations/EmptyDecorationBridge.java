/*
 * Renders an empty-state view on top of a RecyclerView, but only while the attached adapter is an
 * instance of the RecyclerArrayAdapter imported here and its item list is empty. The view is
 * re-measured on every draw pass and pinned at the origin. It is painted through a canvas shifted
 * by the offsets from calculateDx and calculateDy. The last RecyclerView passed to onDrawOver is
 * kept so that setText and setDrawable can invalidate the decorations after the first draw.
 */
package com.gallarix.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.ui.adapters.RecyclerArrayAdapter;

/**
 * Same behavior as EmptyDecoration, but checks for the RecyclerArrayAdapter of the
 * com.briletec.ui.adapters package.
 */
public class EmptyDecorationBridge extends RecyclerView.ItemDecoration {
    private final View view;
    private TextView tvMessage = null;
    /**
     * Captured in onDrawOver and null until a draw happens. It is the size reference for the
     * gravity offsets.
     */
    private RecyclerView parent = null;
    private int gravity = Gravity.CENTER;

    public EmptyDecorationBridge(View view) {
        // A view that is not a ViewGroup is placed in a new FrameLayout at wrap-content size, so
        // the stored view is always a container.
        if (view instanceof ViewGroup) {
            this.view = view;
        } else {
            FrameLayout layout = new FrameLayout(view.getContext());
            layout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            this.view = layout;
        }
    }

    public EmptyDecorationBridge(Context context, int layout) {
        this(LayoutInflater.from(context).inflate(layout, null));
    }

    public View getView() {
        return view;
    }

    public int getGravity() {
        return gravity;
    }

    public EmptyDecorationBridge setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        this.parent = parent;
        // instanceof already rejects null, so an adapter of any other type, or no adapter, means
        // nothing is drawn.
        if (parent.getAdapter() != null && parent.getAdapter() instanceof RecyclerArrayAdapter) {
            if (((RecyclerArrayAdapter) parent.getAdapter()).getItems().isEmpty()) {
                view.measure(View.MeasureSpec.makeMeasureSpec(c.getWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(c.getHeight(), View.MeasureSpec.AT_MOST));
                // The measured size is capped by the canvas, and the offsets below are computed
                // from it.
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                c.save();
                c.translate(calculateDx(), calculateDy());
                view.draw(c);
                c.restore();
            }
        }
    }

    private int calculateDy() {
        int dy = 0;
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL)
            dy = parent.getHeight() / 2 - view.getMeasuredHeight() / 2;
        else if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP)
            dy = 0;
        else if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM)
            dy = parent.getHeight() - view.getMeasuredHeight();
        return dy;
    }

    private int calculateDx() {
        int dx = 0;
        // Horizontal bits are tested on their own. For a 720 px wide parent and a 300 px wide
        // view, CENTER_HORIZONTAL gives 360 - 150 = 210 and RIGHT gives 420.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL)
            dx = parent.getWidth() / 2 - view.getMeasuredWidth() / 2;
        else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT)
            dx = 0;
        else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT)
            dx = parent.getWidth() - view.getMeasuredWidth();
        return dx;
    }

    public EmptyDecorationBridge setTextView(int resId) {
        // The id is looked up inside the stored view. A missing id leaves tvMessage null, which
        // turns later setText and setDrawable calls into no-ops.
        tvMessage = (TextView) view.findViewById(resId);
        return this;
    }

    public EmptyDecorationBridge setText(int resId) {
        setText(view.getContext().getString(resId));
        return this;
    }

    public EmptyDecorationBridge setText(CharSequence text) {
        if (tvMessage == null)
            return this;
        tvMessage.setText(text);
        // invalidateItemDecorations makes the RecyclerView draw again so the new text shows.
        // Before any draw there is nothing to refresh.
        if (parent != null)
            parent.invalidateItemDecorations();
        return this;
    }

    public EmptyDecorationBridge setDrawable(int resId) {
        setDrawable(ContextCompat.getDrawable(view.getContext(), resId));
        return this;
    }

    public EmptyDecorationBridge setDrawable(Drawable drawable) {
        if (tvMessage == null)
            return this;
        tvMessage.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        if (parent != null)
            parent.invalidateItemDecorations();
        return this;
    }

}
