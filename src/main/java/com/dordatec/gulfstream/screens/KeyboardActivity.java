/*
 * Base activity that detects the soft keyboard opening and closing by measuring a root view on
 * every global layout. Subclasses pass their layout and root view ids and call
 * attachKeyboardListeners once the root exists. They override onShowKeyboard and onHideKeyboard,
 * which fire only when the detected height changes. onDestroy removes the layout listener if it
 * was attached.
 */
package com.dordatec.gulfstream.screens;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public abstract class KeyboardActivity extends ProtectedActivity {

    /**
     * Id of the view whose visible frame is measured; it is looked up only when the listeners are
     * attached.
     */
    private final int rootLayoutId;

    public KeyboardActivity(int layoutId, int rootLayoutId) {
        super(layoutId);
        this.rootLayoutId = rootLayoutId;
    }

    private ViewGroup rootLayout;
    /**
     * Last reported keyboard height, with 0 meaning closed, so hooks are not repeated on every
     * layout pass.
     */
    private int keyboardHeight = 0;
    private Rect rect = new Rect();
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public void onGlobalLayout() {
            rootLayout.getWindowVisibleDisplayFrame(rect);

            int top = getWindow().findViewById(android.R.id.content).getTop();
            // The height hidden below the visible frame; more than 10% of screen height counts as
            // an open keyboard. On a 2000 px screen the threshold is 200, so a 1200 px visible
            // frame in a 2000 px root gives 800.
            int heightDiff = rootLayout.getRootView().getHeight() - (rect.bottom - rect.top);
            if (heightDiff > 0.1 * getResources().getDisplayMetrics().heightPixels) {
                // keyboard is opened
                int newKeyboardHeight = heightDiff - top;
                // The reported height subtracts the content view's top offset, for example 800 -
                // 60 = 740.
                if (newKeyboardHeight != keyboardHeight) {
                    keyboardHeight = newKeyboardHeight;
                    onShowKeyboard(newKeyboardHeight);
                }
            } else {
                // keyboard is closed
                if (keyboardHeight != 0) {
                    // The closed state is reported once, and only after an open state was
                    // reported.
                    keyboardHeight = 0;
                    onHideKeyboard();
                }
            }
        }
    };
    private boolean keyboardListenersAttached = false;

    protected void onShowKeyboard(final int keyboardHeight) {
    }

    protected void onHideKeyboard() {
    }

    /**
     * Repeated calls do nothing, so the listener is never added twice.
     */
    protected void attachKeyboardListeners() {
        if (keyboardListenersAttached) return;

        rootLayout = findViewById(rootLayoutId);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        keyboardListenersAttached = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag guards the removal, because rootLayout is null when the listeners were never
        // attached.
        if (keyboardListenersAttached) {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
    }
}
