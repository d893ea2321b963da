/*
 * Shows an overlay that offers up to two arm-status changes and animates in from a point the
 * caller supplies. onCreate reads the current status, the transition model, the point and the
 * status bar height from the extras that show writes. It fills the action buttons, then starts a
 * growing reveal of the background, a root fade-in, spring drops of the buttons and delayed label
 * fades. Tapping an action stores it as the result and clears the close button's activated flag.
 * onBackPressed then reverses the animations and finishes when the reverse chosen by that flag
 * ends.
 */
package com.dordatec.gulfstream.screens;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.gallarix.controls.ImageViewEx;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.panel.ArmStatus;
import com.dordatec.gulfstream.models.panel.ArmStatusesModel;

public class ChangeStatusActivity extends ProtectedActivity {

    /**
     * Animation timings in milliseconds; the text fades and the delayed root fade-out below are
     * timed by adding these together.
     */
    private static final int REVEAL_DURATION = 300;
    private static final int ALPHA_DURATION = 100;
    private static final int TEXT_ALPHA_DURATION = 200;
    private static final int DROP_START_OFFSET = 100;

    private View vRoot;
    private View vBackground;
    private TextView tvTitle;
    private ImageViewEx btnClose;
    private ImageViewEx btnActionOne;
    private ImageViewEx btnActionTwo;
    private TextView tvActionOne;
    private TextView tvActionTwo;
    private TextView tvNoAccess;
    private ValueAnimator revealAnimator = null;
    /**
     * Keeps vBackground a square whose side is the animated value, centred on the touch point:
     * side 200 at point (500, 800) gives a 200×200 view translated to (400, 700).
     */
    private ValueAnimator.AnimatorUpdateListener revealUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        private int oldValue = -1;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            final int value = (Integer) animation.getAnimatedValue();

            // An int animator can report the same value on consecutive frames; skipping it avoids
            // a needless layout pass, and oldValue starting at -1 lets the first value through.
            if (value == oldValue) return;
            oldValue = value;

