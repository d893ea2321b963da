/*
 * Round press-and-hold control that fires the super-long-click listener only when a press lasts
 * until its white progress ring fills. A touch down calls the start listener and start(), which
 * shrinks the frame, then fills the ring and posts pressedRunnable for the moment the fill ends.
 * An up or cancel calls the cancel listener and cancel(), which removes that runnable and rewinds
 * the ring before regrowing the frame. Both animators and the handler queue are shared by every
 * press, so each step clears them before rescheduling.
 */
package com.dordatec.gulfstream.controls;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.gallarix.controls.ProgressDrawable;
import com.dordatec.gulfstream.R;

public class SosButton extends FrameLayout {

    /**
     * Colour choices for the circle behind the icon; each maps to a drawable resource that is
     * applied to the inner frame, not to this view's own background.
     */
    public enum Background {

        RED(R.drawable.circle_solid_red),
        BLUE(R.drawable.circle_solid_blue);

        int resId;

        Background(int resId) {
            this.resId = resId;
        }

        public int getResId() {
            return resId;
        }
    }

    public interface OnSuperLongClickListener {

        void onSuperLongClick();
    }

    public interface OnSuperLongClickStartListener {

        void onSuperLongClickStart();
    }

    public interface OnSuperLongClickCancelListener {

        void onSuperLongClickCancel();
    }

    /**
     * Time in milliseconds to fill the ring from empty; start() shortens it in proportion to the
     * fill already shown.
     */
    private static final long PRESS_DURATION = 2800;
    /**
     * Time in milliseconds to rewind a full ring; cancel() scales it by the current fill.
     */
    private static final long CANCEL_DURATION = 500;
    private static final float MIN_SCALE = 0.85f;
    private static final float MAX_SCALE = 1f;

    private LinearLayout llContent;

    private final ProgressDrawable progress;
    private final ImageView ivProgress;
    private final View frame;
    private final AppCompatImageView ivIcon;
    private final TextView tvSos;

    private boolean superLongClickEnabled = true;

    /**
     * Bound to the constructing thread's looper, so pressedRunnable and the progress reset run on
     * that thread; start(), cancel() and detachment clear its whole queue.
     */
    private Handler handler = new Handler();

