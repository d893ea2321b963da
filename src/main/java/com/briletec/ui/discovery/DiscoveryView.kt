package com.briletec.ui.discovery

import android.app.Activity
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.briletec.ui.controls.append
import com.briletec.ui.utils.colorOrNull
import com.briletec.ui.utils.dimenOrNull
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.iterator
import com.briletec.ui.utils.spToPx
import com.briletec.utils.Utils
import com.briletec.utils.center
import com.briletec.utils.farDist
import com.briletec.utils.inc
import com.briletec.utils.minus
import com.briletec.utils.plus
import com.briletec.utils.sortedByDistTo

/** Discovery popup view (shows a custom tutorial text, image, icon). */
public class DiscoveryView(
    val activity: Activity,
    viewId: Int,
    var title: CharSequence? = null,
    var descr: CharSequence? = null,
    var outerCircleAlpha: Float = 0.96f,
    image: Drawable? = null,
    icon: Drawable? = null,
    outerCircleColorId: Int = -1,
    innerCircleColorId: Int = -1,
    dimColorId: Int = -1,
    titleTextColorId: Int = -1,
    descrTextColorId: Int = -1,
    outerCircleColor: Int = 0x73B8EC,
    innerCircleColor: Int = -1,
    dimColor: Int = 0x50000000,
    titleTextColor: Int = -1,
    descrTextColor: Int = 0xAAFFFFFF.toInt(),
    titleTextDimen: Int = -1,
    descriptionTextDimen: Int = -1,
    titleTextSizeSp: Int = 20,
    descrTextSizeSp: Int = 18,
    var titleFontRes: Int = -1,
    var descrFontRes: Int = -1,
    val innerCircleRadius: Float = Companion.innerCircleRadius,
    var drawShadow: Boolean = true,
    var onTargetClick: ((View) -> Unit)? = null,
    var onCancel: ((View) -> Unit)? = null,
    var onDismissed: ((View) -> Unit)? = null) : View(activity) {

    /**
     * Constructor parameters.
     *
     * @param activity The activity to which the view should be added.
     * @param viewId Id assigned to this view.
     * @param title Discovery title.
     * @param descr Discovery description.
     * @param outerCircleAlpha Background alpha of outer circle.<br>
     * Default value is 0.96.
     * @param image Image to display.<br>
     * null means no image.
     * @param icon Icon at the middle of the target.<br>
     * null means no icon.
     * @param outerCircleColorId Background color resource of the outer circle.<br>
     * Default value is -1.
     * @param innerCircleColorId Color resource of the inner circle, used only when an icon is set.<br>
     * Default value is -1.
     * @param dimColorId Darkened background color resource of the outer view.<br>
     * Default value is -1.
     * @param titleTextColorId Title text color resource.<br>
     * Default value is -1.
     * @param descrTextColorId Description text color resource.<br>
     * Default value is -1.
     * @param outerCircleColor Background color of the outer circle, used when outerCircleColorId does not resolve.<br>
     * Default value is 0x73B8EC.
     * @param innerCircleColor Color of the inner circle, used when innerCircleColorId does not resolve.<br>
     * Default value is -1.
     * @param dimColor Darkened background color of the outer view, used when dimColorId does not resolve.<br>
     * Default value is 0x50000000.
     * @param titleTextColor Title text color, used when titleTextColorId does not resolve.<br>
     * Default value is -1.
     * @param descrTextColor Description text color, used when descrTextColorId does not resolve.<br>
     * Default value is 0xAAFFFFFF.
     * @param titleTextDimen Title text size dimension resource.<br>
     * When it does not resolve, titleTextSizeSp is used.<br>
     * Default value is -1.
     * @param descriptionTextDimen Description text size dimension resource.<br>
     * When it does not resolve, descrTextSizeSp is used.<br>
     * Default value is -1
     * @param titleTextSizeSp Title text size in SP.<br>
     * Default value is 20.
     * @param descrTextSizeSp Description text size in SP.<br>
     * Default value is 18.
     * @param titleFontRes Title text font.<br>
     * Default value is -1.
     * @param descrFontRes Description text font.<br>
     * Default value is -1.
     * @param innerCircleRadius Circle radius at the center of the target view.<br>
     * Default value is 44dp.
     * @param drawShadow Draw shadow for outer circle.<br>
     * Default value is true.
     */
    init {
        id = viewId
    }

    var image: Drawable? = image
        get()  { field?.let { if (it.bounds.isEmpty) it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }; return field }
    var icon: Drawable? = icon
        get()  { field?.let { if (it.bounds.isEmpty) it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }; return field }

    /**
     * A color resource that resolves takes priority over the raw color argument.
     */
    var outerCircleColor = outerCircleColorId.colorOrNull() ?: outerCircleColor
    var innerCircleColor = innerCircleColorId.colorOrNull() ?: innerCircleColor
    var dimColor = dimColorId.colorOrNull() ?: dimColor
    var titleTextColor = titleTextColorId.colorOrNull() ?: titleTextColor
    var descrTextColor = descrTextColorId.colorOrNull() ?: descrTextColor
    /**
     * A dimension resource that resolves takes priority over the SP size.
     */
    var titleTextSizePx = titleTextDimen.dimenOrNull() ?: titleTextSizeSp.spToPx()
    var descriptionTextSizePx = descriptionTextDimen.dimenOrNull() ?: descrTextSizeSp.spToPx()

    private val targetRect = RectF()
    private var outerCenter = PointF()

    private var tappedTarget = false
    private var outerRadius = 0f
    private lateinit var touchController: TouchController
    private lateinit var blackout: Blackout
    private lateinit var outerCircle: OuterCircle
    private lateinit var pulseCircle: PulseCircle
    private lateinit var textRenderer: TextRenderer
    private lateinit var imageRenderer: ImageRenderer
    private lateinit var iconRenderer: IconRenderer

    private val center: PointF
        get() = PointF(targetRect.centerX(), targetRect.centerY())

    private val leftOriented: Boolean
        get() = targetRect.centerX() < totalWidth / 2f

    private val totalWidth: Int
        get() = activity.resources.displayMetrics.widthPixels

    private val totalHeight: Int
        get() = activity.resources.displayMetrics.heightPixels

    private fun addToDecor() = (activity.window.decorView as ViewGroup).addView(this, ViewGroup.LayoutParams(-1, -1))

    private fun awaitLocation(target: View) {
        // A view not yet laid out has zero size and would yield an empty rect, so the lookup waits
        // one posted frame.
        if (target.width > 0 && target.height > 0) findLocation(target) else target.post({ findLocation(target) })
    }

    // Polls until the toolbar menu item view appears or the activity finishes.
    private fun awaitMenu(toolbar: Toolbar, menuItemId: Int) {
        // The runnable reposts itself every 50 ms until the menu item view exists, stopping early
        // once the activity finishes.
        object : Runnable {
            override fun run() {
                if (!activity.isFinishing && !findMenu(toolbar, menuItemId)) {
                    toolbar.postDelayed(this, 50)
                }
            }
        }.run()
    }

    private fun computeOuterCenter(textRect: RectF, center: PointF, imageRect: RectF): PointF {
        val result = PointF()

        // With a 120px tall image this is 120 / 4 + 40 = 70, later converted as dp.
        val outerImageCenterOffset = imageRect.height() / 4f + 40f
        // Targets in the left third shift the outer center 20dp left, in the right third 20dp
        // right, otherwise no shift.
        val offsetX = (if (center.x < totalWidth / 3f) -20f else if (center.x > totalWidth * 2f / 3f) 20f else 0f).dpToPx()
        // Targets above four fifths of the screen height move the outer center up, lower ones move
        // it down, making room for text on the opposite side.
        val offsetY = (if (center.y < totalHeight * 4f / 5f) -outerImageCenterOffset else outerImageCenterOffset).dpToPx()

        // The center starts from the union of the padded text rect and the target grown by the
        // pulse extent, so both fit inside the circle.
        val r = textRect.inc(outerCirclePadding) + targetRect.inc(PulseCircle.totalExtraRadius)

        result.x = r.centerX()
        result.y = r.centerY()
        result.offset(offsetX.toFloat(), offsetY.toFloat())

        return result
    }

    private fun computeRadius(target: RectF, outerCenter: PointF, textBounds: RectF, imageBounds: RectF): Float {
        val targetCenter = target.center
        val maxTextDist = outerCenter.farDist(textBounds)

        // Index 2 of the corners sorted by distance is the second farthest corner, so the image
        // may reach partly past the circle edge.
        val maxImageDist = if(!imageBounds.isEmpty) (outerCenter - imageBounds.sortedByDistTo(outerCenter)[2]).length() else 0f
        val maxTargetDist = (outerCenter - targetCenter).length() + target.width() / 2f + PulseCircle.totalExtraRadius

        val maxImageDistReal = maxImageDist - ImageRenderer.computeExtraOffset(activity, targetCenter, imageBounds, target)

        // The radius is the largest of the three reaches, so the target with its pulse, the padded
        // text, and the image all fit inside.
        return Math.max(maxTargetDist, Math.max(maxTextDist + outerCirclePadding, maxImageDistReal))
    }

    private fun onCancel() {
        // A drag released past halfway snaps the circle open again; anything at or below 0.5
        // collapses it.
        if (touchController.fraction > 0.5f) open() else close()
    }

    /**
     * The view leaves the decor first, then exactly one of onTargetClick or onCancel fires, chosen
     * by whether the target was tapped, and onDismissed always fires last.
     */
    private fun onCollapsed() {
        (activity.window.decorView as ViewGroup).removeView(this)
        (if (tappedTarget) onTargetClick else onCancel)?.invoke(this)
        onDismissed?.invoke(this)
    }

    private fun onFractionChanged(fraction: Float) {
        blackout.tuning(fraction)
        pulseCircle.tuning(fraction)
        textRenderer.tuning(fraction)
        imageRenderer.tuning(fraction)
        iconRenderer.tuning(fraction)

        // Update center and clip radius for concerned renderers
        textRenderer.clipRadius = outerCircle.currentRadius
        imageRenderer.clipRadius = outerCircle.currentRadius
        blackout.clipRadius = outerCircle.currentRadius
        textRenderer.outerCenter = outerCircle.currentCenter
        imageRenderer.outerCenter = outerCircle.currentCenter
        blackout.outerCenter = outerCircle.currentCenter
    }

    private fun onMove(fraction: Float) = outerCircle.tuning(fraction)

    private fun onTapOutside() = close()

    private fun onTapTarget() {
        tappedTarget = true
        close()
    }

    private fun open() = outerCircle.open()

    /** Fade out currently visible view and delete it. */
    public fun close() = outerCircle.collapse()

    val formattedText: SpannableStringBuilder
        get() {
            val builder = SpannableStringBuilder()
            // Plain String or StringBuilder titles get bold styling with the configured font, size
            // and color; other CharSequences, such as spanned text, are appended unchanged so
            // their own spans survive.
            title?.let { it.apply { if (it is String || it is StringBuilder) builder.append(Utils.context, titleFontRes, titleTextSizePx, Typeface.BOLD, titleTextColor, text = it.toString()) else builder.append(it) } }
            // A blank line separates title and description only when the title added text.
            descr?.let { it.apply { if (builder.isNotEmpty()) builder.append('\n').append('\n'); if (it is String || it is StringBuilder) builder.append(Utils.context, descrFontRes, descriptionTextSizePx, Typeface.BOLD, descrTextColor, text = it.toString()) else builder.append(it) } }

            return builder
        }

    /** Initialize all properties for render of view.
     *
     * @param targetCenter True center of target view, which must be highlighted.
     */
    private fun init(targetCenter: PointF) {
        // The target becomes a square of side 2 * innerCircleRadius; with the default 44dp that is
        // 88dp, centered on targetCenter.
        targetRect.set(targetCenter.x - innerCircleRadius, targetCenter.y - innerCircleRadius, targetCenter.x + innerCircleRadius, targetCenter.y + innerCircleRadius)

        textRenderer = TextRenderer(activity, targetRect, formattedText, innerCircleMargin, center) { this@DiscoveryView.invalidate() }
        imageRenderer = ImageRenderer(center, image, targetRect, textRenderer.textRect) { this@DiscoveryView.leftOriented }
        // The outer center depends on the text and image rects, so both renderers must exist
        // before it is computed.
        outerCenter = computeOuterCenter(textRenderer.textRect, center, imageRenderer.imageRect)
        textRenderer.outerCenter = outerCenter
        imageRenderer.outerCenter = outerCenter

        // The radius depends on outerCenter, so it is computed after it and before the touch
        // controller and outer circle that take it.
        outerRadius = computeRadius(targetRect, outerCenter, textRenderer.textRect, imageRenderer.imageRect)
        touchController = TouchController(center, outerCenter, outerRadius, targetRect.width() / 2f, { onMove(it) }, { onCancel() }, { onTapOutside() }, { onTapTarget() })
        blackout = Blackout(dimColor, outerCenter)
        // The inner circle color is passed only when an icon is set; null leaves the inner circle
        // unfilled.
        outerCircle = OuterCircle(center, outerRadius, outerCenter, outerCircleAlpha, drawShadow, outerCircleColor, if(icon != null) innerCircleColor else null, { onFractionChanged(it) }, { onCollapsed() }, { this.invalidate() })
        pulseCircle = PulseCircle(center, targetRect.width() / 2f, { outerCircle.cutRadius = pulseCircle.currentRadius; invalidate() })
        // The pulse listener syncs cutRadius only on later changes, so the initial value is copied
        // once here.
        outerCircle.cutRadius = pulseCircle.currentRadius
        iconRenderer = IconRenderer(center, icon)

        open()
        pulseCircle.start()
        invalidate()
    }

    private fun findLocation(view: View) {
        if (activity.isFinishing) return

        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        // The global visible rect replaces targetRect only to obtain its center; init then resizes
        // targetRect to a square of innerCircleRadius around that center, ignoring the view's own
        // size.
        targetRect.set(rect)
        init(targetRect.center)
    }

    private fun findMenu(toolbar: Toolbar, menuItemId: Int): Boolean {
        // Without an inflated menu the item view cannot exist yet, so this reports not found and
        // the poll continues.
        toolbar.menu ?: return false

        toolbar.findViewById<View>(menuItemId)?.let { awaitLocation(it); return true }

        return false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Called on every draw so views added to the decor later never cover the discovery.
        bringToFront()

        // Renderers are created only after the target is located, so drawing is skipped while
        // targetRect is still empty; shown before init runs, the view draws nothing.
        if (targetRect.isEmpty) return

        blackout.draw(canvas)
        outerCircle.draw(canvas)
        imageRenderer.draw(canvas)
        textRenderer.draw(canvas)
        pulseCircle.draw(canvas)
        iconRenderer.draw(canvas)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removed or its screen closed: the endless pulse stops, if the target was found and it began.
        if (::pulseCircle.isInitialized) pulseCircle.stop()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches are always consumed so the view below never receives them; they reach the
        // controller only once the target is known and no open or collapse animation is running.
        if (!targetRect.isEmpty && !outerCircle.isRunning) touchController.handleTouchEvent(event)

        return true
    }

    /** Show discovery view.
     *
     * @param targetCenter Target to which the discovery must point.
     */
    public fun show(targetCenter: PointF) = addToDecor().also { init(targetCenter) }

    /** Show discovery view.
     *
     * @param target Target to which the discovery must point.
     */
    public fun show(target: View) = addToDecor().also { awaitLocation(target) }

    /** Show discovery view.
     *
     * @param toolbar Toolbar holding the menu item to which the discovery must point.
     * @param menuItemId The id of the menu item to which the discovery must point.
     */
    public fun show(toolbar: Toolbar, menuItemId: Int) = addToDecor().also { awaitMenu(toolbar, menuItemId) }

    public companion object {
        /**
         * A getter rather than a stored value, so it is converted from dp at each read.
         */
        public val innerCircleRadius: Float
            get() = 44f.dpToPx().toFloat()

        public val innerCircleMargin: Float
            get() = 20f.dpToPx().toFloat()

        public val outerCirclePadding: Float
            get() = 40f.dpToPx().toFloat()

        /**
         * Checks that the discovery has been added to the window of the Activity
         *
         * @param activity Activity in which it is checked.
         *
         * @return False if discovery not displayed
         */
        public fun isDisplayedNow(activity: Activity): Boolean {
            // Only direct children of the decor view are checked, which is where addToDecor places
            // every discovery.
            for (v in (activity.window.decorView as ViewGroup).iterator()) if (v is DiscoveryView) return true
            return false
        }
    }
}
