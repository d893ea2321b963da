/*
 * Drives a collapsing header from the app bar's vertical scroll offset. The offset becomes a
 * collapse fraction (0 expanded, 1 fully collapsed) and a scrolled distance, and each header
 * view's translation, scale or alpha is blended from them. When the status button is visible, the
 * button shrinks and slides left, the progress view copies it, the status, last-update and name
 * texts line up to its right, and the in-progress texts and motion views move with it. Otherwise
 * only the large title and subtitle shrink and shift. Size constants load on a posted task, and
 * the latest offset is replayed once they arrive.
 */
package com.dordatec.gulfstream.animation;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.gallarix.controls.ImageViewEx;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.StatusProgress;
import com.dordatec.gulfstream.utils.ContextUtils;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

public class StatusScrollAnimation {

    private final AppBarLayout appBar;
    private final TextView tvStatus;
    private final TextView tvLastUpdate;
    private final TextView tvInProgressPart1;
    private final TextView tvInProgressPart2;
    private final TextView tvName;
    private final ImageViewEx btnStatus;
    private final StatusProgress statusProgress;
    private final View btnExpand;
    private final Activity activity;
    private final Toolbar toolbar;
    private final View tvLargeTitle;
    private final View ivMotion;
    private final View tvMotion;
    private final View tvLargeSubTitle;

    private int statusLeftMarginCollapse;

    /**
     * Share of the scroll range consumed, recomputed on every offset and read back through
     * getCollapse.
     */
    private float collapse = 0.0f;
    private int topMargin = 0;
    /**
     * -1 means no offset has arrived yet, so initAnimConstants has nothing to replay.
     */
    private float lastVerticalOffset = -1;
    private float statusSizeExpand;
    private float statusSizeCollapse;

    public StatusScrollAnimation(Activity activity, View view) {
        this.activity = activity;
        this.appBar = view.findViewById(R.id.appbar);
        this.toolbar = view.findViewById(R.id.toolbar);
        this.btnStatus = view.findViewById(R.id.btn_status);
        this.statusProgress = view.findViewById(R.id.status_progress);
        this.tvStatus = view.findViewById(R.id.tv_status);
        this.tvLastUpdate = view.findViewById(R.id.tv_last_update);
        this.tvName = view.findViewById(R.id.tv_name);
        this.tvInProgressPart1 = view.findViewById(R.id.tv_in_progress_part_1);
        this.tvInProgressPart2 = view.findViewById(R.id.tv_in_progress_part_2);
        this.btnExpand = view.findViewById(R.id.btn_expand);
        this.tvLargeTitle = view.findViewById(R.id.tv_large_title);
        this.tvLargeSubTitle = view.findViewById(R.id.tv_large_sub_title);
        this.ivMotion = view.findViewById(R.id.iv_motion);
        this.tvMotion = view.findViewById(R.id.tv_motion);

        postInitAnimConstants();
    }

    public float getCollapse() {
        return collapse;
    }

    public void processAppBarAnimation(float verticalOffset) {
        lastVerticalOffset = verticalOffset;

        // The scroll range is the app bar height minus the toolbar height; e.g. a 600 px bar, a
        // 200 px toolbar and offset -200 give collapse 0.5. abs makes the sign of the offset
        // irrelevant.
        collapse = Math.abs(verticalOffset) / (appBar.getHeight() - toolbar.getHeight());
        topMargin = (int) Math.abs(verticalOffset);

        // Without a visible status button, only the large title and subtitle are animated and no
        // status view is touched.
        if (btnStatus.getVisibility() != View.VISIBLE) {
            processLargeTitle();
            return;
        }

        // Order matters: progress copies the button's new transform, the status text reads the
        // button's translationY, last update copies the status text, and the name copies last
        // update.
        processStatusButton();
        processStatusProgress();
        processStatusName();
        processLastUpdate();
        processName();
        processTextInProgress();
        processMotion();

        btnExpand.setTranslationY(topMargin);
    }

