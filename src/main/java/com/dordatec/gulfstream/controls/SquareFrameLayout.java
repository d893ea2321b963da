/*
 * FrameLayout that measures as a square whose side follows its height constraint.
 */
package com.dordatec.gulfstream.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(@NonNull Context context) {
        super(context);
    }

    public SquareFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the height spec in place of the width spec ignores the width the parent offered,
        // so both dimensions come from the height rule.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
