/*
 * Draws a red record-button shape that animates between a circle and a smaller rounded square. A
 * 500 ms animator with an overshoot interpolator drives roundFactor. At 1 the shape fills the
 * bounds with a corner radius of half the width, a circle. At 0 it is scaled down to the square
 * inscribed in that circle, with 2 dp corners. Changing setInProgress animates toward the square
 * when true and back toward the circle when false. Bounds are shrunk to a centered square, and
 * nothing is drawn below Lollipop.
 */
package com.dordatec.gulfstream.controls;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.ApplicationEx;
import com.dordatec.gulfstream.R;

public class RecordDrawable extends Drawable implements Animatable {

    private Paint paint = new Paint();
    private ValueAnimator animator;
    /**
     * 1 is the circle and 0 the inscribed rounded square; the overshoot interpolator can push it
     * slightly past either end.
     */
    private float roundFactor = 1;
    private boolean inProgress = false;

    public RecordDrawable() {
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(ApplicationEx.getContext(), R.color.red));

        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(500);
        animator.addUpdateListener(valueAnimator -> {
            roundFactor = (float) valueAnimator.getAnimatedValue();
            invalidateSelf();
        });
        animator.setInterpolator(new OvershootInterpolator(3));
    }

    public int getColor() {
        return paint.getColor();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public void setInProgress(boolean inProgress) {
        boolean prev = this.inProgress;
        this.inProgress = inProgress;
        // Only a real change starts the animation, from the old shape toward the new one.
        if (prev != inProgress) {
            start();
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        canvas.save();

        // Example: with 100 px bounds the inner size is 70, so roundFactor 0 gives scale 0.7, 1
        // gives 1, and 0.5 gives 0.85.
        float scale = roundFactor + ((float) getInnerRectSize() / (float) getBounds().width() * (1f - roundFactor));
        canvas.scale(scale, scale, getBounds().centerX(), getBounds().centerY());
        canvas.drawRoundRect(getBounds().left, getBounds().top, getBounds().right, getBounds().bottom, buildRoundValue(), buildRoundValue(), paint);

        canvas.restore();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // Example: bounds of 100 x 80 give side 56, dx 22 and dy 12, a centered 56 px square.
        int side = (int) (Math.min(right - left, bottom - top) * .7f); // .7f - relative record size
        int dx = (right - left - side) / 2; // Centering along x
        int dy = (bottom - top - side) / 2; // Centering along y
        super.setBounds(left + dx, top + dy, right - dx, bottom - dy);
    }

    private float buildRoundValue() {
        // Never below 2 dp, so the square keeps slightly rounded corners when roundFactor is 0 or
        // less.
        return Math.max(getBounds().width() / 2f * roundFactor, UiHelper.dpToPx(ApplicationEx.getContext(), 2f));
    }

    private int getInnerRectSize() {
        // 1 / sqrt(2): side of the square inscribed in a circle of the bounds width
        return (int) (getBounds().width() * 0.70710678118);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public void start() {
        // Endpoints come from inProgress: 1 to 0 when in progress, else 0 to 1. Each start begins
        // from that fixed value, not from the current roundFactor.
        animator.setFloatValues(inProgress ? 1 : 0, inProgress ? 0 : 1);
        animator.start();
    }

    @Override
    public void stop() {
        // Cancelling leaves roundFactor at its last animated value.
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
