/*
 * Pads the top of each Toolbar or ConstraintLayout child of the collapsing toolbar, or else of the
 * app bar, by the system-window top inset, on Lollipop and later. The insets listener applies
 * every dispatched inset at once. It stores an inset only when its top is nonzero or the activity
 * is in multi-window mode. onLayoutChild reapplies the stored inset after each child layout, so
 * children laid out later still get the padding. insetsApplied is cleared when a new inset is
 * stored and set once any child is padded.
 */
package com.dordatec.gulfstream.controls;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dordatec.gulfstream.R;

public class FitWindowCoordinatorLayout extends CoordinatorLayout {

    /**
     * Stays null until an inset with a nonzero top, or one arriving in multi-window mode, is
     * stored; only then does onLayoutChild reapply anything.
     */
    private WindowInsets insets = null;
    private boolean insetsApplied = false;
    private ViewGroup content = null;

    public FitWindowCoordinatorLayout(Context context) {
        super(context);
        init(context);
    }

    public FitWindowCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FitWindowCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;

        setOnApplyWindowInsetsListener((v, insets) -> {
            // The context is cast to Activity with no check, so the layout must be inflated with
            // an Activity context.
            if (insets.hasInsets() && (insets.getSystemWindowInsetTop() > 0 || isInMultiWindowModeCompat((Activity) context))) {
                this.insets = insets;
                insetsApplied = false;
            }
            // Runs whether or not the inset was stored, so a zero-top inset still resets child
            // padding to 0 for this pass.
            applyInsets(insets);
            return insets;
        });
    }

    @Override
    public void onLayoutChild(View child, int anchorGravity) {
        super.onLayoutChild(child, anchorGravity);
        // Reapplied after the parent lays out each child, so padding survives relayout of the app
        // bar content.
        if (insets != null) {
            applyInsets(insets);
        }
    }

    private void applyInsets(WindowInsets insets) {
        ViewGroup content = getContent();
        // Pads toolbars and constraint layouts inside the app bar by the status bar height
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && insets.hasInsets() && content != null) {
            for (int i = 0; i < content.getChildCount(); i++) {
                View child = content.getChildAt(i);
                if (child instanceof Toolbar || child instanceof ConstraintLayout) {
                    insetsApplied = true;
                    // Left, right and bottom are set to 0, replacing any padding the child
                    // declared.
                    child.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
                }
            }
        }
    }

    public WindowInsets getInsets() {
        return insets;
    }

    public void setInsets(WindowInsets insets) {
        this.insets = insets;
    }

    public boolean isInsetsApplied() {
        return insetsApplied;
    }

    public void setInsetsApplied(boolean insetsApplied) {
        this.insetsApplied = insetsApplied;
    }

    /**
     * The collapsing toolbar is preferred over the app bar; if neither is found, the container
     * found last time is returned, or null if none was ever found.
     */
    public ViewGroup getContent() {
        ViewGroup res = findViewById(R.id.collapsing_toolbar);
        if (res == null) {
            res = findViewById(R.id.appbar);
        }
        if (res != null) {
            content = res;
        }
        return content;
    }

    /**
     * isInMultiWindowMode exists only from API 24, so older versions always report false.
     */
    private static boolean isInMultiWindowModeCompat(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode();
    }
}
