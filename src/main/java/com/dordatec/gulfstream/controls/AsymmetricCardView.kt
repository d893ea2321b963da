/*
 * Draws a ConstraintLayout as a card shaped as a rounded rectangle with a separate radius for each
 * corner. One Path serves every drawing step. It clips the view and its children, is filled with
 * the card color, and is stroked in red while hasError is set. On API 21+ it also supplies the
 * outline used for shadows. updatePath rebuilds the path whenever a radius setter runs or layout
 * changes the bounds.
 */
package com.dordatec.gulfstream.controls

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.dp

class AsymmetricCardView : ConstraintLayout {
    private val paint = Paint().apply {
        isAntiAlias = true
    }

    private val errorPaint = Paint().apply {
        isAntiAlias = true
        color = color(R.color.red)
        strokeWidth = 2f.dp
        style = Paint.Style.STROKE
    }

    private val rect = RectF()
    private val path = Path()
    // Corner radii as (x, y) pairs: left-top, right-top, right-bottom, left-bottom
    private val radii = FloatArray(8)

    var cardBackgroundColor: Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidate()
        }

    /**
     * Reads back only the left-top radius, so after a per-corner setter it may differ from the
     * value last set here; setting it overwrites all four corners.
     */
    var totalRadius: Float
        get() = radii[0]
        set(value) {
            radii.fill(value)
            updatePath()
        }

    /**
     * Each corner setter writes both the x and y entries of one corner, so the corner stays
     * circular, then rebuilds the path at once.
     */
    var leftTopRadius: Float
        get() = radii[0]
        set(value) {
            radii[0] = value
            radii[1] = value
            updatePath()
        }

    var rightTopRadius: Float
        get() = radii[2]
        set(value) {
            radii[2] = value
            radii[3] = value
            updatePath()
        }

    var rightBottomRadius: Float
        get() = radii[4]
        set(value) {
            radii[4] = value
            radii[5] = value
            updatePath()
        }

    var leftBottomRadius: Float
        get() = radii[6]
        set(value) {
            radii[6] = value
            radii[7] = value
            updatePath()
        }

    var hasError = false
        set(value) {
            field = value
            invalidate()
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, R.styleable.AsymmetricCardView).apply {
            cardBackgroundColor = getColor(R.styleable.AsymmetricCardView_cardBackgroundColor, Color.WHITE)
            // All corners are set first, and then each corner attribute that is present overrides
            // its own corner. The -1 default marks an attribute as absent, so only values of 0 or
            // more apply. Example: totalRadius 8dp with leftTopRadius 0 gives a square left-top
            // corner and 8dp at the other three.
            totalRadius = getDimension(R.styleable.AsymmetricCardView_totalRadius, 0f)

            val lt = getDimension(R.styleable.AsymmetricCardView_leftTopRadius, -1f)
            if (lt >= 0) {
                leftTopRadius = lt
            }

            val rt = getDimension(R.styleable.AsymmetricCardView_rightTopRadius, -1f)
            if (rt >= 0) {
                rightTopRadius = rt
            }

            val rb = getDimension(R.styleable.AsymmetricCardView_rightBottomRadius, -1f)
            if (rb >= 0) {
                rightBottomRadius = rb
            }

            val lb = getDimension(R.styleable.AsymmetricCardView_leftBottomRadius, -1f)
            if (lb >= 0) {
                leftBottomRadius = lb
            }

            recycle()
        }
    }

    /**
     * The card color fills the path under the children, all inside the path clip. The error stroke
     * is drawn after restore, so it is not confined to the inside of the path.
     */
    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(path)
        canvas.drawPath(path, paint)
        super.dispatchDraw(canvas)
        canvas.restore()
        if (hasError) canvas.drawPath(path, errorPaint)
    }

    /**
     * Clips the whole view draw, including any background drawable, to the same path.
     */
    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The path is rebuilt here when bounds change; radius setters call updatePath
        // themselves, so a radius change shows without waiting for a new layout.
        if (changed) updatePath()
    }

    override fun getOutlineProvider(): ViewOutlineProvider? {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            null
        } else {
            object : ViewOutlineProvider() {
                @TargetApi(21)
                override fun getOutline(view: View?, outline: Outline?) {
                    // The outline follows the clip path, so shadows match the card shape.
                    outline?.setConvexPath(path)
                }
            }
        }
    }

    private fun updatePath() {
        path.reset()
        // Before the first layout, width and height are 0, so the path stays empty until onLayout
        // rebuilds it with real bounds.
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(rect, radii, Path.Direction.CW)
        // The getter creates a new provider each time, and reassigning it makes the view fetch its
        // outline again from the rebuilt path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) outlineProvider = outlineProvider
        invalidate()
    }

    fun color(id: Int) = ContextCompat.getColor(context, id)

}