            ViewGroup.LayoutParams lp = vBackground.getLayoutParams();
            lp.width = value;
            lp.height = value;
            vBackground.requestLayout();
            Point point = getPoint();
            vBackground.setTranslationX(point.x - value / 2);
            vBackground.setTranslationY(point.y - value / 2);
        }
    };

    private ObjectAnimator totalAlphaAnimator = null;
    private ObjectAnimator oneAlphaAnimator = null;
    private ObjectAnimator twoAlphaAnimator = null;

    private SpringAnimation oneDropAnimation;
    private SpringAnimation twoDropAnimation;
    private int oneOffset;
    private int twoOffset;

    public ChangeStatusActivity() {
        super(R.layout.activity_change_status);
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        vRoot = findViewById(R.id.v_root);
        vBackground = findViewById(R.id.v_background);
        tvTitle = findViewById(R.id.tv_title);
        btnClose = findViewById(R.id.btn_close);
        btnActionOne = findViewById(R.id.btn_action_one);
        btnActionTwo = findViewById(R.id.btn_action_two);
        tvActionOne = findViewById(R.id.tv_action_one);
        tvActionTwo = findViewById(R.id.tv_action_two);
        tvNoAccess = findViewById(R.id.tv_no_access);

        btnClose.setOnClickListener(itemClickListener);
        btnActionOne.setOnClickListener(itemClickListener);
        btnActionTwo.setOnClickListener(itemClickListener);

        tvTitle.setText(ObjectManager.getInstance().getName());

        // status bar margin
        ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) tvTitle.getLayoutParams();
        titleParams.topMargin = getStatusBarHeight();

        // close button top margin, centered on the touch point
        btnClose.requestLayout();
        // The margin is the touch y minus half of status_large, so a status_large-high button is
        // centred vertically on the point that opened the screen.
        ViewGroup.MarginLayoutParams closeParams = (ViewGroup.MarginLayoutParams) btnClose.getLayoutParams();
        Point point = getPoint();
        closeParams.topMargin = point.y - getDimen(R.dimen.status_large) / 2;
        btnClose.requestLayout();

        // UNKNOWN in the first slot means no transition is offered, so only the no-access text
        // shows. Each offered status is stored as its button's tag, which the click listener turns
        // into the result.
        ArmStatus[] availableStatuses = getArmStatus().buildAvailable(getTransitions());
        if (availableStatuses[0] != ArmStatus.UNKNOWN) {
            tvNoAccess.setVisibility(View.GONE);
            btnActionOne.setTag(availableStatuses[0]);
            btnActionOne.setImageDrawable(availableStatuses[0].getImage(this));
            tvActionOne.setText(availableStatuses[0].getAction(this));

            // Any length other than 2 hides the second button and label, leaving only the first
            // action.
            if (availableStatuses.length == 2) {
                btnActionTwo.setTag(availableStatuses[1]);
                btnActionTwo.setImageDrawable(availableStatuses[1].getImage(this));
                tvActionTwo.setText(availableStatuses[1].getAction(this));
            } else {
                btnActionTwo.setVisibility(View.GONE);
                tvActionTwo.setVisibility(View.GONE);
            }

        } else {
            btnActionOne.setVisibility(View.GONE);
            tvActionOne.setVisibility(View.GONE);
            btnActionTwo.setVisibility(View.GONE);
            tvActionTwo.setVisibility(View.GONE);
            tvNoAccess.setVisibility(View.VISIBLE);
        }

        // reveal
        vBackground.setTranslationX(point.x);
        vBackground.setTranslationY(point.y);
        // The side grows from 1 to twice the distance to the farthest screen corner, so the square
        // centred on the touch point ends up covering the whole display.
        revealAnimator = ValueAnimator.ofInt(1, computeMaxRadius(point) * 2);
        revealAnimator.setDuration(REVEAL_DURATION);
        revealAnimator.setInterpolator(new LinearInterpolator());
        revealAnimator.addUpdateListener(revealUpdateListener);
        revealAnimator.start();

        // root alpha
        totalAlphaAnimator = ObjectAnimator.ofFloat(vRoot, "alpha", 0f, 1f).setDuration(ALPHA_DURATION);
        totalAlphaAnimator.setInterpolator(new LinearInterpolator());
        totalAlphaAnimator.start();

        // drop animation
        oneOffset = getDimen(R.dimen.action_one_top_margin) + getDimen(R.dimen.status_large);
        twoOffset = oneOffset + getDimen(R.dimen.status_large) + getDimen(R.dimen.action_two_top_margin);

        // Button one starts raised by its top margin plus one button height. Button two starts
        // raised by that amount plus another button height and its own margin. Both springs later
        // settle back at translation 0.
        btnActionOne.setTranslationY(-oneOffset);
        oneDropAnimation = new SpringAnimation(btnActionOne, DynamicAnimation.TRANSLATION_Y);
        oneDropAnimation.setSpring(new SpringForce().setStiffness(500f));

        btnActionTwo.setTranslationY(-twoOffset);
        twoDropAnimation = new SpringAnimation(btnActionTwo, DynamicAnimation.TRANSLATION_Y);
        twoDropAnimation.setSpring(new SpringForce().setStiffness(500f));

        // The springs start DROP_START_OFFSET (100 ms) after onCreate, once the reveal has begun.
        new Handler().postDelayed(() -> {
            oneDropAnimation.animateToFinalPosition(0);
            twoDropAnimation.animateToFinalPosition(0);
        }, DROP_START_OFFSET);

        // text alpha animation
        tvActionOne.setAlpha(0f);
        oneAlphaAnimator = ObjectAnimator.ofFloat(tvActionOne, "alpha", 0f, 1f).setDuration(TEXT_ALPHA_DURATION);
        oneAlphaAnimator.setInterpolator(new LinearInterpolator());
        // Label one fades in over 200 ms after a 200 ms delay.
        oneAlphaAnimator.setStartDelay(TEXT_ALPHA_DURATION);
        oneAlphaAnimator.start();

        tvActionTwo.setAlpha(0f);
        twoAlphaAnimator = ObjectAnimator.ofFloat(tvActionTwo, "alpha", 0f, 1f).setDuration(TEXT_ALPHA_DURATION);
        twoAlphaAnimator.setInterpolator(new LinearInterpolator());
        // Label two starts 100 ms after label one, at 300 ms, so the labels appear one after the
        // other.
        twoAlphaAnimator.setStartDelay(TEXT_ALPHA_DURATION + ALPHA_DURATION);
        twoAlphaAnimator.start();

        // activated means closing without a picked status
        btnClose.setActivated(true);
    }

    /**
     * Disables every control so taps during the exit are ignored, then reverses the entry
     * animations. While close is still activated, finishing waits for the reveal to shrink back
     * and the root fades out 200 ms later. After a status was picked, finishing waits for the
     * second button's spring instead and the root is not faded. IllegalStateException from the
     * framework back handling is caught and printed rather than thrown.
     */
    @Override
    public void onBackPressed() {
        tvTitle.setVisibility(View.INVISIBLE);
        btnClose.setEnabled(false);
        btnActionOne.setEnabled(false);
        btnActionTwo.setEnabled(false);

        // reverse main
        revealAnimator.reverse();

        // The listener is attached after reverse() has been called; onAnimationEnd still fires
        // when the reversed run ends.
        if (btnClose.isActivated()) {
            revealAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    try {
                        ChangeStatusActivity.super.onBackPressed();
                        overridePendingTransition(0, R.anim.fade_out);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // This end listener also runs when button two is hidden, because its spring still
            // animates the translation back to -twoOffset.
            twoDropAnimation.addEndListener((animation, canceled, value, velocity) -> {
                try {
                    super.onBackPressed();
                    overridePendingTransition(0, R.anim.fade_out);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            });
        }

        // reverse drops
        oneDropAnimation.animateToFinalPosition(-oneOffset);
        twoDropAnimation.animateToFinalPosition(-twoOffset);

        // reverse alpha
        oneAlphaAnimator.setDuration(ALPHA_DURATION);
        oneAlphaAnimator.setStartDelay(0);
        oneAlphaAnimator.reverse();

        twoAlphaAnimator.setDuration(ALPHA_DURATION);
        twoAlphaAnimator.setStartDelay(0);
        twoAlphaAnimator.reverse();

        // The root fade-out runs only when leaving without a choice, starting 200 ms after the
        // reverse begins.
        if (btnClose.isActivated()) {
            new Handler().postDelayed(() -> totalAlphaAnimator.reverse(), TEXT_ALPHA_DURATION);
        }
    }

    private int getDimen(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    /**
     * Returns the distance from obj to the farthest display corner, using the farther edge on each
     * axis, with the height extended by 70dp.
     */
    private int computeMaxRadius(final Point obj) {

        // calc display width
        int maxWidth = getResources().getDisplayMetrics().widthPixels;
        // calc display height, with an extra 70dp
        int maxHeight = getResources().getDisplayMetrics().heightPixels + UiHelper.dpToPx(this, 70);

        // find longest distance from obj to display edges
        int squareWidth = (obj.x > maxWidth / 2) ? 0 - obj.x : maxWidth - obj.x;
        // Only the magnitude matters, because both values are squared: width 1000, height 2000 and
        // point (300, 1500) give 700 and -1500.
        int squareHeight = (obj.y > maxHeight / 2) ? 0 - obj.y : maxHeight - obj.y;

        // Continuing the example, sqrt(490000 + 2250000) ≈ 1655.3, which the cast truncates to
        // 1655.
        return (int) Math.sqrt(Math.pow(squareWidth, 2.0) + Math.pow(squareHeight, 2.0));
    }

    private ArmStatus getArmStatus() {
        return (ArmStatus) getIntent().getSerializableExtra("armStatus");
    }

    private Point getPoint() {
        return getIntent().getParcelableExtra("point");
    }

    private ArmStatusesModel getTransitions() {
        return (ArmStatusesModel) getIntent().getSerializableExtra("model");
    }

    /**
     * Returns 0 when the extra is absent, which gives the title no top margin.
     */
    private int getStatusBarHeight() {
        return getIntent().getIntExtra("statusBarHeight", 0);
    }

    /**
     * The tapped view is brought to the front so it draws above its siblings during the exit
     * animation.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.bringToFront();
            // The close button, or a button without a status tag, closes without setting a result.
            if (v.getId() == R.id.btn_close || v.getTag() == null) {
                onBackPressed();
            } else {
                setResult(Activity.RESULT_OK, new Intent().putExtra("armStatus", (ArmStatus) v.getTag()));
                btnClose.setActivated(false);
                onBackPressed();
            }
        }
    };

    /**
     * Starts the screen for a result with transitions suppressed both by the flag and by
     * overridePendingTransition(0, 0), so only the screen's own reveal is visible. The extra keys
     * must match the getters above.
     */
    public static void show(Activity activity, int requestCode, final ArmStatus armStatus, ArmStatusesModel model, final Point point, int statusBarHeight) {
        Intent i = new Intent(activity, ChangeStatusActivity.class);
        i.putExtra("armStatus", armStatus);
        i.putExtra("point", point);
        i.putExtra("model", model);
        i.putExtra("statusBarHeight", statusBarHeight);
        i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivityForResult(i, requestCode);
        activity.overridePendingTransition(0, 0);
    }

}
