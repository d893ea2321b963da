/*
 * Image view that draws a progress ring filled by the time elapsed since the selected panel's
 * status started. play() runs an endlessly repeating animator used only as a frame tick, and each
 * tick recomputes the fill from the clock and configuration. The tick stops itself once the whole
 * period has passed. flash() stops it and quickly fills the ring before a callback, and setScale()
 * resizes and recentres the ring.
 */
package com.dordatec.gulfstream.controls;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.gallarix.controls.ProgressDrawable;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;

public class StatusProgress extends AppCompatImageView {

    private final ProgressDrawable drawable;
    private final int size;
    private final float strokeWidth = 6f;
    private static final int FLASH_DURATION = 1000;
    private ObjectAnimator flashAnimator = null;

    public StatusProgress(@NonNull Context context) {
        this(context, null);
    }

    public StatusProgress(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        size = context.getResources().getDimensionPixelSize(R.dimen.status_progress_size);

        drawable = new ProgressDrawable(this);
        drawable.setAnimateAfterComplete(false);
        drawable.setColorIds(R.color.white_50);
        drawable.setProgress(0);
        drawable.setStrokeWidth(strokeWidth);
        drawable.setSize(size);

        setScaleType(ScaleType.MATRIX);
        setImageDrawable(drawable);

        // animator and updateListener are written below but are initialised before this body runs,
        // because field initialisers execute first.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(updateListener);
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    private ValueAnimator animator = ValueAnimator.ofFloat(0, 1);

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            long totalTime = System.currentTimeMillis() - ObjectManager.getInstance().getSelectedPanel().getStatusStartTime();

            // Setting values are multiplied by 1000 to compare with the millisecond clock; the
            // third phase gets whatever the panel's updating time leaves after the first two.
            long progress50Time = Settings.INSTANCE.getConfig().getProgressTime50Minutes() * 1000;
            long progress50_59Time = Settings.INSTANCE.getConfig().getProgressTime50_59Minutes() * 1000;
            long progressTime = ObjectManager.getActualPanel().getPanelParams().getParams().getStatusUpdatingTime() * 1000;
            long progress59_60Time = progressTime - progress50Time - progress50_59Time;

            // The fill is split 83%, 16% and 1% across the three phases and capped at 1. With
            // phases of 60000 and 30000 ms, at 75000 ms elapsed it is 0.83 + 0.16 × 15000 / 30000
            // = 0.91. A third phase of zero or less is divided by 1 instead.
            double progress50 = 0.83 * Math.min(1, (double) totalTime / progress50Time);
            double progress50_59 = 0.16
                    * Math.max(0, (double) totalTime - progress50Time)
                    / progress50_59Time;
            double progress59_60 = 0.01
                    * Math.max(0, (double) totalTime - progress50Time - progress50_59Time)
                    / (progress59_60Time > 0 ? progress59_60Time : 1);
            drawable.setProgress((float) Math.min(1, progress50 + progress50_59 + progress59_60));

            // Once elapsed time passes all phases, with a negative third phase counted as zero,
            // the tick stops.
            if (totalTime > progress50Time + progress50_59Time + Math.max(0, progress59_60Time)) {
                animator.cancel();
            }
        }
    };

    public void play() {
        // Elapsed time is truncated to whole seconds before the comparison; the tick starts only
        // while it is below the panel's total.
        long timePast = (System.currentTimeMillis() - ObjectManager.getActualPanel().getStatusStartTime()) / 1000;
        long totalTime = ObjectManager.getActualPanel().getPanelParams().getTotalProgressTime();

        if (timePast < totalTime) {
            animator.start();
        }
    }

    public void flash(Runnable onFinish) {
        animator.cancel();
        // Duration is the unfilled share of one second, clamped to 0–1000 ms: a ring at 0.7 takes
        // 300 ms. onFinish is posted after it in every case, even when the ring is already full.
        long duration = Math.min(FLASH_DURATION,
                Math.max(0, (long) ((1 - drawable.getProgress()) * FLASH_DURATION)));
        new Handler().postDelayed(onFinish, duration);
        if (drawable.getProgress() >= 1 || duration == 0) {
            drawable.setProgress(1);
            return;
        }
        ObjectAnimator animator = this.flashAnimator;
        if (animator != null) {
            animator.cancel();
        }

        // With a single value, ObjectAnimator reads the start from the drawable's progress getter
        // and animates to 1 through its setter; any earlier flash was cancelled above.
        this.flashAnimator = ObjectAnimator.ofFloat(drawable, "progress", 1)
                .setDuration(duration);
        this.flashAnimator.setInterpolator(new LinearInterpolator());
        this.flashAnimator.start();
    }

    public void cancel() {
        animator.cancel();
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    public void setScale(float scale) {
        // Scale 0.5 on a 100 px base gives a 50 px ring with a 3 px stroke, which the matrix then
        // centres in this view.
        drawable.setStrokeWidth(strokeWidth * scale);
        drawable.setSize((int) (size * scale));

        drawable.setBounds(0, 0, (int) (size * scale), (int) (size * scale));

        Matrix matrix = getImageMatrix();
        matrix.reset();
        matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth()) / 2, (getHeight() - drawable.getIntrinsicHeight()) / 2);
        setImageMatrix(matrix);

        invalidate();
    }

}
