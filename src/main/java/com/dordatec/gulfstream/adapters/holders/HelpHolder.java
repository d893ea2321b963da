/*
 * Shows a question-and-answer row that expands and collapses by animating its own height and a
 * target colour. update measures the row once to get the collapsed height (question plus its
 * margins) and the expanded height (the whole row), then applies the model's expand flag without
 * animation. A tap toggles the flag, animates and notifies the state listener, while EXPAND and
 * COLLAPSE payloads animate to that state without touching the flag. changeState records start and
 * end values, and the shared ValueAnimator feeds values from 0 to 1 through onUpdate into
 * setState, which interpolates between them.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.HelpAdapter;
import com.dordatec.gulfstream.models.utils.HelpModel;
import com.dordatec.gulfstream.screens.UiConstants;

import java.util.List;

public class HelpHolder extends BaseHolder<HelpModel> {

    private ColorDrawable background = new ColorDrawable();
    private ArgbEvaluator evaluator = new ArgbEvaluator();
    private ValueAnimator animator = ValueAnimator.ofFloat(0, 1);

    /**
     * It starts at -1 so the first animated frame, whose value is at least 0, is never skipped.
     */
    private float oldValue = -1f;

    private int minHeight = 0;
    private int maxHeight = 0;

    private int startHeight = 0;
    private int endHeight = 0;

    private int startColor = 0;
    private int endColor = 0;

    private final TextView tvQuestion = itemView.findViewById(R.id.tv_question);
    private final ImageView ivArrow = itemView.findViewById(R.id.iv_arrow);
    private final TextView tvAnswer = itemView.findViewById(R.id.tv_answer);

    private int expandColor, collapseColor;
    private HelpAdapter.OnStateChangedListener stateChangedListener;

    public HelpHolder(final ViewGroup parent, HelpAdapter.OnStateChangedListener stateChangedListener) {
        super(R.layout.item_help, parent);
        this.stateChangedListener = stateChangedListener;

        itemView.setOnClickListener(view -> HelpHolder.this.onItemClick());

        animator.addUpdateListener(animation -> HelpHolder.this.onUpdate((ValueAnimator) animation));

        expandColor = ContextCompat.getColor(getContext(), R.color.gray6);
        collapseColor = ContextCompat.getColor(getContext(), R.color.white);
    }

    @Override
    public void update(final HelpModel object) {
        super.update(object);
        tvQuestion.setText(object.getQuestion());
        tvAnswer.setText(object.getAnswer());
        // The width is fixed to the screen width and a height spec of 0 means UNSPECIFIED, so the
        // answer is measured at its full wrapped height.
        itemView.measure(View.MeasureSpec.makeMeasureSpec(getContext().getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY), 0);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvQuestion.getLayoutParams();
        minHeight = tvQuestion.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
        maxHeight = itemView.getMeasuredHeight();
        changeState(object.isExpand(), false);
    }

    @Override
    public void update(final HelpModel object, final List<Object> payloads) {
        super.update(object, payloads);
        if (payloads.contains(UiConstants.Payload.EXPAND)) {
            changeState(true);
        }
        if (payloads.contains(UiConstants.Payload.COLLAPSE)) {
            changeState(false);
        }
    }

    private void onItemClick() {
        getObject().setExpand(!getObject().isExpand());
        changeState(getObject().isExpand());
        stateChangedListener.onStateChanged(getObject());
    }

    private void onUpdate(final ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // Frames that repeat the previous value are dropped, so the row does not request a layout
        // it doesn't need.
        if (oldValue != value) {
            oldValue = value;
            setState(value);
        }
    }

    private void setState(final float value) {
        background.setColor((int) evaluator.evaluate(value, startColor, endColor));
        // Linear interpolation: going from 100 to 300 pixels, a value of 0.25 gives 100*0.75 +
        // 300*0.25 = 150.
        itemView.getLayoutParams().height = (int) (startHeight * (1 - value) + endHeight * value);
        itemView.requestLayout();
    }

    private void changeState(final boolean newState) {
        changeState(newState, true);
    }

    private void changeState(final boolean newState, final boolean animated) {
        // The start is the row's current height, so reversing in the middle of an animation
        // continues from where the row is instead of jumping.
        startHeight = itemView.getLayoutParams().height;
        endHeight = newState ? maxHeight : minHeight;
        startColor = background.getColor();
        endColor = newState ? expandColor : collapseColor;

        if (animated) {
            // The arrow drawable is chosen by the target state, and the animated version plays
            // alongside the height animation.
            AnimatedVectorDrawableCompat arrowDrawable = AnimatedVectorDrawableCompat.create(getContext(), !newState ? R.drawable.ic_arrow_open : R.drawable.ic_arrow_close);
            ivArrow.setImageDrawable(arrowDrawable);
            arrowDrawable.start();
            animator.start();
        } else {
            VectorDrawableCompat arrowDrawable = VectorDrawableCompat.create(getContext().getResources(), !newState ? R.drawable.ic_help_icon_open : R.drawable.ic_help_icon_close, null);
            ivArrow.setImageDrawable(arrowDrawable);
            // Jumping straight to value 1 applies the end height and colour; the start height is
            // multiplied by zero, so its value does not matter here.
            setState(1);
        }
    }
}
