/*
 * Measures as a normal RecyclerView and, if a dimension comes out larger than its limit, measures
 * again with that dimension fixed at the limit. Limits come from android:maxWidth and
 * android:maxHeight or from the setters. A limit of zero or below, such as the default -1, means
 * no limit. Content smaller than the limit is never stretched to it.
 */
package com.dordatec.gulfstream.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose measured size is limited by maxWidth / maxHeight
 */
public class ConstraintRecyclerView extends RecyclerView {

    private float maxWidth = -1;
    private float maxHeight = -1;

    public ConstraintRecyclerView(Context context) {
        super(context);
    }

    public ConstraintRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParams(context, attrs);
    }

    public ConstraintRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams(context, attrs);
    }

    public float getMaxWidth() {
        return maxWidth;
    }

    /**
     * Takes effect at the next measure; no new layout is requested here.
     */
    public void setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
    }

    public float getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
    }

    /**
     * Only the constructors that take attrs call this, so the single-argument one leaves both
     * limits at -1.
     */
    private void initParams(Context context, AttributeSet attrs) {
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.maxWidth, android.R.attr.maxHeight});

        maxWidth = styledAttributes.getDimension(0, -1);
        maxHeight = styledAttributes.getDimension(1, -1);

        styledAttributes.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if(!needRemeasure()) return;

        // Example: maxHeight 300 px and a first height of 500 px give a second pass with EXACTLY
        // 300, while the width keeps the caller's spec. The float limit is truncated to whole
        // pixels.
        super.onMeasure(
            needRemeasureWidth() ?
                MeasureSpec.makeMeasureSpec((int)maxWidth, MeasureSpec.EXACTLY) :
                widthSpec,
            needRemeasureHeight() ?
                MeasureSpec.makeMeasureSpec((int)maxHeight, MeasureSpec.EXACTLY) :
                heightSpec);
    }

    private boolean needRemeasureWidth(){
        return maxWidth > 0 && getMeasuredWidth() > maxWidth;
    }

    private boolean needRemeasureHeight(){
        return maxHeight > 0 && getMeasuredHeight() > maxHeight;
    }

    private boolean needRemeasure(){
        return needRemeasureWidth() || needRemeasureHeight();
    }
}