    private void processMotion() {
        ivMotion.setTranslationY(topMargin);
        tvMotion.setTranslationY(ivMotion.getTranslationY());
        // The motion views drift 30 dp right and fade out as collapse grows, while following the
        // scrolled distance vertically.
        ivMotion.setTranslationX(collapse * UiHelper.dpToPx(activity, 30));
        tvMotion.setTranslationX(ivMotion.getTranslationX());
        ivMotion.setAlpha(1.0f - collapse);
        tvMotion.setAlpha(ivMotion.getAlpha());
    }

    private void processLargeTitle() {
        tvLargeTitle.setPivotX(0.0f);
        // With the subtitle visible, the pivot sits one subtitle height below the title's bottom
        // edge; otherwise it sits at the title's vertical centre.
        tvLargeTitle.setPivotY(tvLargeSubTitle.getVisibility() == View.VISIBLE ? tvLargeTitle.getHeight() + tvLargeSubTitle.getHeight() : tvLargeTitle.getHeight() / 2.0f);
        // Linear blend from scale 1 to 0.7; at collapse 0.5 the scale is 0.85.
        tvLargeTitle.setScaleX(1.0f - collapse + 0.7f * collapse);
        tvLargeTitle.setScaleY(tvLargeTitle.getScaleX());
        tvLargeTitle.setTranslationX(collapse * UiHelper.dpToPx(activity, 50));
        tvLargeTitle.setTranslationY(collapse * GulfStreamUtils.getStatusBarHeight(activity) * 0.9f);

        tvLargeSubTitle.setPivotX(0.0f);
        tvLargeSubTitle.setPivotY(tvLargeSubTitle.getHeight());
        tvLargeSubTitle.setScaleX(tvLargeTitle.getScaleX());
        tvLargeSubTitle.setScaleY(tvLargeTitle.getScaleX());
        tvLargeSubTitle.setTranslationX(collapse * UiHelper.dpToPx(activity, 50));
        tvLargeSubTitle.setTranslationY(collapse * GulfStreamUtils.getStatusBarHeight(activity) * 0.9f);
    }

    /**
     * Centring offset plus a margin; e.g. a 1080 px container, a 280 px view and margin 16 give 16
     * + 400 = 416.
     */
    private static float calculateLeftOffset(View centerView, View textView, int leftMargin) {
        return leftMargin + (centerView.getWidth() - textView.getWidth()) / 2.0f;
    }

    private static float calculateLeftOffset(View centerView, View textView) {
        return calculateLeftOffset(centerView, textView, 0);
    }

    /**
     * The cast assumes tvStatus has MarginLayoutParams, or it throws ClassCastException.
     */
    private float getStatusTextViewsHeight() {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tvStatus.getLayoutParams();
        return tvName.getHeight() +
                tvStatus.getHeight() +
                tvLastUpdate.getHeight() +
                marginLayoutParams.topMargin;
    }

    /**
     * Left margin + button width (status circle)
     */
    private float getCollapseLeftMarginForStatusViews() {
        return statusLeftMarginCollapse + btnStatus.getWidth() * btnStatus.getScaleX();
    }

    /**
     * The scrolled distance minus the gap between the toolbar's extra height (toolbar height less
     * action bar size and status bar height) and the button's scaled height.
     */
    private float computeCollapsedTopOffset() {
        return topMargin -
                ((toolbar.getHeight() -
                        ContextUtils.getAttribute(activity, android.R.attr.actionBarSize) -
                        GulfStreamUtils.getStatusBarHeight(activity)) -
                        btnStatus.getHeight() * btnStatus.getScaleX());
    }

    private void processStatusButton() {
        // Sizes are zero until initAnimConstants runs, so this skips the ratio that would divide
        // by zero.
        if (statusSizeExpand == 0) return;

        // Blends from 1 toward the small/large ratio; e.g. sizes 40 and 120 at collapse 0.5 give
        // 0.5/3 + 0.5 ≈ 0.667.
        float scale = statusSizeCollapse / statusSizeExpand * collapse + (1.0f - collapse);
        // Falls back to 1 if the blend yields a non-positive or NaN scale (a view refuses NaN).
        if (scale <= 0.0f || Float.isNaN(scale)) scale = 1.0f;
        btnStatus.setScaleX(scale);
        btnStatus.setScaleY(scale);

        btnStatus.setTranslationX(collapse * -calculateLeftOffset(appBar, btnStatus, statusLeftMarginCollapse));
        btnStatus.setTranslationY(collapse * (computeCollapsedTopOffset()));
    }

