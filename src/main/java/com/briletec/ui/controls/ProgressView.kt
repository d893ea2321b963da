/*
 * Shows and hides a loading overlay inside a screen's CoordinatorLayout, either as a swipe-refresh
 * indicator or as a custom progress view. The companion functions resolve the container, swipe
 * layout and overlay for an Activity or Fragment. They then hand off to the instance `show` and
 * `dismiss`. The instance tracks its mode in `active`: null means hidden, true shows the scaling
 * spinner over a transparent background, and false fades in an opaque background with the track
 * drawable. `dismiss` schedules `hideAll` after its animation, and a prompt `show` of the same
 * mode resumes from the state it has reached.
 */
package com.briletec.ui.controls

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.TypedArrayUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout
import com.briletec.ui.R
import com.briletec.ui.utils.color
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.iterator
import com.briletec.ui.utils.setElevationCompat
import com.briletec.utils.launchHere

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProgressView : FrameLayout {
    companion object {
        /**
         * Fragments resolve to their host activity, which is null while detached, so creation is
         * skipped then.
         */
        private fun asContext(owner: LifecycleOwner): Activity? {
            return (owner as? Activity) ?: ((owner as? Fragment)?.activity)
        }
        /**
         * Looks up the view with id `coordinator` in the activity or in the fragment's root view,
         * so both hosts must use that id.
         */
        private fun findContainer(owner: LifecycleOwner): CoordinatorLayout? {
            return (owner as? Activity)?.findViewById<CoordinatorLayout>(R.id.coordinator)
                ?: ((owner as? Fragment)?.view?.findViewById<CoordinatorLayout>(R.id.coordinator))
        }

        /**
         * A refresh already running wins over every mode, so nothing else is shown on top of it.
         * REFRESH touches only the swipe layout. Other modes reuse the first ProgressView among
         * the container's children, or add a new full-size one, and only ACTION selects the
         * spinner style.
         */
        fun show(target: LifecycleOwner, mode: ProgressMode, swipeView: SwipeRefreshLayout? = null, progressView: ProgressView? = null) {
            val container = findContainer(target)
            val swipeRefreshLayout = swipeView ?: container?.iterator()?.asSequence()?.filterIsInstance<SwipeRefreshLayout>()?.firstOrNull()
            // Returns before any new overlay is created.
            if (swipeRefreshLayout?.isRefreshing == true) return

            if (mode == ProgressMode.REFRESH) {
                swipeRefreshLayout?.isRefreshing = true
                return
            }

            var progress = progressView ?: container?.iterator()?.asSequence()?.filterIsInstance<ProgressView>()?.firstOrNull()
            if (progress == null) {
                if (container == null) return
                val context = asContext(target) ?: return

                progress = ProgressView(context)
                container.addView(progress, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    // ScrollingViewBehavior lays the overlay out below the AppBarLayout, so the
                    // app bar stays uncovered.
                    behavior = AppBarLayout.ScrollingViewBehavior()
                })
            }
            progress.show(mode == ProgressMode.ACTION)
        }

        /**
         * Stops the refresh indicator and the overlay together, so callers need not know which
         * mode `show` chose.
         */
        fun dismiss(target: LifecycleOwner, swipeView: SwipeRefreshLayout? = null, progressView: ProgressView? = null) {
            val container = findContainer(target)
            val swipeRefreshLayout = swipeView ?: container?.iterator()?.asSequence()?.filterIsInstance<SwipeRefreshLayout>()?.firstOrNull()
            swipeRefreshLayout?.isRefreshing = false
            val process = progressView ?: container?.iterator()?.asSequence()?.filterIsInstance<ProgressView>()?.firstOrNull()
            process?.dismiss()
        }
    }

    /**
     * True only for views built with the single-argument constructor, which `dismiss` removes from
     * their parent once hidden.
     */
    val isDynamic get() = dynamic
    private var dynamic = false
    private val trackView: View
    private val spinner: ProgressBar
    private var baseDrawable: Drawable? = null
    private var animator: ValueAnimator? = null
    /**
     * Null while hidden or dismissing, true for spinner mode, and false for track mode.
     */
    private var active: Boolean? = null

    /**
     * The delayed hide scheduled by `dismiss`. `show` cancels it and checks whether it is still
     * running.
     */
    private var job: Job? = null
    /**
     * The mode being dismissed, which `show` compares with to decide whether to restart from
     * scratch.
     */
    private var previousActive: Boolean? = null

    /**
     * Null leaves the current drawable running as an animation, and a value is passed to a
     * ProgressDrawable as its progress. While the view is hidden the value is stored only.
     */
    var percent: Float? = null
        set(v) {
            field = v
            getCurrentDrawable()?.let {
                if (v != null) (it as? ProgressDrawable)?.setProgress(v) else (it as? Animatable)?.start()
            }
        }

    // Views created from code are removed from their parent once dismissed
    constructor(context: Context) : this(context, null) {
        dynamic = true
    }
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Elevation keeps the overlay above sibling views, and `setBackground` removes the outline
        // so no shadow is drawn.
        setElevationCompat(this, 15f.dpToPx())
        trackView = View(context)
        baseDrawable = ProgressDrawable(trackView).apply {
            setStrokeWidthPx(4f.dpToPx())
        }
        trackView.background = baseDrawable
        addView(trackView, LayoutParams(48f.dpToPx(), 48f.dpToPx()).apply {
            gravity = Gravity.CENTER
        })
        trackView.visibility = View.GONE

        // The spinner starts hidden and `hideAll` sets its scale to 0. The first spinner-mode show
        // then grows it from zero.
        spinner = ProgressBar(context).apply { visibility = View.GONE }
        addView(spinner, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        })
        isClickable = true
        hideAll()
        // Uses the theme's colorBackground as a resource id when no background was set. If
        // resolving it throws, the fallback is white.
        if (background == null) {
            var array: TypedArray? = null
            background = try {
                array = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorBackground))
                val color = TypedArrayUtils.getResourceId(array, 0, 0, 0).color()
                ColorDrawable(color)
            } catch (e: Throwable) {
                ColorDrawable(Color.WHITE)
            } finally {
                array?.recycle()
            }
        }
        // `progressColor` from XML overrides the theme accent color. Views created from code keep
        // their drawables' default colors.
        if (attrs != null) {
            val arrayAttrs = context.obtainStyledAttributes(attrs, R.styleable.ProgressView)
            val arrayVal = context.obtainStyledAttributes(intArrayOf(R.attr.colorAccent))
            val defaultColor = TypedArrayUtils.getResourceId(arrayVal, 0, 0, 0).color()
            val progressColor =
                arrayAttrs.getColor(R.styleable.ProgressView_progressColor, defaultColor)
            arrayVal.recycle()
            arrayAttrs.recycle()
            changeProgressColor(progressColor)
        }
    }

    private fun clearOutlineProvider() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // no outline, so the background casts no shadow
            }
        }
    }

    /**
     * Picks the drawable of the mode being shown: the spinner's for true and the track's for
     * false.
     */
    private fun getCurrentDrawable(): Drawable? {
        return when (active) {
            true -> spinner.progress
            false -> baseDrawable
            null -> null
        }
    }

    /**
     * The drawable of the other mode, which `show` stops so only one keeps animating.
     */
    private fun getInactiveDrawable(): Drawable? {
        return when (active) {
            true -> baseDrawable
            false -> spinner.progress
            null -> null
        }
    }

    /**
     * Resets everything `show` changes, so every new show animates from zero alpha and zero
     * spinner scale.
     */
    internal fun hideAll() {
        alpha = 0f
        spinner.scaleX = 0f
        spinner.scaleY = 0f
        (spinner.progress as? Animatable)?.stop()
        (baseDrawable as? Animatable)?.stop()
        visibility = View.GONE
    }

    /**
     * Colors reach only drawables that are ProgressDrawable instances. Drawables set by
     * `changeProgressDrawable` are skipped unless they are of that type.
     */
    fun changeProgressColor(@ColorInt vararg colors: Int) {
        (baseDrawable as? ProgressDrawable)?.setColors(*colors)
        (spinner.progress as? ProgressDrawable)?.setColors(*colors)
    }

    fun changeProgressColorIds(@ColorRes vararg colorsIds: Int) {
        changeProgressColor(*colorsIds.map { it.color() }.toIntArray())
    }

    fun changeProgressDrawable(flat: Drawable, overlay: Drawable) {
        // Bounds match the 48 dp track view and a 34 dp spinner area.
        baseDrawable = flat.apply { setBounds(0, 0, 48f.dpToPx(), 48f.dpToPx()) }
        trackView.background = baseDrawable
        spinner.progress = overlay
        spinner.progress.setBounds(0, 0, 34f.dpToPx(), 34f.dpToPx())
    }

    /**
     * Ignored when already hidden or dismissing, so repeated calls are harmless. Spinner mode
     * shrinks the spinner and track mode fades the whole view, both over 400 ms.
     */
    fun dismiss() {
        if (active == null) {
            return
        }
        val old = active!!
        previousActive = active
        animator?.cancel()
        val anim = ValueAnimator.ofFloat(if (old) trackView.scaleX else alpha, 0f)
        anim.duration = 400
        if (old) {
            anim.addUpdateListener {
                spinner.scaleX = it.animatedValue as Float
                spinner.scaleY = spinner.scaleX
            }
        } else {
            anim.addUpdateListener {
                alpha = it.animatedValue as Float
            }
        }

        // Hiding waits exactly the animation duration (400 ms) on the lifecycle scope; without an
        // AppCompatActivity context the same wait runs on a main-thread scope.
        job?.cancel()
        val activity = context as? AppCompatActivity
        val pipe = activity?.lifecycleScope
        job = if (activity != null && pipe != null) {
            pipe.launchHere {
                delay(anim.duration)
                hideAll()
                if (isDynamic) {
                    (parent as? ViewGroup)?.removeView(this@ProgressView)
                }
            }
        } else {
            MainScope().launch {
                delay(anim.duration)
                hideAll()
                if (isDynamic) {
                    (parent as? ViewGroup)?.removeView(this@ProgressView)
                }
            }
        }
        anim.start()
        animator = anim
        // Cleared at once, not after the delay, so `show` may be called again while the fade is
        // still running.
        active = null
    }

    override fun setBackground(background: Drawable?) {
        super.setBackground(background)
        clearOutlineProvider()
    }

    /**
     * Ignored while a mode is showing, so switching modes needs a `dismiss` first.
     */
    fun show(type: Boolean) {
        if (active != null)
            return

        // Showing the same mode again while its dismissal is still pending continues from the current state
        val needStart = !(previousActive == type && job?.isActive == true)
        job?.cancel()

        active = type
        visibility = View.VISIBLE
        animator?.cancel()
        if (needStart) {
            // Spinner mode keeps the view fully opaque but the background transparent, so the
            // content stays visible behind it. Track mode fades the whole view in over an opaque
            // background.
            background.alpha = if (type) 0 else 255
            alpha = if (type) 1f else 0f
        }
        spinner.visibility = if (type) View.VISIBLE else View.GONE
        trackView.visibility = if (!type) View.VISIBLE else View.GONE
        (getInactiveDrawable() as? Animatable)?.stop()
        if (needStart)
            (getCurrentDrawable() as? Animatable)?.start()
        val anim = ValueAnimator.ofFloat(if (type) spinner.scaleX else alpha, 1f)
        anim.duration = 200
        if (type) {
            // The overshoot makes the spinner grow slightly past full size before it settles,
            // taking 200 ms.
            anim.interpolator = OvershootInterpolator()
            anim.addUpdateListener {
                spinner.scaleX = it.animatedValue as Float
                spinner.scaleY = spinner.scaleX
            }
        } else {
            anim.addUpdateListener {
                alpha = it.animatedValue as Float
            }
        }
        anim.start()
        animator = anim
    }
}
