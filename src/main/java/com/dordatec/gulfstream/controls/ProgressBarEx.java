/*
 * Blocking progress overlay with a show count. The first showProgress adds a centered ProgressBar,
 * starts its drawable animation and makes the layout clickable so it takes taps. Later calls only
 * raise the count. Each dismissProgress lowers it, and the overlay is removed only when the count
 * is back to zero, so calls must be paired. isShown reports a positive count, not view visibility.
 */
package com.dordatec.gulfstream.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.gallarix.controls.ProgressBar;

public class ProgressBarEx extends FrameLayout {
    private int blockCount = 0;
    private ProgressBar progressBar = null;

    public ProgressBarEx(Context context) {
        this(context, null);
    }

    public ProgressBarEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getBlockCount() {
        return blockCount;
    }

    @Override
    public boolean isShown() {
        return getBlockCount() > 0;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        LayoutParams layoutParams = super.generateDefaultLayoutParams();
        // Children added without their own layout params, such as the progress bar, are centered.
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    public void showProgress() {
        showProgress(0, 0);
    }

    public void showProgress(int tx, int ty) {
        if (blockCount == 0) {
            ProgressBar progressBar = this.progressBar;
            if (progressBar != null) {
                progressBar.getDrawable().stop();
            }

            addView(this.progressBar = new ProgressBar(getContext()));
            this.progressBar.getDrawable().start();
            // Offsets apply only on the first show; later calls with other offsets only increase
            // the count.
            this.progressBar.setTranslationX(tx);
            this.progressBar.setTranslationY(ty);

            setClickable(true);
        }
        blockCount++;
    }

    public void dismissProgress() {
        // Extra dismiss calls at zero are ignored, so the count never goes negative.
        if (blockCount == 0) {
            return;
        }

        if (--blockCount == 0) {
            ProgressBar progressBar = this.progressBar;
            if (progressBar != null) {
                progressBar.getDrawable().stop();
                this.progressBar = null;
            }

            // Removes every child of the layout, not only the progress bar.
            removeAllViews();
            setClickable(false);
        }
    }
}
