/*
 * Static view helpers: one sets a collapsing toolbar's height to the toolbar height plus the
 * status bar height, deferring the work until the view has a size; one makes an EditText act as a
 * button by calling a listener shortly after a tap or focus gain; one scrolls a NestedScrollView
 * toward a child with a given id. The methods share no state, and each makeAsButton call gets its
 * own Handler.
 */
package com.dordatec.gulfstream.utils.view;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

public class ViewUtils {

    /**
     * Handles collapsing toolbar height incorrectly assigned at creation
     *
     * @param toolbarHeight Standard toolbar height
     */
    public static void repairCollapsingToolbarHeight(final Activity activity, final CollapsingToolbarLayout collapsingToolbarLayout, final int toolbarHeight) {
        // A non-zero size means layout has run; otherwise post defers the fix until the view is
        // attached and laid out.
        if (collapsingToolbarLayout.getWidth() > 0 && collapsingToolbarLayout.getHeight() > 0) {
            repairCollapsingToolbarHeightInternal(activity, collapsingToolbarLayout, toolbarHeight);
        } else {
            collapsingToolbarLayout.post(new Runnable() {
                @Override
                public void run() {
                    repairCollapsingToolbarHeightInternal(activity, collapsingToolbarLayout, toolbarHeight);
                }
            });
        }
    }

    private static void repairCollapsingToolbarHeightInternal(final Activity activity, final CollapsingToolbarLayout collapsingToolbarLayout, final int toolbarHeight) {
        // The posted runnable can run after the activity has started finishing, so it does nothing
        // then.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // For example, a 56 px toolbar and a 24 px status bar give a height of 80 px.
        collapsingToolbarLayout.getLayoutParams().height = toolbarHeight + GulfStreamUtils.getStatusBarHeight(activity);
        collapsingToolbarLayout.requestLayout();
    }

    /**
     * Switches EditText input mode to onClick listener like
     *
     * @param editText      EditText to redefine
     * @param clickListener listener invoked when the EditText is tapped or focused
     */
    public static void makeAsButton(final EditText editText, final View.OnClickListener clickListener) {
        // With no key listener the field takes no typed input.
        editText.setKeyListener(null);
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one, normally the main thread.
        final Handler handler = new Handler();
        final Runnable checkClick = new Runnable() {
            @Override
            public void run() {
                // Clearing pending callbacks first means a tap that also gives focus calls the
                // listener once, 200 ms after the later event.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickListener.onClick(editText);
                    }
                }, 200);
            }
        };
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    checkClick.run();
                }
                // Returning false lets the EditText still handle the touch, so it can take focus.
                return false;
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    checkClick.run();
                } else {
                    // Losing focus cancels a click that has not fired yet.
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });
    }

    public static void scrollToView(final NestedScrollView scrollView, int viewId) {
        if(scrollView.getChildCount() == 0) return;
        final ViewGroup scrollContainer = (ViewGroup)scrollView.getChildAt(0);
        // Only direct children of the first child are searched, and the loop stops at the first
        // match.
        for(int i = 0; i<scrollContainer.getChildCount(); i++){
            final View child = scrollContainer.getChildAt(i);
            if(child.getId() == viewId){
                Rect scrollRect =new Rect();
                Point point = new Point();
                child.getGlobalVisibleRect(scrollRect, point);

                // A negative visible top scrolls up by that amount; otherwise, for example,
                // point.y 900 and a height of 200 give a 700 px scroll down.
                final int scrollY = scrollRect.top < 0 ? scrollRect.top : point.y - child.getHeight();

                child.requestFocus();
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The delta is added to the scroll position read when the runnable runs,
                        // after the focus request.
                        scrollView.scrollTo(0, scrollView.getScrollY() + scrollY);
                    }
                });
                break;
            }
        }

    }

}
