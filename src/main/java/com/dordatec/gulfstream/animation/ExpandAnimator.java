package com.dordatec.gulfstream.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Expand/Collapse for the height of a view
 */
public class ExpandAnimator {
    private final int min;
    private final int max;
    private final View view;
    /**
     * Fraction from 0 to 1 that processAnimation maps onto the height range from-to.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
    private int from;
    private int to;
    private final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            processAnimation((float) animation.getAnimatedValue());
        }
    };
    /**
     * Last height written, or -1 for none yet, so identical frames skip requestLayout().
     */
    private int oldValue = -1;

    /**
     * @param view View to animate its height
     * @param min  The height for collapse state
     * @param max  The height for expanded state
     */
    public ExpandAnimator(View view, int min, int max) {
        this.view = view;
        this.min = min;
        this.max = max;
        animator.setDuration(200);
        animator.addUpdateListener(updateListener);
        animator.setInterpolator(new FastOutSlowInInterpolator());
    }

    /**
     * Expand/Collapse view's height
     *
     * @param expand true for expand, false for collapse
     */
    public void setExpand(boolean expand) {
        setExpand(expand, true);
    }

    /**
     * Expand/Collapse view's height
     *
     * @param expand true for expand, false for collapse
     * @param anim   Whether to animate or not
     */
    public void setExpand(boolean expand, boolean anim) {
        // Clearing the last height makes the first frame of a new run always request layout, even
        // if a height from an earlier run matches.
        oldValue = -1; //reset this.
        // Cancel first so a running animation cannot overwrite from/to mid-flight.
        animator.cancel();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null)
            return;

        // The current height is used as the start, so reversing mid-animation continues from where
        // the view is.
        from = layoutParams.height;
        to = expand ? max : min;

        if (anim) {
            animator.start();
        } else {
            // Without animation, the final fraction 1.0 sets the height straight to the target.
            processAnimation(1.0f);
        }
    }

    private void processAnimation(float value) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null)
            return;
        // Linear blend; e.g. from 100, to 300, value 0.25 gives 150.
        layoutParams.height = (int) (from * (1.0f - value) + to * value);
        if (oldValue == layoutParams.height) { // no real change
            return;
        }
        view.requestLayout();
        oldValue = layoutParams.height; //store for next iteration
    }

}
