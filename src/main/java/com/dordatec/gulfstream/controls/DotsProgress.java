/*
 * Three-dot loading indicator whose brightness wave runs left to right and wraps around. A
 * ValueAnimator sweeps fraction from 0 to 3 once a second, repeating forever, and every update
 * redraws. Each dot's alpha rises to full as fraction nears its index and falls back to the 0.4
 * floor. The animation starts on attach and stops on detach or when the view is set INVISIBLE or
 * GONE.
 */
package com.dordatec.gulfstream.controls;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;

public class DotsProgress extends View implements ValueAnimator.AnimatorUpdateListener {

    private static final float MAX_ALPHA = 1;
    private static final float MIN_ALPHA = 0.4f;
    private static final int DOT_COUNT = 3;

    private float fraction = 0;
    /**
     * The range 0 to 3 matches DOT_COUNT, so one cycle passes over every dot once.
     */
    private ValueAnimator animator = ValueAnimator.ofFloat(0, 3);

    private final int dotSize;
    private final int offset;
    private final Paint paint = new Paint();

    public DotsProgress(Context context) {
        this(context, null);
    }

    public DotsProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        dotSize = UiHelper.dpToPx(getContext(), 8);
        offset = UiHelper.dpToPx(getContext(), 6);

        paint.setColor(ContextCompat.getColor(getContext(), R.color.gray2));

        animator.addUpdateListener(this);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        fraction = ((Float)animation.getAnimatedValue());
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixed size from dots, gaps and padding; the parent's constraints are ignored.
        int desiredW = dotSize * DOT_COUNT + offset * (DOT_COUNT-1) + getPaddingLeft() + getPaddingRight();
        int desiredH = dotSize + getPaddingTop() + getPaddingBottom();

        super.onMeasure(
                MeasureSpec.makeMeasureSpec(desiredW, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(desiredH, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.translate(dotSize/2, dotSize/2);

        for(int i = 0; i < DOT_COUNT; i++) {
            paint.setAlpha(calculateAlpha(i));
            canvas.drawCircle(0, 0, dotSize / 2, paint);
            canvas.translate(dotSize + offset, 0);
        }

        canvas.restore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        checkAnimation(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        checkAnimation(false);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Starts when the view becomes visible while attached and stops for INVISIBLE or GONE.
        checkAnimation(visibility == VISIBLE && ViewCompat.isAttachedToWindow(this));
    }

    /**
     * Each dot gets a triangular peak of width 1 around its index, and special2 adds the same peak
     * at index + 3 so dot 0 brightens again as fraction nears 3, which makes the loop seamless.
     * Example at fraction 2.5: dots 2 and 0 each get 0.5, alpha 0.4 + 0.6 * 0.5 = 0.7 (178), while
     * dot 1 gets 0, alpha 0.4 (102).
     */
    private int calculateAlpha(int number) {
        final int dotsCount = DOT_COUNT;

        float special1 = Math.max(0, 1 - Math.abs(number - fraction));
        float special2 = Math.max(0, 1 - Math.abs((number + dotsCount) - fraction));

        float alpha = MIN_ALPHA + (MAX_ALPHA - MIN_ALPHA) * (special1 + special2);
        return (int) (alpha * 255);
    }

    /**
     * The isRunning check keeps start from restarting a running cycle and stop from cancelling an
     * idle one.
     */
    private void checkAnimation(boolean enable) {
        if(enable && !animator.isRunning()) {
            start();
        } else if(!enable && animator.isRunning()) {
            stop();
        }
    }

    public void start() {
        animator.start();
    }

    public void stop() {
        animator.cancel();
    }
}
