/*
 * Hides and shows a floating action button in a CoordinatorLayout as content scrolls, by animating
 * its bottom margin between its resting value and minus its own height. Nested scrolls report the
 * consumed vertical distance: upward scrolls (negative dy) show the button and downward ones hide
 * it, unless isLockScroll is set. The button is captured in onLayoutChild. setState waits until
 * the button exists and has been measured, then stores the new state, calls changeStateCallback
 * and starts the shared animator. The shown flag is saved into a Bundle and reapplied without
 * animation on restore.
 */
package com.briletec.ui.behaviors

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.material.floatingactionbutton.FloatingActionButton

class FloatingButtonScrollingViewBehavior: FloatingActionButton.Behavior {

    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores shown and onRestoreInstanceState reads
         * it back.
         */
        const val KEY_SHOW = "com.briletec.behaviors.FloatingButtonScrollingViewBehavior.show"
    }

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var anchorView: View? = null
    var isLockScroll = false

    var changeStateCallback: ((Boolean) -> Unit)? = null

    private var shown = true
    val state : Boolean
        get() = shown

    /**
     * Resting bottom margin used when showing; Int.MAX_VALUE means it has not been captured yet.
     */
    private var bottomOffset = Int.MAX_VALUE

    /**
     * One animator is reused for every transition, and each frame calls processAnimation, which
     * reads the startMargin and endMargin set just before start().
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 300L
        interpolator = FastOutSlowInInterpolator()
        addUpdateListener { animation -> processAnimation(animation) }
    }
    /**
     * Starts at -1 so the first animation frame is never skipped.
     */
    private var animatedFraction = -1f
    private var startMargin = -1
    private var endMargin = -1

    internal fun processAnimation(animation: ValueAnimator) {
        val view = this.anchorView ?: return
        val animatedValueFraction = (animation.animatedValue as Float)
        // Skips the relayout when the fraction has not moved since the previous frame.
        if (animatedValueFraction == animatedFraction) return
        animatedFraction = animatedValueFraction

        val marginParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // Linear blend from the start margin to the end margin, e.g. startMargin 48 and endMargin
        // -56 at fraction 0.5 give 24 - 28 = -4.
        val diff = (startMargin * (1f - animatedFraction) + endMargin * animatedFraction).toInt()
        marginParams.bottomMargin = diff
        view.requestLayout()
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: FloatingActionButton, layoutDirection: Int): Boolean {
        anchorView = child
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    /**
     * Accepting every nested scroll on any axis is what lets onNestedScroll receive the scroll
     * deltas.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: FloatingActionButton, directTargetChild: View, target: View, axes: Int, type: Int): Boolean = true


    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: FloatingActionButton, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        if (!isLockScroll && dyConsumed != 0) {
            anchorView = child
            setState(dyConsumed < 0, true)
        }
    }

    private fun setState(show: Boolean, animate: Boolean) {
        val view = this.anchorView
        if (view == null) {
            // No button has been captured yet, so the same request is retried on a later message
            // until layout supplies one.
            Handler().post { setState(show, animate) }
            return
        }
        // Before the first measure the height is 0 and the hide margin would be 0; the call is
        // deferred until after layout, before the state is stored, so the deferred call applies it.
        if (view.height <= 0) {
            view.post {
                bottomOffset = (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
                setState(show, animate)
            }
            return
        }
        if (shown == show) return
        shown = show
        changeStateCallback?.invoke(show)
        if (bottomOffset == Int.MAX_VALUE) {
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            bottomOffset = params.bottomMargin
        }

        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        startMargin = params.bottomMargin
        // Hiding pushes the button down by its full height, e.g. a height of 56 gives a bottom
        // margin of -56.
        endMargin = if (show) bottomOffset else -view.height
        if (!animate) {
            val animationParams = view.layoutParams as ViewGroup.MarginLayoutParams
            animationParams.bottomMargin = endMargin
            view.requestLayout()
        } else animator.start()
    }

    override fun onRestoreInstanceState(parent: CoordinatorLayout, child: FloatingActionButton, state: Parcelable) {
        child.post {
            // Posted so the button is laid out first. A state that is not a Bundle leaves the
            // button as it is, and a missing key reads as false, which hides it.
            setState((state as? Bundle)?.getBoolean(KEY_SHOW) ?: return@post, false)
        }
    }

    override fun onSaveInstanceState(parent: CoordinatorLayout, child: FloatingActionButton): Bundle =
            Bundle().apply {
                putBoolean(KEY_SHOW, shown)
            }

    fun setState(show: Boolean) {
        setState(show, true)
    }
}