    private ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0, 1);
    private ValueAnimator.AnimatorUpdateListener scaleUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            float s = (float) animator.getAnimatedValue();
            frame.setScaleX(s);
            frame.setScaleY(s);
        }
    };
    private ValueAnimator progressAnimator = ValueAnimator.ofFloat(0, 1);
    private ValueAnimator.AnimatorUpdateListener progressUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            float p = (float) animator.getAnimatedValue();
            progress.setProgress(p);
        }
    };

    /**
     * Runs when a hold reaches the end of the fill: it reports the super-long click, then restores
     * the frame and empties the ring.
     */
    private Runnable pressedRunnable = new Runnable() {
        @Override
        public void run() {
            if (onSuperLongClickListener != null) {
                onSuperLongClickListener.onSuperLongClick();
            }
            finish();
        }
    };

    private OnSuperLongClickListener onSuperLongClickListener = null;
    private OnSuperLongClickStartListener onSuperLongClickStartListener = null;
    private OnSuperLongClickCancelListener onSuperLongClickCancelListener = null;

    public SosButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_sos_button, this);

        llContent = findViewById(R.id.ll_content);

        ivProgress = findViewById(R.id.iv_progress);
        frame = findViewById(R.id.frame);
        ivIcon = findViewById(R.id.iv_icon);
        tvSos = findViewById(R.id.tv_sos);

        progress = new ProgressDrawable(ivProgress, 0, 0, 0);
        progress.setInitState();
        progress.setColors(ContextCompat.getColor(getContext(),R.color.white));
        progress.setStrokeWidth(7);
        progress.setProgress(0);
        progress.setAnimateAfterComplete(false);
        ivProgress.setImageDrawable(progress);

        // Sets the inner frame's drawable, not this view's background; callers can switch it to
        // BLUE later.
        setBackground(Background.RED); //DEFAULT
        // Clickable lets the default touch handling, used when super-long click is disabled,
        // deliver ordinary clicks.
        setClickable(true);

        scaleAnimator.setDuration(200);
        scaleAnimator.addUpdateListener(scaleUpdateListener);
        progressAnimator.setDuration(PRESS_DURATION);
        progressAnimator.addUpdateListener(progressUpdateListener);
        progressAnimator.setInterpolator(new LinearInterpolator());
    }

    public boolean isSuperLongClickEnabled() {
        return superLongClickEnabled;
    }

    public void setSuperLongClickEnabled(boolean superLongClickEnabled) {
        this.superLongClickEnabled = superLongClickEnabled;
    }

    public void setPadding(int padding) {
        llContent.setPadding(padding, padding, padding, padding);
    }

    public void setProgressStrokeWidth(float width) {
        progress.setStrokeWidth(width);
    }

    public void setTextSize(float size) {
        tvSos.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Values go straight into the icon's layout params, so they are pixels or the
     * MATCH_PARENT/WRAP_CONTENT constants; requestLayout applies them.
     */
    public void setIconSize(int width, int height) {
        ivIcon.getLayoutParams().width = width;
        ivIcon.getLayoutParams().height = height;
        ivIcon.requestLayout();
    }

    public OnSuperLongClickListener getOnSuperLongClickListener() {
        return onSuperLongClickListener;
    }

    public void setOnSuperLongClickListener(OnSuperLongClickListener onSuperLongClickListener) {
        this.onSuperLongClickListener = onSuperLongClickListener;
    }

    public OnSuperLongClickStartListener getOnSuperLongClickStartListener() {
        return onSuperLongClickStartListener;
    }

    public void setOnSuperLongClickStartListener(OnSuperLongClickStartListener onSuperLongClickStartListener) {
        this.onSuperLongClickStartListener = onSuperLongClickStartListener;
    }

    public OnSuperLongClickCancelListener getOnSuperLongClickCancelListener() {
        return onSuperLongClickCancelListener;
    }

    public void setOnSuperLongClickCancelListener(OnSuperLongClickCancelListener onSuperLongClickCancelListener) {
        this.onSuperLongClickCancelListener = onSuperLongClickCancelListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The ring is sized to this view's width and then centred: with a width of 200 and an
        // intrinsic width of 180 it shifts by 10 on x, and likewise on y.
        progress.setSize(getWidth());

        Matrix matrix = ivProgress.getImageMatrix();
        matrix.reset();
        matrix.postTranslate((getWidth() - progress.getIntrinsicWidth()) / 2, (getHeight() - progress.getIntrinsicHeight()) / 2);
        ivProgress.setImageMatrix(matrix);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }

        // With super-long click off, normal FrameLayout handling applies, including ordinary
        // clicks.
        if (!superLongClickEnabled) {
            return super.onTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (onSuperLongClickStartListener != null) {
                    onSuperLongClickStartListener.onSuperLongClickStart();
                }
                start();
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Fires on every release or cancel, including one that comes after pressedRunnable
                // has already run.
                if (onSuperLongClickCancelListener != null) {
                    onSuperLongClickCancelListener.onSuperLongClickCancel();
                }
                cancel();
                return true;
        }

        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops both animations and drops pending posts so no listener fires after the view is
        // detached.
        scaleAnimator.cancel();
        progressAnimator.cancel();
        handler.removeCallbacksAndMessages(null);
    }

    private void start() {
        handler.removeCallbacksAndMessages(null);

        scaleAnimator.cancel();
        // Shrinks from whatever scale the frame has now, so a press during the grow-back continues
        // without a jump.
        scaleAnimator.setFloatValues(frame.getScaleX(), MIN_SCALE);
        scaleAnimator.setStartDelay(0);
        scaleAnimator.start();

        progressAnimator.cancel();
        // The fill starts once the 200 ms shrink ends and resumes from the current ring. Its
        // duration is the remaining share of PRESS_DURATION, with the current fill counted as at
        // least 0.1: from 0 it is 0.9 × 2800 = 2520 ms, and from 0.5 it is 1400 ms.
        progressAnimator.setFloatValues(progress.getProgress(), 1f);
        progressAnimator.setStartDelay(scaleAnimator.getDuration());
        progressAnimator.setDuration((long) ((1f - Math.max(progress.getProgress(), 0.1f)) * PRESS_DURATION));
        progressAnimator.start();

        // The delay equals shrink plus fill, so the click fires as the ring completes: 200 + 2520
        // = 2720 ms for a press from empty.
        handler.postDelayed(pressedRunnable, progressAnimator.getDuration() + scaleAnimator.getDuration());
    }

    private void cancel() {
        handler.removeCallbacksAndMessages(null);

        progressAnimator.cancel();
        // Rewinds to empty in time proportional to the current fill, at least 0.1 of
        // CANCEL_DURATION: a ring at 0.6 takes 300 ms, one at 0.05 takes 50 ms.
        progressAnimator.setFloatValues(progress.getProgress(), 0);
        progressAnimator.setStartDelay(0);
        progressAnimator.setDuration((long) (Math.max(progress.getProgress(), 0.1f) * CANCEL_DURATION));
        progressAnimator.start();

        scaleAnimator.cancel();
        // The frame grows back only after the rewind, because its start delay equals the rewind
        // duration.
        scaleAnimator.setFloatValues(frame.getScaleX(), MAX_SCALE);
        scaleAnimator.setStartDelay(progressAnimator.getDuration());
        scaleAnimator.start();
    }

    private void finish() {
        // Grows the frame back at once and, once that 200 ms animation has had time to end,
        // empties the ring so the next press starts from zero.
        scaleAnimator.setFloatValues(frame.getScaleX(), MAX_SCALE);
        scaleAnimator.setStartDelay(0);
        scaleAnimator.start();
        handler.postDelayed(() -> progress.setProgress(0), scaleAnimator.getDuration());
    }

    public void setBackground(Background bg) {
        frame.setBackground(ContextCompat.getDrawable(getContext(), bg.getResId()));
    }

    public void setContent(@StringRes int resId, @DrawableRes int iconId) {
        setContent(getContext().getString(resId), iconId);
    }

    public void setContent(CharSequence label, @DrawableRes int iconId) {
        tvSos.setText(label);
        tvSos.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);

        // An iconId of zero or less means no icon: the view is hidden and its previous image is
        // left in place.
        ivIcon.setVisibility(iconId > 0 ? VISIBLE : GONE);
        if (iconId > 0) {
            ivIcon.setImageResource(iconId);
        }
    }
}
