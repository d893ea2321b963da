/*
 * Makes the toolbar taller by the status bar height and moves its content below the status bar
 * with top padding, but only when the parent's context is an Activity; otherwise it measures as a
 * plain toolbar.
 */
package com.dordatec.gulfstream.controls;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.dordatec.gulfstream.utils.GulfStreamUtils;

public class FitWindowToolbar extends Toolbar {

    public FitWindowToolbar(Context context) {
        super(context);
    }

    public FitWindowToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitWindowToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requires an attached parent that is a ViewGroup at measure time.
        if (!(((ViewGroup) getParent()).getContext() instanceof Activity)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int height = GulfStreamUtils.getStatusBarHeight((Activity) ((ViewGroup) getParent()).getContext());
        // Grow the toolbar by the status bar height
        int size = MeasureSpec.getSize(heightMeasureSpec) + height;
        // Example: an exact spec of 56 px with a 24 px status bar becomes an exact spec of 80 px;
        // the original mode is kept.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.getMode(heightMeasureSpec));

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the top padding is replaced, after measuring; left, right and bottom padding are
        // kept.
        setPadding(getPaddingLeft(), height, getPaddingRight(), getPaddingBottom());
    }
}
