/*
 * Draws a placeholder view over a RecyclerView whenever its adapter is a RecyclerArrayAdapter with
 * no items. On each onDrawOver the placeholder is measured against the canvas and laid out at the
 * origin. It is then drawn through a canvas translated by offsets taken from the gravity bits. The
 * RecyclerView seen in the last draw is kept, so later text or drawable changes can ask it to
 * redraw the decorations; before the first draw those changes only alter the view.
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

import com.gallarix.adapters.RecyclerArrayAdapter;

public class EmptyDecoration extends RecyclerView.ItemDecoration {
    /**
     * Always a ViewGroup, because a plain view is wrapped in a FrameLayout at construction.
     */
    private final View view;
    private TextView tvMessage = null;
    /**
     * Set by onDrawOver and null until the first draw. calculateDx and calculateDy read it, so
     * they are only called from there.
     */
    private RecyclerView parent = null;
    private int gravity = Gravity.CENTER;

    public EmptyDecoration(View view) {
        if (view instanceof ViewGroup) {
            this.view = view;
        } else {
            FrameLayout layout = new FrameLayout(view.getContext());
            layout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            this.view = layout;
        }
    }

    public EmptyDecoration(Context context, int layout) {
        // Inflating with a null root means the layout_* attributes on the layout's root element
        // are not applied.
        this(LayoutInflater.from(context).inflate(layout, null));
    }

    public View getView() {
        return view;
    }

    public int getGravity() {
        return gravity;
    }

    public EmptyDecoration setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        this.parent = parent;
        if (parent.getAdapter() != null && parent.getAdapter() instanceof RecyclerArrayAdapter) {
            if (((RecyclerArrayAdapter) parent.getAdapter()).getItems().isEmpty()) {
                // AT_MOST caps the placeholder at the canvas size while letting it wrap its
                // content. Laying it out at 0,0 then fixes the measured size that the offset math
                // uses.
                view.measure(View.MeasureSpec.makeMeasureSpec(c.getWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(c.getHeight(), View.MeasureSpec.AT_MOST));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                // save and restore keep the translation from leaking into whatever draws on this
                // canvas afterwards.
                c.save();
                c.translate(calculateDx(), calculateDy());
                view.draw(c);
                c.restore();
            }
        }
    }

    private int calculateDy() {
        int dy = 0;
        // With the default CENTER, a 1000 px tall parent and a 200 px tall view give 500 - 100 =
        // 400. Gravity bits that match none of the three cases leave 0.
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
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL)
            dx = parent.getWidth() / 2 - view.getMeasuredWidth() / 2;
        else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT)
            dx = 0;
        else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT)
            dx = parent.getWidth() - view.getMeasuredWidth();
        return dx;
    }

    /**
     * Call this before setText or setDrawable, which do nothing while no TextView has been found.
     */
    public EmptyDecoration setTextView(int resId) {
        tvMessage = (TextView) view.findViewById(resId);
        return this;
    }

    public EmptyDecoration setText(int resId) {
        setText(view.getContext().getString(resId));
        return this;
    }

    public EmptyDecoration setText(CharSequence text) {
        if (tvMessage == null)
            return this;
        tvMessage.setText(text);
        if (parent != null)
            parent.invalidateItemDecorations();
        return this;
    }

    public EmptyDecoration setDrawable(int resId) {
        setDrawable(ContextCompat.getDrawable(view.getContext(), resId));
        return this;
    }

    public EmptyDecoration setDrawable(Drawable drawable) {
        if (tvMessage == null)
            return this;
        // The drawable goes above the text, sized to its intrinsic bounds.
        tvMessage.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        if (parent != null)
            parent.invalidateItemDecorations();
        return this;
    }

}
