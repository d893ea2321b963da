package com.dordatec.gulfstream.controls;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.DimenRes;
import androidx.annotation.IdRes;

import com.dordatec.gulfstream.R;

import java.util.ArrayList;

/**
 * Splits the children of a scrolling column into top, middle and bottom groups around the button
 * and fits the button, its margins and a bottom hint into the visible height.
 */
public class HeightCoordinator {

    private final Context context;
    private final ScrollView root;
    private final LinearLayout content;
    private final View button;
    private final View bottomHint;
    private final ArrayList<View> topViews = new ArrayList<>();
    private final ArrayList<View> middleViews = new ArrayList<>();
    private final ArrayList<View> bottomViews = new ArrayList<>();

    public HeightCoordinator(ScrollView root, LinearLayout content, @IdRes int buttonRes, @IdRes int groundHintRes) {
        this.context = root.getContext();
        this.root = root;
        this.content = content;
        this.button = content.findViewById(buttonRes);
        this.bottomHint = content.findViewById(groundHintRes);

        // Groups are split by position: views before the button are top, views after it up to and
        // including the bottom hint are middle, and the rest are bottom. The button itself is
        // never added; the hint is the last middle view.
        ArrayList<View>[] heights = new ArrayList[]{topViews, middleViews, bottomViews};
        for (int i = 0, k = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child != button) {
                heights[k].add(child);
            }
            if (child == button || child == bottomHint) {
                k++;
            }
        }
    }

    /**
     * Call after layout has been changed. The calculation runs after the root is laid out.
     */
    public void calculate() {
        root.post(new Runnable() {
            @Override
            public void run() {
                calculateInternal();
            }
        });
    }

    private void calculateInternal() {
        // Callers may keep the root transparent until the first calculation, so it is shown only
        // once sizes are known.
        if (root.getAlpha() == 0) {
            root.setAlpha(1);
        }

        // Without the button, the hint is centred vertically: 1000 px total and a 200 px hint give
        // a 400 px top margin.
        if (button.getVisibility() == View.GONE) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) bottomHint.getLayoutParams();
            boolean changed = p.topMargin != (getTotalHeight() - bottomHint.getHeight()) / 2 || p.bottomMargin != 0;
            p.topMargin = (getTotalHeight() - bottomHint.getHeight()) / 2;
            p.bottomMargin = 0;

            if (changed) {
                bottomHint.requestLayout();
            }
            return;
        }

        int totalTopMargin = getDimen(R.dimen.prefer_sos_total_top_margin);
        int localBottomMargin = getDimen(R.dimen.prefer_sos_local_bottom_margin);
        int sosMaxSize = getDimen(R.dimen.sos_max);
        int topMargin = totalTopMargin - getTopHeight();
        int bottomMargin = Math.max(0, topMargin);
        // Space left after all fixed parts; a negative value means the column overflows and
        // margins must shrink.
        int scrollHint = getTotalHeight() - getTopHeight() - bottomMargin - sosMaxSize - localBottomMargin - getMiddleHeight() - getBottomHeight();

        if (scrollHint >= 0) {  // Everything ok, free space has calculated
            apply(bottomMargin, localBottomMargin, scrollHint, sosMaxSize);

        } else {    // Free space is negative - use local bottom margin to compensate free space
            // Overflow is taken from the local bottom margin first: a 40 px margin with -30 px
            // free space leaves 10 px.
            localBottomMargin = getDimen(R.dimen.prefer_sos_local_bottom_margin) - Math.abs(scrollHint);

            if (localBottomMargin >= 0) {   // Local bottom margin is still may be positive, so use it and scrollHint will be zero
                apply(bottomMargin, localBottomMargin, 0, sosMaxSize);

            } else {    // Local bottom margin is negative, also - use top margin to compensate. localBottomMargin now is negative
                // The remaining overflow is then taken from the top margin.
                bottomMargin = topMargin - Math.abs(localBottomMargin);

                if (bottomMargin >= 0) {    // topMargin is still may be positive, so use it and set localBottomMargin to zero, zero scrollHint
                    apply(bottomMargin, 0, 0, sosMaxSize);

                } else {    // topMargin is negative too, any one margin cannot contain entire sosButton. bottomMargin now is negative
                    // As a last resort the button shrinks, never below the sos_min dimension.
                    int newSosSize = Math.max(sosMaxSize - Math.abs(bottomMargin), getDimen(R.dimen.sos_min));
                    apply(0, 0, 0, newSosSize);
                }
            }
        }
    }

    private void apply(int topMargin, int bottomMargin, int scrollHint, int sosSize) {
        // Layout size always stays at sos_max; smaller sizes come only from scaling, so the layout
        // does not change when the button shrinks.
        int actualSosSize = getDimen(R.dimen.sos_max);
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
        // Layout is requested only on a change: each layout of the root calculates again, so an
        // unchanged request would lay the screen out again on every frame.
        boolean changed = p.width != actualSosSize || p.height != actualSosSize || p.topMargin != topMargin || p.bottomMargin != bottomMargin;
        p.width = p.height = actualSosSize;
        p.topMargin = topMargin;
        p.bottomMargin = bottomMargin;

        if (changed) {
            button.requestLayout();
        }

        // For example a 150 px size against a 200 px maximum scales by 0.75.
        button.setScaleX((float) sosSize / actualSosSize);
        button.setScaleY((float) sosSize / actualSosSize);

        p = (ViewGroup.MarginLayoutParams) bottomHint.getLayoutParams();
        changed = p.topMargin != 0 || p.bottomMargin != scrollHint;
        p.topMargin = 0;
        p.bottomMargin = scrollHint;

        if (changed) {
            bottomHint.requestLayout();
        }
    }

    private int getTotalHeight() {
        // Height available inside the paddings of both the scroll view and its content.
        return root.getHeight() - root.getPaddingTop() - root.getPaddingBottom() - content.getPaddingTop() - content.getPaddingBottom();
    }

    private int getTopHeight() {
        return getViewsHeight(topViews);
    }

    private int getMiddleHeight() {
        return getViewsHeight(middleViews);
    }

    private int getBottomHeight() {
        return getViewsHeight(bottomViews);
    }

    private int getDimen(@DimenRes int id) {
        return context.getResources().getDimensionPixelOffset(id);
    }

    private static int getViewsHeight(ArrayList<View> views) {
        int height = 0;
        for (View view : views) {
            height += view.getHeight();
        }

        return height;
    }
}
