/*
 * Data binding adapters that animate view properties toward a bound value: image matrix, card
 * corner radii, elevation, background and text colour, and visibility through alpha or scale. Each
 * adapter fills null attributes with defaults (the view's current value, animation on, 400 ms) and
 * passes a builder lambda to applyAnimateAttr. applyAnimateAttr keeps the last target and the
 * running animator in view tags keyed by string resource ids. A rebind with an equal target does
 * nothing, while a new target cancels the previous ValueAnimator before the lambda builds the next
 * one from the view's current value. srcStartAnim keeps no tags and simply swaps drawables,
 * stopping and starting Animatable ones.
 */
package com.briletec.databinding

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.animation.addListener
import androidx.databinding.BindingAdapter
import com.google.android.material.animation.MatrixEvaluator
import com.briletec.binding.R
import com.briletec.ui.controls.AsymmetricCardView
import com.briletec.ui.utils.drawableOrNull
import com.briletec.ui.utils.getElevationCompat
import com.briletec.ui.utils.setElevationCompat

// Skips when the target is unchanged; otherwise cancels the running animator and starts a new one.
private fun applyAnimateAttr(
    view: View,
    target: Any?,
    targetId: Int,
    animId: Int,
    lazyAnimator: () -> Animator?,
) {
    // Tags are compared with equals, so a rebind that produces an equal boxed Float, Int or
    // Boolean leaves the running animation alone. A new target is recorded before any animator is
    // built.
    if (view.getTag(targetId) == target) return
    view.setTag(targetId, target)

    (view.getTag(animId) as? ValueAnimator)?.cancel()
    // Since the old animator is already cancelled here, the lambda reads the property where it
    // stopped, and the new animation continues from there without a jump. A null result means the
    // value was set directly; the cancelled animator simply stays in its tag.
    lazyAnimator()?.also {
        view.setTag(animId, it)
        it.start()
    }
}

/**
 * With no bound matrix the target is the view's current matrix, which only settles the tag.
 * Otherwise a 0–1 fraction drives MatrixEvaluator between a snapshot of the current matrix and the
 * target.
 */
@BindingAdapter("bind:animateImageMatrix", "bind:enableImageMatrixAnim", "bind:imageMatrixAnimDurationMillis", requireAll = false)
fun setAnimateImageMatrix(
    view: AppCompatImageView,
    newMatrix: Matrix?,
    enableAnim: Boolean?,
    durationMillis: Long?,
) {
    val target = newMatrix ?: view.imageMatrix ?: Matrix()
    val duration = durationMillis ?: 400
    val enable = enableAnim ?: true
    applyAnimateAttr(view, target, R.string.matrix_animation_target, R.string.matrix_animation) {
        // When animation is off the matrix is applied at once, and returning null tells
        // applyAnimateAttr there is nothing to start.
        if (!enable) {
            view.imageMatrix = target
            return@applyAnimateAttr null
        }

        val eval = MatrixEvaluator()
        // Copied because the update listener replaces imageMatrix on every frame; the snapshot
        // keeps the start point fixed for the whole run.
        val source = Matrix(view.imageMatrix)

        ValueAnimator.ofFloat(0f, 1f).apply {
            setDuration(duration)
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val v = it.animatedValue as Float
                view.imageMatrix = eval.evaluate(v, source, target)
            }
        }
    }
}

/**
 * Animates the single radius straight from its current value to the target. It uses the same tag
 * keys as the AsymmetricCardView overload.
 */
@BindingAdapter("bind:animateCornerTotal", "bind:enableCornerAnim", "bind:cornerAnimDurationMillis", requireAll = false)
fun setCornerRadiusAnimate(
    view: CardView,
    total: Float?,
    enableAnim: Boolean?,
    durationMillis: Long?,
) {
    val target = total ?: view.radius
    val duration = durationMillis ?: 400
    val enabled = enableAnim ?: true

    applyAnimateAttr(
        view,
        target,
        R.string.card_corners_animation_target,
        R.string.card_corners_animation,
    ) {
        if (!enabled) {
            view.radius = target
            return@applyAnimateAttr null
        }

        ValueAnimator.ofFloat(view.radius, target).apply {
            setDuration(duration)
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val v = it.animatedValue as Float
                view.radius = v
            }
        }
    }
}

