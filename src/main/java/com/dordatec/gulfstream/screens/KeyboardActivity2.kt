/*
 * Detects the soft keyboard opening and closing by watching global layout passes of a given root
 * view. It compares the root's full height with the visible window frame. Subclasses call
 * attachKeyboardListeners once their layout exists, then override onShowKeyboard and
 * onHideKeyboard. The listener is removed in onDestroy.
 */
package com.dordatec.gulfstream.screens

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import androidx.databinding.ViewDataBinding

abstract class KeyboardActivity2<T : ViewDataBinding> : ProtectedActivity2<T> {

    constructor(layoutRes: Int, rootLayoutId: Int) : super(layoutRes) {
        this.rootLayoutId = rootLayoutId
    }

    private val rootLayoutId: Int
    private var rootLayout: ViewGroup? = null
    private var keyboardListenersAttached = false
    private var keyboardHeight = 0
    private val rect = Rect()

    protected open fun onShowKeyboard(keyboardHeight: Int) {}
    protected open fun onHideKeyboard() {}

    protected fun attachKeyboardListeners() {
        // Repeated calls would otherwise register the same listener more than once.
        if (keyboardListenersAttached) return

        this.rootLayout = findViewById(rootLayoutId)
        this.rootLayout?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardLayoutListener)

        keyboardListenersAttached = true
    }

    override fun onDestroy() {
        super.onDestroy()

        if (keyboardListenersAttached) {
            rootLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardLayoutListener)
        }
    }

    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val rootLayout = rootLayout ?: return@OnGlobalLayoutListener
        rootLayout.getWindowVisibleDisplayFrame(rect)

        val contentView = window.findViewById<View>(Window.ID_ANDROID_CONTENT) as View
        val statusBarHeight = contentView.top

        // The part of the root hidden below the visible frame. For example, a 2000 px root with a
        // 1200 px visible frame gives 800.
        val heightDiff = rootLayout.rootView.height - (rect.bottom - rect.top)

        // Below 10% of the screen height the gap counts as system insets, not a keyboard. On a
        // 2000 px screen the threshold is 200, so 800 counts.
        if (heightDiff > resources.displayMetrics.heightPixels * 0.1f) { // keyboard is shown
            // The content view's top is the status bar offset. Removing it gives, for example, 800
            // - 60 = 740.
            val keyboardHeight = heightDiff - statusBarHeight

            // Notifies only when the height changes, so repeated layouts at the same height stay
            // quiet.
            if (keyboardHeight != this.keyboardHeight) {
                this.keyboardHeight = keyboardHeight
                onShowKeyboard(keyboardHeight)
            }
        } else { // keyboard is hidden
            if (keyboardHeight != 0) {
                keyboardHeight = 0
                onHideKeyboard()
            }
        }
    }
}