    private void processStatusProgress() {
        statusProgress.setScale(btnStatus.getScaleX());
        statusProgress.setTranslationX(btnStatus.getTranslationX());
        statusProgress.setTranslationY(btnStatus.getTranslationY());
    }

    private void processStatusName() {
        // The target x is just right of the scaled button; subtracting the text's centred position
        // turns it into a translation.
        float leftOffset = getCollapseLeftMarginForStatusViews() - calculateLeftOffset(appBar, tvStatus);
        tvStatus.setTranslationX(leftOffset * collapse);

        // e.g. button translationY -300, button height 120 and text block 180 give -300 - 120 - 30
        // = -450 at full collapse.
        float topOffset = (btnStatus.getTranslationY() - btnStatus.getHeight() -
                (getStatusTextViewsHeight() - btnStatus.getHeight()) / 2);
        tvStatus.setTranslationY(topOffset * collapse);
    }

    private void processLastUpdate() {
        float leftOffset = getCollapseLeftMarginForStatusViews() - calculateLeftOffset(appBar, tvLastUpdate);
        tvLastUpdate.setTranslationX(leftOffset * collapse);
        // Last update and name reuse the status text's vertical shift, so the three texts move as
        // one block.
        tvLastUpdate.setTranslationY(tvStatus.getTranslationY());
    }

    private void processName() {

        float centerX = calculateLeftOffset(appBar, tvName);
        float nameLeftOffset = getCollapseLeftMarginForStatusViews();

        float leftOffset = nameLeftOffset - centerX;

        tvName.setTranslationX(leftOffset * collapse);
        tvName.setTranslationY(tvLastUpdate.getTranslationY());
    }

    private void processTextInProgress() {
        // Expanded, the two parts sit centred as one line on the screen width; collapsed, they
        // start right of the unscaled button. Part 2 starts where part 1 ends; e.g. screen 1080
        // px, parts 300 and 200 give starts 290 and 590.
        int totalWidth = tvInProgressPart1.getWidth() + tvInProgressPart2.getWidth();
        int startCollapse = statusLeftMarginCollapse + btnStatus.getWidth();
        int startExpand = (widthPixels() - totalWidth) / 2;
        tvInProgressPart1.setTranslationX(startCollapse * collapse + startExpand * (1.0f - collapse));

        startExpand += tvInProgressPart1.getWidth();

        tvInProgressPart2.setTranslationX(startCollapse * collapse + startExpand * (1.0f - collapse));
        // Part 1 shifts by the collapsed button offset less the button height, and part 2 sits one
        // part-1 height lower.
        int startCollapseY = (int) computeCollapsedTopOffset() - btnStatus.getHeight();

        tvInProgressPart1.setTranslationY(startCollapseY * collapse);

        startCollapseY += tvInProgressPart1.getHeight();

        tvInProgressPart2.setTranslationY(startCollapseY * collapse);
    }

    private void postInitAnimConstants() {
        // Posting defers the dimension lookup to the app bar's message queue. Until it runs,
        // processStatusButton returns early and the margins stay zero.
        appBar.post(() -> initAnimConstants());
    }

    private void initAnimConstants() {
        statusSizeExpand = getDimen(R.dimen.status_large);
        statusSizeCollapse = getDimen(R.dimen.status_small);
        statusLeftMarginCollapse = getDimen(R.dimen.status_left_margin);
        // Replays the latest offset so a scroll that arrived before the sizes loaded is still
        // applied.
        if (lastVerticalOffset != -1) {
            processAppBarAnimation(lastVerticalOffset);
        }
    }

    private int getDimen(int id) {
        return this.activity.getResources().getDimensionPixelSize(id);
    }

    private int widthPixels() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