/**
 * total overrides every individual corner, and a missing corner keeps its current radius. For
 * example, total null and leftTop 8f give targets (8, current, current, current).
 */
@BindingAdapter(
    "bind:animateCornerTotal", "bind:animateCornerLeftTop",
    "bind:animateCornerLeftBottom", "bind:animateCornerRightTop", "bind:animateCornerRightBottom",
    "bind:enableCornerAnim", "bind:cornerAnimDurationMillis",
    requireAll = false
)
fun setCornerRadiusAnimate(
    view: AsymmetricCardView,
    total: Float?,
    leftTop: Float?,
    leftBottom: Float?,
    rightTop: Float?,
    rightBottom: Float?,
    enableAnim: Boolean?,
    durationMillis: Long?,
) {
    val lTo = total ?: leftTop ?: view.leftTopRadius
    val lBo = total ?: leftBottom ?: view.leftBottomRadius
    val rTo = total ?: rightTop ?: view.rightTopRadius
    val rBo = total ?: rightBottom ?: view.rightBottomRadius
    val duration = durationMillis ?: 400
    val enabled = enableAnim ?: true

    // The four targets are wrapped in one CornerRadiusData, so a single tag comparison decides
    // whether any corner changed.
    applyAnimateAttr(
        view,
        CornerRadiusData(lTo, lBo, rTo, rBo),
        R.string.card_corners_animation_target,
        R.string.card_corners_animation,
    ) {
        if (!enabled) {
            view.apply {
                leftTopRadius = lTo
                leftBottomRadius = lBo
                rightTopRadius = rTo
                rightBottomRadius = rBo
            }
            return@applyAnimateAttr null
        }

        // Start radii are captured when the animator is built, after the previous animator was
        // cancelled.
        val lTf = view.leftTopRadius
        val lBf = view.leftBottomRadius
        val rTf = view.rightTopRadius
        val rBf = view.rightBottomRadius

        ValueAnimator.ofFloat(0f, 1f).apply {
            setDuration(duration)
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                (it.animatedValue as Float).also { v ->
                    val vi = 1 - v
                    view.apply {
                        // Linear blend per corner. For example, with v = 0.25, start 0 and target
                        // 16, the corner gets 0.25 * 16 + 0.75 * 0 = 4.
                        leftTopRadius = v * lTo + vi * lTf
                        leftBottomRadius = v * lBo + vi * lBf
                        rightTopRadius = v * rTo + vi * rTf
                        rightBottomRadius = v * rBo + vi * rBf
                    }
                }
            }
        }
    }
}

/**
 * Reads and writes elevation through getElevationCompat and setElevationCompat. The CardView
 * overload below drives cardElevation instead but uses the same tag keys.
 */
@BindingAdapter("bind:animateElevation", "bind:enableElevationAnim", "bind:elevationAnimDurationMillis", requireAll = false)
fun setElevationAnimate(
    view: View,
    elevation: Float?,
    enableAnim: Boolean?,
    durationMillis: Long?,
) {
    val endValue = elevation ?: view.getElevationCompat()
    val duration = durationMillis ?: 400
    val enable = enableAnim ?: true

    applyAnimateAttr(view, endValue, R.string.elevation_animation_target, R.string.elevation_animation) {
        if (!enable) {
            view.setElevationCompat(endValue)
            return@applyAnimateAttr null
        }

        ValueAnimator.ofFloat(view.getElevationCompat(), endValue).apply {
            setDuration(duration)
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                view.setElevationCompat(it.animatedValue as Float)
            }
        }
    }
}

@BindingAdapter("bind:animateElevation", "bind:enableElevationAnim", "bind:elevationAnimDurationMillis", requireAll = false)
fun setElevationAnimate(
    view: CardView,
    elevation: Float?,
    enableAnim: Boolean?,
    durationMillis: Long?,
) {
    val endValue = elevation ?: view.cardElevation
    val duration = durationMillis ?: 400
    val enable = enableAnim ?: true

    applyAnimateAttr(view, endValue, R.string.elevation_animation_target, R.string.elevation_animation) {
        if (!enable) {
            view.cardElevation = endValue
            return@applyAnimateAttr null
        }

        ValueAnimator.ofFloat(view.cardElevation, endValue).apply {
            setDuration(duration)
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { view.cardElevation = it.animatedValue as Float }
        }
    }
}

