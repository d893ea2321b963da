/*
 * Lays out children as a ConstraintLayout inside a card whose four corners can each have their own
 * radius. The radii feed one rounded-rect path sized to the view, which is rebuilt on layout
 * changes and on any radius change. That path clips drawing and is filled with cardBackgroundColor
 * behind the children. On Lollipop and later it also supplies the outline, and it is stroked in
 * the error colour while hasError is true. XML attributes set a shared radius first, and each
 * corner attribute can then override it.
 */
package com.briletec.ui.controls

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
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
import com.briletec.ui.R
import com.briletec.ui.utils.attrColor
import com.briletec.ui.utils.setPathCompat
import com.briletec.utils.Utils


@Suppress("unused", "MemberVisibilityCanBePrivate")
class AsymmetricCardView: ConstraintLayout {
    constructor(context: Context) : super(context)
    /**
     * An unset corner attribute comes back as -1 and keeps the totalRadius value, e.g. totalRadius
     * 12dp with leftTopRadius 0 gives a square top-left corner and 12dp corners elsewhere.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AsymmetricCardView)
        cardBackgroundColor = typedArray.getColor(R.styleable.AsymmetricCardView_cardBackgroundColor, context.attrColor(R.attr.colorSurface))
        totalRadius = typedArray.getDimension(R.styleable.AsymmetricCardView_totalRadius, 0f)
        var r = typedArray.getDimension(R.styleable.AsymmetricCardView_leftTopRadius, -1f)
        if (r >= 0) leftTopRadius = r
        r = typedArray.getDimension(R.styleable.AsymmetricCardView_rightTopRadius, -1f)
        if (r >= 0) rightTopRadius = r
        r = typedArray.getDimension(R.styleable.AsymmetricCardView_rightBottomRadius, -1f)
        if (r >= 0) rightBottomRadius = r
        r = typedArray.getDimension(R.styleable.AsymmetricCardView_leftBottomRadius, -1f)
        if (r >= 0) leftBottomRadius = r
        hasError = typedArray.getBoolean(R.styleable.AsymmetricCardView_hasError, false)
        typedArray.recycle()

        // Invisible 1x1 child constrained to all edges
        addView(View(context), LayoutParams(1,1).apply {
            leftToLeft = 0
            topToTop = 0
            rightToRight = 0
            bottomToBottom = 0
        })
    }

    private fun color(id: Int) : Int = ContextCompat.getColor(Utils.context, id)

    /**
     * Converts dp to pixels with the system display density, e.g. 2dp at density 3 is 6px.
     */
    private fun getDp(dp: Float) : Float = dp * Resources.getSystem().displayMetrics.density

    /**
     * Corner radii as x,y pairs in the order addRoundRect expects: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private val radii = FloatArray(8)
    private val bounds = RectF()
    private val clipPath = Path()

    private val fillPaint = Paint().apply {
        isAntiAlias = true
    }

    private val strokePaint = Paint().apply {
        isAntiAlias = true
        color = context.attrColor(R.attr.colorError)
        strokeWidth = getDp(2f)
        style = Paint.Style.STROKE
    }

    /**
     * Rebuilds the path from the current size. Before the first layout the width and height are 0,
     * so onLayout has to run it again.
     */
    private fun updatePath() {
        clipPath.reset()
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            // Assigning the fresh provider object built by the getter makes the view rebuild its
            // outline from the new path.
            outlineProvider = outlineProvider


        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(clipPath)
        // The path is filled with the background colour inside the clip before the children draw,
        // so the fill takes the card's shape.
        canvas.drawPath(clipPath, fillPaint)
        super.dispatchDraw(canvas)
        canvas.restore()
        // The error stroke is drawn after the children so it lies on top of them.
        if (hasError)
            canvas.drawPath(clipPath, strokePaint)

    }

    override fun draw(canvas: Canvas) {
        // Clips the whole draw, including any background drawable, to the rounded path.
        canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restore()
    }

    var cardBackgroundColor: Int
        get() = fillPaint.color
        set(value) {
            fillPaint.color = value
            invalidate()
        }

    var leftBottomRadius: Float
        get() = radii[6]
        set(value) {
            // Both the x and y radius get the same value, so each corner is a circular arc.
            radii[6] = value
            radii[7] = value
            updatePath()
        }

    var leftTopRadius: Float
        get() = radii[0]
        set(value) {
            radii[0] = value
            radii[1] = value
            updatePath()
        }

    var rightBottomRadius: Float
        get() = radii[4]
        set(value) {
            radii[4] = value
            radii[5] = value
            updatePath()
        }

    var rightTopRadius: Float
        get() = radii[2]
        set(value) {
            radii[2] = value
            radii[3] = value
            updatePath()
        }

    /**
     * Sets all four corners at once. Reading it returns only the top-left radius, which a later
     * corner setter may have changed.
     */
    var totalRadius: Float
        get() = radii[0]
        set(value) {
            radii.fill(value)
            updatePath()
        }

    @Suppress("OverridingDeprecatedMember")
    override fun getOutlineProvider(): ViewOutlineProvider? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) null else object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            // The outline is taken from the same clip path through setPathCompat.
            outline?.setPathCompat(clipPath)
        }
    }

    var hasError: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed)
            updatePath()
    }
}
