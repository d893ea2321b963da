/*
 * Pulses a view's scale up by ten percent and back in two-second cycles that repeat until stopped;
 * play ignores calls while already running, and stop snaps the view back to full size before
 * cancelling.
 */
package com.dordatec.gulfstream.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class BreatheAnimator implements ValueAnimator.AnimatorUpdateListener {

    /**
     * The keyframes 1.0, 1.1, 1.0 start and end each cycle at normal size, so repeats join without
     * a jump.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 1.1f, 1.0f);
    private final View view;

    public BreatheAnimator(View view) {
        this.view = view;
        animator.addUpdateListener(this);
        animator.setDuration(2000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        view.setScaleX(value);
        view.setScaleY(value);
    }

    public void play() {
        if (animator.isRunning() == false) {
            animator.start();
        }
    }

    public void stop() {
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        animator.cancel();
    }
}