/**
 * Without a bound colour, the end value is the current ColorDrawable colour, or Color.WHITE when
 * the background is not a ColorDrawable.
 */
@BindingAdapter("bind:fadeBackgroundColor", "bind:enableBackgroundColorAnim", "bind:backgroundColorAnimDurationMillis", requireAll = false)
fun setFadeBackgroundColor(
    view: View,
    color: Int?,
    enableAnim: Boolean?,
    durationMillis: Long?,
) {
    val endValue = color ?: (view.background as? ColorDrawable)?.color ?: Color.WHITE
    val duration = durationMillis ?: 400
    val enable = enableAnim ?: true
    applyAnimateAttr(view, endValue, R.string.back_color_animation_target, R.string.back_color_animation) {
        // mutate() gives this view its own drawable state, so the fade does not recolour other
        // views sharing the same constant state. A background that is not a ColorDrawable has no
        // colour to fade from, so it is replaced outright.
        val source = (view.background as? ColorDrawable)?.mutate() as? ColorDrawable
        if (!enable || source == null) {
            view.background = ColorDrawable(endValue)
            return@applyAnimateAttr null
        }

        val eval = ArgbEvaluator()
        val originalColor = source.color
        ValueAnimator.ofFloat(0f, 1f).apply {
            setDuration(duration)
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                source.color = eval.evaluate(it.animatedValue as Float, originalColor, endValue) as Int
                // Changing the drawable's colour in place needs an explicit redraw.
                view.invalidate()
            }
        }
    }
}

/**
 * Fades cardBackgroundColor with ArgbEvaluator, which blends the alpha, red, green and blue
 * channels separately between the starting and target colours.
 */
@BindingAdapter("bind:fadeBackgroundColor", "bind:enableBackgroundColorAnim", "bind:backgroundColorAnimDurationMillis", requireAll = false)
fun setFadeBackgroundColor(
    view: AsymmetricCardView,
    color: Int?,
    enableAnim: Boolean?,
    durationMillis: Long?,
) {
    val endValue = color ?: view.cardBackgroundColor
    val duration = durationMillis ?: 400
    val enable = enableAnim ?: true

    applyAnimateAttr(view, endValue, R.string.back_color_animation_target, R.string.back_color_animation) {
        if (!enable) {
            view.cardBackgroundColor = endValue
            return@applyAnimateAttr null
        }

        val eval = ArgbEvaluator()
        val originalColor = view.cardBackgroundColor
        ValueAnimator.ofFloat(0f, 1f).apply {
            setDuration(duration)
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                view.cardBackgroundColor = eval.evaluate(it.animatedValue as Float, originalColor, endValue) as Int
            }
        }
    }
}

@BindingAdapter("bind:fadeTextColor", "bind:enableTextColorAnim", "bind:textColorAnimDurationMillis", requireAll = false)
fun setFadeTextColor(
    textView: TextView,
    color: Int?,
    enableAnim: Boolean?,
    durationMillis: Long?,
) {
    // With no bound colour the target is the current default text colour, so the bind only settles
    // the tag.
    val endValue = color ?: textView.textColors?.defaultColor ?: Color.WHITE
    val duration = durationMillis ?: 400
    val enable = enableAnim ?: true

    applyAnimateAttr(textView, endValue, R.string.text_color_animation_target, R.string.text_color_animation) {
        if (!enable) {
            textView.setTextColor(endValue)
            return@applyAnimateAttr null
        }

        val eval = ArgbEvaluator()
        val originalColor = textView.textColors?.defaultColor
        ValueAnimator.ofFloat(0f, 1f).apply {
            setDuration(duration)
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { textView.setTextColor(eval.evaluate(it.animatedValue as Float, originalColor, endValue) as Int) }
        }
    }
}

/**
 * Hiding ends at INVISIBLE, never GONE, so the view keeps its layout space. For example, false
 * from alpha 1 runs alpha from 1 to 0 with the view visible throughout, then sets INVISIBLE at the
 * end.
 */
