/*
 * Overrides only the default layout params, which ViewGroup.addView applies to a child added
 * without its own.
 */
package com.dordatec.gulfstream.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.gallarix.utils.UiHelper;

/**
 * Same as ProgressBarEx but aligned to the bottom of its container
 *
 * @see ProgressBarEx
 */
public class BottomProgressBarEx extends ProgressBarEx {

    public BottomProgressBarEx(Context context) {
        super(context);
    }

    public BottomProgressBarEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        FrameLayout.LayoutParams lp = super.generateDefaultLayoutParams();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // 5 dp, converted to pixels for the screen density, keeps the content off the bottom edge.
        lp.bottomMargin = UiHelper.dpToPx(getContext(), 5);
        return lp;
    }
}
