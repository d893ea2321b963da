/*
 * Draws a pill-shaped lock toggle with a white knob that can be tapped or dragged, and keeps track
 * of whether it is locked. Touches reach onTouchEvent, which handles taps and the press shrink,
 * then go to a gesture detector whose onScroll moves the knob by changing fraction (0 is the left
 * end, 1 the right). A tap, or a drag past the midpoint, calls startSnapAnim, which flips
 * isLockedInternal, fires the callbacks and animates the knob, the knob icons and the red
 * highlight. onDraw only reads fraction, circleScale and highlightClip, so each animator just
 * updates those and invalidates.
 */
package com.dordatec.gulfstream.controls

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.withSave
import com.briletec.ui.utils.tint
import com.briletec.utils.constrain
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.gestureDetector
import com.dordatec.gulfstream.utils.getDp
import com.dordatec.gulfstream.utils.vibrate
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class LockView : View {

    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        color = color(R.color.white_23)
    }
    private val highlightPaint = Paint().apply {
        isAntiAlias = true
        color = color(R.color.red)
    }
    /**
     * Half of 48 dp, so the knob has a 24 dp radius.
     */
    private val circleRadius = getDp(48f) / 2
    private val circlePaint = Paint().apply {
        isAntiAlias = true
        color = color(R.color.white)
        // Shadow blur is the knob radius plus 5 dp, offset 1 px right and down.
        setShadowLayer(circleRadius + getDp(5f), 1f, 1f, color(R.color.gray1))
    }

    /**
     * Scroll events from this detector drive the knob drag in onScroll.
     */
    private val gesture = gestureDetector(context, onScroll = ::onScroll)

    /**
     * Shared 22x26 dp box at the origin for every icon; onDraw translates the canvas to place it.
     */
    private val iconBound = Rect(0, 0, getDp(22), getDp(26))

    /**
     * When set, this drawable replaces the lock icons on the knob; the setter stops the old
     * Animatable and starts the new one.
     */
    var customIcon: Drawable? = null // null -> standart lock icons
        set(value) {
            (field as? Animatable)?.let { it.stop() }
            field = value
            field?.bounds = iconBound
            (field as? Animatable)?.let { it.start() }
            customIconAnim?.let { it.cancel() }
            // An Animatable drawable only shows new frames when the view redraws, so an endlessly
            // repeating animator invalidates on every frame.
            if (field is Animatable) {
                customIconAnim = ValueAnimator.ofFloat(0f, 1f).apply {
                    addUpdateListener { invalidate() }
                    repeatCount = ValueAnimator.INFINITE
                }
                customIconAnim?.start()
            }
        }

    private var customIconAnim: ValueAnimator? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onDetachedFromWindow cancels the animator, which leaves isStarted false, so it is
        // restarted here on reattach.
        if (customIcon is Animatable && customIconAnim?.isStarted == false)
            customIconAnim?.start()
    }

    override fun onDetachedFromWindow() {
        customIconAnim?.cancel()
        super.onDetachedFromWindow()
    }


    private val circleMargin = getDp(4f)

    /**
     * Light icons are the faint fixed icons at the track ends; the dark copies below sit on the
     * knob and crossfade.
     */
    private val lockCloseLight = drawable(R.drawable.ic_lock_close)
        .tintId(R.color.white_40)
        .apply { bounds = iconBound }
        .mutate()

    private val lockOpenLight = drawable(R.drawable.ic_lock_open)
        .tintId(R.color.white_40)
        .apply { bounds = iconBound }
        .mutate()

    /**
     * mutate gives these instances their own state, so the alpha set in changeLockLayerState stays
     * on them.
     */
    private val lockCloseDark = drawable(R.drawable.ic_lock_close)
        .apply { bounds = iconBound }
        .mutate()

    private val lockOpenDark = drawable(R.drawable.ic_lock_open)
        .apply { bounds = iconBound }
        .mutate()

    /**
     * Circle path rebuilt by changeHighlightState; the red track is drawn only inside it.
     */
    private val highlightClip = Path()

    private var scaleAnimator: ValueAnimator? = null
    private var highlightAnimator: ValueAnimator? = null
    private var lockLayerAnimator: ValueAnimator? = null
    private var snapAnimator: ValueAnimator? = null

    /**
     * Raw X at ACTION_DOWN, used to tell a tap from a drag.
     */
    private var downX = 0f
    /**
     * Stays true while the current touch still counts as a tap.
     */
    private var hasDown = false
    private var fraction = 0f
    private var circleScale = 1f
    /**
     * Lock state when the touch began, compared in startSnapToBack.
     */
    private var oldIsLocked = false
    /**
     * Last highlight progress, so a new highlight animation starts where the previous one stopped.
     */
    private var currentClipFraction = 0f

    /**
     * Builds a new layer on each access, with the closed icon stacked over the open one.
     */
    private val lockLayer get() = LayerDrawable(arrayOf(lockOpenDark, lockCloseDark))

    var onLockedChange: ((isLocked: Boolean, byUser: Boolean) -> Unit)? = null
    var onLockedChangeConfirmed: ((isLocked: Boolean, byUser: Boolean) -> Unit)? = null

    /**
     * Interpolates the knob centre between its two resting points. With width 124 dp, margin 4 dp
     * and radius 24 dp, fraction 0 gives 28 dp, 1 gives 96 dp and 0.5 gives 62 dp.
     */
    private val circleX get() = (circleMargin + circleRadius) * (1f - fraction) + (width - circleRadius - circleMargin) * fraction

    private val circleY get() = height.toFloat() / 2

    /**
     * Uses the distance from the current state's resting end, capped at 0.5, so the divisor runs
     * from 1 to 1.75. Example: unlocked at fraction 0.2 gives 1.3, which makes the knob trail the
     * finger more the further it is pulled.
     */
    private val friction get() = min(.5f, if (isLockedInternal) 1f - fraction else fraction) * 1.5f + 1f

    private var isLockedInternal = false

    var isLocked
        get() = isLockedInternal
        set(value) {
            // Only a real change runs a confirmed snap, with byUser false; setting the same value
            // does nothing.
            if (isLockedInternal != value)
                startSnapAnim(confirmed = true)
        }

    /**
     * Ignores the parent's specs and always measures 124x56 dp.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(getDp(124), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(getDp(56), MeasureSpec.EXACTLY)
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled)
            return false
        // Returns true for every action, so the view keeps getting the rest of the gesture; a
        // disabled view declines it.
        when (event.action) {
            MotionEvent.ACTION_CANCEL -> {
                startSnapToBack()
                hasDown = false
                startPressAnim(isPressed = false)
            }
            MotionEvent.ACTION_UP -> {
                // A release is a tap only if the finger never moved over 5 dp; otherwise the knob
                // snaps back to the resting end of the current state.
                if (event.action == MotionEvent.ACTION_UP && hasDown)
                    performClick()
                else
                    startSnapToBack()
                hasDown = false
                startPressAnim(isPressed = false)
            }
            MotionEvent.ACTION_DOWN -> {
                // Records the state at the start of the gesture so a state change during the drag
                // can be confirmed on release.
                oldIsLocked = isLockedInternal
                downX = event.rawX
                hasDown = true
                startPressAnim(isPressed = true)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                startSnapToBack()
                hasDown = false
                startPressAnim(isPressed = false)
            }
            MotionEvent.ACTION_MOVE -> {
                if (abs(downX - event.rawX) > getDp(5))
                    hasDown = false
            }

        }
        // Every event also goes to the detector, including the ones handled above.
        gesture.onTouchEvent(event)
        return true
    }

    override fun performClick(): Boolean {
        if (!isEnabled)
            return false
        // A tap toggles the state, vibrates and fires both callbacks.
        startSnapAnim(confirmed = true, byUser = true)
        return super.performClick()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // background
        canvas.drawRoundRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            height.toFloat() / 2,
            height.toFloat() / 2,
            backgroundPaint
        )

        // highlight
        canvas.withSave {
            canvas.clipPath(highlightClip)
            canvas.drawRoundRect(
                0f,
                0f,
                canvas.width.toFloat(),
                canvas.height.toFloat(),
                canvas.height.toFloat() / 2,
                canvas.height.toFloat() / 2,
                highlightPaint
            )
        }

        // left lock
        canvas.withSave {
            canvas.translate(
                getDp(16f),
                (canvas.height - lockOpenLight.intrinsicHeight) / 2f
            )
            lockOpenLight.draw(canvas)
        }

        // right lock
        canvas.withSave {
            canvas.translate(
                canvas.width - lockCloseLight.intrinsicWidth - getDp(16f),
                (canvas.height - lockCloseLight.intrinsicHeight) / 2f
            )
            lockCloseLight.draw(canvas)
        }

        canvas.withSave {
            // Scaling around the knob centre keeps the 0.9 press shrink centred.
            canvas.scale(circleScale, circleScale, circleX, circleY)
            canvas.drawCircle(circleX, circleY, circleRadius, circlePaint)
            canvas.withSave {
                // Moves the origin so iconBound, which sits at 0,0, is centred on the knob.
                canvas.translate(circleX - iconBound.width() / 2f, circleY - iconBound.height() / 2f)
                if (customIcon != null)
                    customIcon!!.draw(canvas)
                else
                    lockLayer.draw(canvas)
            }
        }
    }

    private fun onScroll(
        e1: MotionEvent,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // distanceX is the previous position minus the current one, so subtracting it follows the
        // finger. Example: width 300 px, friction 1, a 30 px move right adds 0.1, clamped to 0..1.
        fraction = (fraction - distanceX / width / friction).constrain(0f, 1f)
        val alpha = fraction
        // Passing the midpoint flips the state during the drag without confirmation; the
        // snapAnimator check keeps one crossing from flipping it again while the snap runs.
        if (!isLockedInternal && alpha > .5f &&
            (snapAnimator?.isRunning == false || snapAnimator == null)
        ) {
            startSnapAnim(confirmed = false, byUser = true)
            invalidate()
            return true
        }
        // Same rule in reverse for dragging a locked knob below the midpoint.
        if (isLockedInternal && fraction < .5f &&
            (snapAnimator == null || !snapAnimator!!.isRunning)
        ) {
            startSnapAnim(confirmed = false, byUser = true)
        }
        invalidate()
        return true
    }

    private fun startSnapToBack() {
        // Returns the knob to the resting end of the current state in 100 ms.
        snapAnimator = ValueAnimator.ofFloat(
            fraction,
            if (isLockedInternal) 1f else 0f
        ).apply {
            addUpdateListener {
                fraction = it.animatedValue as Float
                fraction = fraction.constrain(0f, 1f)
                invalidate()
            }
            duration = 100
        }
        snapAnimator?.start()

        // If the gesture ended in a different state than it began, confirmation fires once here
        // with byUser true; updating oldIsLocked stops repeats.
        if (oldIsLocked != isLockedInternal) {
            oldIsLocked = isLockedInternal
            onLockedChangeConfirmed?.invoke(isLockedInternal, true)
        }
    }

    private fun startSnapAnim(confirmed: Boolean, byUser: Boolean = false) {
        if (byUser)
            context.vibrate(10)
        // The target is chosen before the flip below, so the knob runs from where it is to the
        // other end. Example: unlocked at 0.6 animates 0.6 to 1 as the state becomes locked.
        snapAnimator = ValueAnimator.ofFloat(
            fraction,
            if (isLockedInternal) 0f else 1f
        ).apply {
            addUpdateListener {
                fraction = it.animatedValue as Float
                fraction = fraction.constrain(0f, 1f)
                invalidate()
            }
            duration = 100
        }

        isLockedInternal = !isLockedInternal
        // запускаем в самом начале
        onLockedChange?.invoke(isLockedInternal, byUser)
        if (confirmed)
            onLockedChangeConfirmed?.invoke(isLockedInternal, byUser)
        // The icon and highlight animations read the new state.
        changeLockLayerState(isLockedInternal)
        changeHighlightState(isLockedInternal)
        snapAnimator?.start()
    }

    private fun startPressAnim(isPressed: Boolean) {
        // Cancelling keeps a single animator writing circleScale; starting from the current scale
        // avoids a jump on a quick press and release.
        scaleAnimator?.cancel()
        scaleAnimator = ValueAnimator.ofFloat(
            circleScale,
            if (isPressed) .9f else 1f
        ).apply {
            addUpdateListener {
                circleScale = it.animatedValue as Float
                invalidate()
            }
            duration = 100
        }
        scaleAnimator?.start()
    }

    private fun changeLockLayerState(isLocked: Boolean, anim: Boolean = true) {
        lockLayerAnimator?.cancel()
        // icon alpha follows the current circle position
        fun update(x: Float) {
            // Alphas come from fraction: at 0 the open icon is opaque and the closed one hidden;
            // at 0.5 both are 127.
            lockOpenDark.alpha = ((1f - fraction) * 255).toInt()
            lockCloseDark.alpha = (fraction * 255).toInt()
            invalidate()
        }
        if (!anim) {
            update(if (!isLocked) 0f else 1f)
            return
        }
        // Its frames re-run update for 200 ms, so the icon alphas track fraction while the snap
        // moves the knob.
        lockLayerAnimator = ValueAnimator.ofFloat(
            if (!isLocked) 1f else 0f,
            if (!isLocked) 0f else 1f
        ).apply {
            addUpdateListener { update(it.animatedValue as Float) }
            duration = 200
        }
        lockLayerAnimator?.start()
    }

    private fun changeHighlightState(show: Boolean, anim: Boolean = true) {
        highlightAnimator?.cancel()
        fun update(x: Float) {
            currentClipFraction = x
            highlightClip.reset()
            // The circle centre moves from the knob (0) to the view centre (1), and its radius
            // grows to half the diagonal. At 124x56 dp that is about 68 dp, enough to cover the
            // whole pill.
            highlightClip.addCircle(
                circleX * (1f - x) + (width / 2f) * x,
                circleY,
                x * sqrt(
                    (height / 2f).pow(2) + (width / 2f).pow(2)
                ),
                Path.Direction.CW
            )
            invalidate()
        }
        if (!anim) {
            update(if (!show) 0f else 1f)
            return
        }
        // Starting from currentClipFraction lets a reversed toggle continue from the current size;
        // it runs for 400 ms.
        highlightAnimator = ValueAnimator.ofFloat(
            currentClipFraction,
            if (!show) 0f else 1f
        ).apply {
            addUpdateListener { update(it.animatedValue as Float) }
            duration = 400
        }
        highlightAnimator?.start()
    }

    constructor(context: Context) : super(context) {
        // The view starts unlocked, so without animation the open icon is opaque and the highlight
        // radius is 0.
        changeLockLayerState(isLockedInternal, false)
        changeHighlightState(isLockedInternal, false)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        changeLockLayerState(isLockedInternal, false)
        changeHighlightState(isLockedInternal, false)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        changeLockLayerState(isLockedInternal, false)
        changeHighlightState(isLockedInternal, false)
    }

    fun color(id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * The !! throws if the resource cannot be loaded.
     */
    fun drawable(id: Int) = ContextCompat.getDrawable(context, id)!!

    fun Drawable.tintId(colorId: Int) = tint(color(colorId))
}