@BindingAdapter(
    "bind:fadeVisibility", "bind:enableVisibilityAnim", "bind:visibilityAnimDurationMillis", requireAll = false
)
fun setFadeVisibility(
    view: View,
    visibility: Boolean?,
    enableAnim: Boolean?,
    durationMillis: Long?,
) {
    val endValue = visibility ?: true
    val duration = durationMillis ?: 400
    val enable = enableAnim ?: true

    applyAnimateAttr(view, endValue, R.string.visible_animation_target, R.string.visible_animation) {
        if (!enable) {
            view.visibility = if (endValue) View.VISIBLE else View.INVISIBLE
            view.alpha = if (endValue) 1f else 0f
            return@applyAnimateAttr null
        }

        ValueAnimator.ofFloat(view.alpha, if (endValue) 1f else 0f).apply {
            setDuration(duration)
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                view.alpha = it.animatedValue as Float
                // Forcing VISIBLE on each frame makes a view that starts invisible appear as soon
                // as its alpha rises.
                if (view.visibility != View.VISIBLE) view.visibility = View.VISIBLE
            }
            // The start listener is added only when the view already has some alpha at build time;
            // the per-frame check above covers the alpha-0 case.
            if (view.alpha > 0) addListener(onStart = { view.visibility = View.VISIBLE })
            // Animator.cancel also delivers onEnd, so a hide interrupted by a show still sets
            // INVISIBLE. The show's first frame then makes the view visible again.
            if (!endValue) addListener(onEnd = { view.visibility = View.INVISIBLE })
        }
    }
}

/**
 * Shares the visible_animation tag keys with setFadeVisibility, so on one view the two compare
 * against each other's targets and cancel each other's animators. scaleX and scaleY move together,
 * starting from the current scaleX.
 */
@BindingAdapter(
    "bind:scaleVisibility", "bind:enableVisibilityAnim", "bind:visibilityAnimDurationMillis", requireAll = false
)
fun setScaleVisibility(
    view: View,
    visibility: Boolean?,
    enableAnim: Boolean?,
    durationMillis: Long?,
) {
    val endValue = visibility ?: true
    val duration = durationMillis ?: 400
    val enable = enableAnim ?: true

    applyAnimateAttr(view, endValue, R.string.visible_animation_target, R.string.visible_animation) {
        if (!enable) {
            view.visibility = if (endValue) View.VISIBLE else View.INVISIBLE
            view.scaleX = if (endValue) 1f else 0f
            view.scaleY = view.scaleX
            return@applyAnimateAttr null
        }

        ValueAnimator.ofFloat(view.scaleX, if (endValue) 1f else 0f).apply {
            setDuration(duration)
            // OvershootInterpolator lets a shown view grow past 1 before settling, while hiding
            // decelerates into 0.
            interpolator = if (endValue) OvershootInterpolator() else DecelerateInterpolator()
            addUpdateListener {
                val v = it.animatedValue as Float
                view.scaleX = v
                view.scaleY = v
                if (view.visibility != View.VISIBLE) view.visibility = View.VISIBLE
            }
            if (view.scaleX > 0) addListener(onStart = { view.visibility = View.VISIBLE })
            if (!endValue) addListener(onEnd = { view.visibility = View.INVISIBLE })
        }
    }
}

/**
 * An Int goes through drawableOrNull, a Drawable is used as is, and a Bitmap is wrapped in
 * BitmapDrawable. Any other tag gives null, which clears the image. No tag state is kept, so every
 * bind restarts an Animatable drawable.
 */
@BindingAdapter("bind:srcStartAnim")
fun srcStartAnim(imageView: AppCompatImageView, tag: Any?) {
    val newRes = when (tag) {
        is Int -> drawableOrNull(tag)
        is Drawable -> tag
        is Bitmap -> BitmapDrawable(imageView.resources, tag)
        else -> null
    }
    // The outgoing Animatable is stopped before it is replaced, and the incoming one is started
    // before it is attached to the view.
    val oldRes = imageView.drawable

    (oldRes as? Animatable)?.stop()
    (newRes as? Animatable)?.start()
    imageView.setImageDrawable(newRes)
}
