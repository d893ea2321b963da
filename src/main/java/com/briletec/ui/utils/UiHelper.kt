/*
 * Extension functions and top-level helpers for Android UI work, grouped as resource lookups,
 * activity launching, lifecycle-bound receivers, click debouncing, keyboard control and
 * SDK-version compatibility wrappers. Resource helpers all read from the shared Utils.context
 * rather than a caller's context, and each throwing lookup has an OrNull twin that turns any
 * exception into null. Each activity-launching overload builds an Intent from a class, optional
 * extras and flags, and the reified inline forms only forward T::class to the KClass forms. State
 * that spans calls lives in view tags: per-view tap timestamps, or one timestamp on the window's
 * decor view shared by every view in that activity. Receivers are created once and then registered
 * and unregistered by lifecycle callbacks, so registration always comes in start/stop or
 * resume/pause pairs.
 */
package com.briletec.ui.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Path
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.AnyRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.briletec.ui.R
import com.briletec.ui.dialogs.AlertFragment
import com.briletec.utils.Utils
import com.briletec.utils.asActivity
import com.briletec.utils.launchUI

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume
import kotlin.reflect.KClass

/**
 * Toolbar arrow icon color
 */
fun Toolbar.setArrowColor(color: Int) {
    // The theme attribute is resolved to a resource id first; if the theme lacks it, attr returns
    // 0, and drawable() cannot load that id and fails on its non-null assertion or lookup.
    // mutate() keeps the tint from reaching other drawables that share the same constant state.
    val arrowDrawable = DrawableCompat.wrap(drawable(this.context.attr(R.attr.homeAsUpIndicator))).mutate()
    DrawableCompat.setTint(arrowDrawable, color)
    navigationIcon = arrowDrawable
}

/**
 * One receiver instance is created here and reused for every start/stop cycle, so it is registered
 * for the given actions on each ON_START and handed back on each ON_STOP.
 */
fun AppCompatActivity.receiver(block: (Intent) -> Unit, vararg actions: String) {
    val receiver = UiHelper.createReceiver(block)

    lifecycle.addObserver(object : LifecycleObserver {

        @Suppress("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun register() {
            UiHelper.register(receiver, this@receiver, *actions)
        }

        @Suppress("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun unregister() {
            UiHelper.unregister(receiver, this@receiver)
        }
    })
}

/**
 * Uses resume/pause rather than start/stop, and both callbacks do nothing when the fragment has no
 * context, so a detached fragment neither registers nor unregisters.
 */
fun Fragment.receiver(block: (Intent) -> Unit, vararg actions: String) {
    val receiver = UiHelper.createReceiver(block)

    lifecycle.addObserver(object : LifecycleObserver {

        @Suppress("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun register() = context?.let { UiHelper.register(receiver, it, *actions) }

        @Suppress("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun unregister() = context?.let { UiHelper.unregister(receiver, it) }
    })
}

/**
 * Works only for created activity
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <reified T : Activity> Activity.showActivity(extras: Bundle? = null,
                                                        flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
                                                        reqCode: Int = -1) {
    // The reified type lets callers write showActivity<Target>() without passing a class;
    // everything else is forwarded unchanged.
    showActivity(T::class, extras, flags, reqCode)
}

@Suppress("NOTHING_TO_INLINE")
inline fun <reified T : Activity> Activity.showActivity(sharedElement: View, transitionName: String, extras: Bundle? = null,
                                                        flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
                                                        reqCode: Int = -1) {
    showActivity(T::class, sharedElement, transitionName, extras, flags, reqCode)
}

/**
 * Works only for created activity
 */
fun Activity.showActivity(cls: KClass<*>, extras: Bundle? = null,
                          flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
                          reqCode: Int = -1) {
    val activityIntent = Intent(this, cls.java)
    if (extras != null) activityIntent.putExtras(extras)
    activityIntent.flags = flags
    // The flags assignment above replaces any flags rather than adding to them. With the default
    // reqCode of -1 the platform treats a negative request code as no result request, so this
    // behaves like startActivity.
    startActivityForResult(activityIntent, reqCode)
}

fun Activity.showActivity(cls: KClass<*>, sharedElement: View, transitionName: String, extras: Bundle? = null,
                          flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
                          reqCode: Int = -1) {
    val activityIntent = Intent(this, cls.java)
    if (extras != null) activityIntent.putExtras(extras)
    activityIntent.flags = flags

    // The options bundle makes a scene transition that animates sharedElement into the view
    // carrying the same transitionName in the started activity.
    ActivityCompat.startActivityForResult(this,
            activityIntent,
            reqCode,
            ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedElement, transitionName).toBundle())

}

@Suppress("NOTHING_TO_INLINE")
inline fun <reified T : Activity> Context.showActivity(extras: Bundle? = null,
                                                       flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP) {
    showActivity(T::class, extras, flags)
}

fun Context.showActivity(cls: KClass<*>, extras: Bundle? = null,
                         flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP) {
    val activityIntent = Intent(this, cls.java)
    if (extras != null) activityIntent.putExtras(extras)
    activityIntent.flags = flags
    // Unlike the Activity overloads there is no request code, because a plain Context cannot
    // receive results.
    startActivity(activityIntent)
}

/**
 * Works only for fragments attached to an activity, otherwise does nothing
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <reified T : Activity> Fragment.showActivity(extras: Bundle? = null,
                                                        flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
                                                        reqCode: Int = -1) {
    showActivity(T::class, extras, flags, reqCode)
}

fun Fragment.showActivity(cls: KClass<*>, extras: Bundle? = null,
                          flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
                          reqCode: Int = -1) {
    // The activity is only needed to build the Intent; the call below goes through the fragment,
    // so results arrive in the fragment's onActivityResult. With no activity attached, nothing
    // happens.
    activity?.let { activity ->
        val activityIntent = Intent(activity, cls.java)
        if (extras != null) activityIntent.putExtras(extras)
        activityIntent.flags = flags
        startActivityForResult(activityIntent, reqCode)
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun <reified T : Activity> Fragment.showActivity(sharedElement: View, transitionName: String, extras: Bundle? = null,
                                                        flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
                                                        reqCode: Int = -1) {
    showActivity(T::class, sharedElement, transitionName, extras, flags, reqCode)
}

fun Fragment.showActivity(cls: KClass<*>, sharedElement: View, transitionName: String, extras: Bundle? = null,
                          flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
                          reqCode: Int = -1) {
    activity?.let { activity ->
        val activityIntent = Intent(activity, cls.java)
        if (extras != null) activityIntent.putExtras(extras)
        activityIntent.flags = flags

        // This starts through ActivityCompat on the host activity, so any result goes to the
        // activity, unlike the overload without a shared element, which routes it to the fragment.
        ActivityCompat.startActivityForResult(activity, activityIntent, reqCode,
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElement, transitionName).toBundle())
    }

}

/**
 * Opens the settings screen of the current application
 */
fun Activity.openSettings() {
    val intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    // The package URI names this app, so the details screen opens on its own entry.
    val uri = Uri.fromParts("package", packageName, null)
    intent.data = uri
    startActivity(intent)
}

fun dpToPx(dp: Float): Int {
    // Scales by densityDpi over the 160 dpi baseline and truncates, for example 8 dp at 480 dpi
    // gives 8 * 480 / 160 = 24 px. Density comes from Utils.context, not from any particular view.
    return (dp * Utils.context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT).toInt()
}

/**
 * hasNext reads childCount live on each call, so adding or removing children while iterating
 * shifts indices and can skip or repeat views.
 */
fun ViewGroup.iterator(): Iterator<View> {
    return object : Iterator<View> {
        var index = 0

        override fun hasNext() = index < childCount

        override fun next() = get(index++)
    }
}

operator fun ViewGroup.get(index: Int): View = getChildAt(index)

operator fun RecyclerView.get(view: View): RecyclerView.ViewHolder = getChildViewHolder(view)

/**
 * Only direct children are tested, in child order, and the first match is returned; descendants of
 * nested groups are not searched.
 */
fun ViewGroup.find(predicate: (View) -> Boolean): View? {
    this.iterator().forEach {
        if (predicate(it)) return it
    }
    return null
}

/**
 * The index only advances when a child is kept, because removeView shifts later children down. For
 * children [A, B, C] with A and B matching: remove A at 0, remove B at 0, keep C, then stop and
 * return true.
 */
fun ViewGroup.removeAll(filter: (View) -> Boolean): Boolean {
    var modified = false
    var i = 0
    while (i < this.childCount) {
        val element = get(i)
        if (filter(element)) {
            removeView(get(i))
            modified = true
        } else {
            ++i
        }
    }
    return modified
}

fun ViewGroup.getOrNull(index: Int): View? {
    // The bounds check turns a negative or too-large index into null instead of passing it on to
    // getChildAt.
    return if (index < 0 || this.childCount <= index) null else this[index]
}

/**
 * Find Bottom sheet framelayout
 */
val BottomSheetDialog.bottomSheet get() = window?.findViewById<View>(R.id.design_bottom_sheet)

/**
 * Show snackbar with text and define anchor view
 */
fun Activity.showSnackbar(text: String?, anchorViewId: Int? = null) {
    // Null or empty text shows nothing.
    if (!text.isNullOrEmpty()) {
        val visibleText = findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        // Skips showing when a snackbar text view already in the hierarchy holds the same text, so
        // repeated calls do not stack identical messages.
        if (visibleText?.text != text) {
            // Prefers a view with the coordinator id, then the content root; with neither present
            // the call returns without showing anything.
            val view = findViewById<View>(R.id.coordinator)
                    ?: findViewById<View>(android.R.id.content)
                    ?: return
            // With no anchor id given, R.id.navigation is used; if no such view exists the anchor
            // is null and the snackbar is not anchored.
            val anchorView = findViewById<View>(anchorViewId ?: R.id.navigation)

            Snackbar.make(view, text, Snackbar.LENGTH_LONG)
                    .setAction(R.string.open) {
                        // The action opens the full message in an AlertFragment, using Snackbar's
                        // qualified class name as the tag passed to showDialog.
                        showDialog(AlertFragment::class, AlertFragment.args(message = text), Snackbar::class.qualifiedName!!)
                    }
                    .setAnchorView(anchorView)
                    .show()
        }
    }
}

/**
 * Show snackbar with text and define anchor view
 */
fun Activity.showSnackbar(messageResId: Int, anchorViewId: Int? = null) {
    // getString throws for an id that is not a string resource, before any snackbar logic runs.
    showSnackbar(getString(messageResId), anchorViewId)
}

/**
 * Get drawable from resources by id
 */
fun drawable(drawableRes: Int) = AppCompatResources.getDrawable(Utils.context, drawableRes)!!

/**
 * Get drawable from resources by id or null
 */
fun drawableOrNull(drawableRes: Int) = try { drawable(drawableRes) } catch (e: Exception) { null }

/**
 * Tint current drawable with a color resource
 */
fun Drawable.tintId(colorId: Int) = tint(color(colorId))

/**
 * Tint current drawable
 */
fun Drawable.tint(color: Int): Drawable {
    // The returned wrapped drawable, not the receiver, carries the tint, so callers must use the
    // return value.
    val drawable = DrawableCompat.wrap(this).mutate()
    DrawableCompat.setTint(drawable, color)
    return drawable
}

/**
 * Get string from resources by id or null
 */
fun stringOrNull(stringRes: Int, vararg args: Any?) = try { string(stringRes, *args) } catch (e: Exception) { null }

/**
 * Get string from resources by id
 */
fun string(stringRes: Int, vararg args: Any?) = Utils.context.getString(stringRes, *args)

/**
 * Extension forms of string(id), called on the resource id.
 */
@JvmName("stringOf")
fun Int.string(vararg args: Any?): String = Utils.context.getString(this, *args)

/**
 * Property form for the no-argument case; an invalid id throws just as string() does.
 */
val Int.string: String get() = Utils.context.getString(this)

/**
 * Get text from resources by id or null
 */
fun textOrNull(stringRes: Int) = try { text(stringRes) } catch (e: Exception) { null }

/**
 * Get text from resources by id
 */
fun text(stringRes: Int) = Utils.context.getText(stringRes)

/**
 * Get quantity string from resources by id or null
 */
fun pluralOrNull(strId: Int, count: Int, vararg args: Any?) = try { plural(strId, count, *args) } catch (e: Exception) { null }

/**
 * Get quantity string from resources by id
 */
fun plural(strId: Int, count: Int, vararg args: Any?) = Utils.context.resources.getQuantityString(strId, count, *args)

/**
 * Get font from resources by id or null
 */
fun fontOrNull(fontRes: Int) = try { font(fontRes) } catch (e: Exception) { null }

/**
 * Get font from resources by id
 */
fun font(fontRes: Int) = ResourcesCompat.getFont(Utils.context, fontRes)

/**
 * Get dimension from resources by id or null
 */
fun dimenOrNull(dimenRes: Int) = try { dimen(dimenRes) } catch (e: Exception) { null }

/**
 * Get dimension from resources by id
 */
fun dimen(dimenRes: Int) = Utils.context.resources.getDimension(dimenRes)

/**
 * Get color from resources by id or null
 */
fun colorOrNull(colorRes: Int) = try { color(colorRes) } catch (e: Exception) { null }

/**
 * Get color from resources by id
 */
fun color(colorRes: Int) = ContextCompat.getColor(Utils.context, colorRes)

/**
 * Get array of strings from resources by id or null
 */
fun stringArrayOrNull(arrayRes: Int) = try { stringArray(arrayRes) } catch (e: Exception) { null }

/**
 * Get array of strings from resources by id
 */
fun stringArray(arrayRes: Int): Array<String> = Utils.context.resources.getStringArray(arrayRes)

/**
 * Get boolean from resources by id or NULL
 */
fun booleanOrNull(booleanId: Int) = try { boolean(booleanId) } catch (e: Exception) { null }

/**
 * Get boolean from resources by id
 */
fun boolean(booleanId: Int) = Utils.context.resources.getBoolean(booleanId)

/**
 * Get integer from resources by id or NULL
 */
fun intOrNull(intId: Int) = try { int(intId) } catch (e: Exception) { null }

/**
 * Get integer from resources by id
 */
fun int(intId: Int) = Utils.context.resources.getInteger(intId)

/**
 * Get float from resources by id or NULL
 */
fun floatOrNull(dimenId: Int): Float? = try {
    // resolveRefs=true follows resource references to the final value. Reading value.float only
    // gives a meaningful number when that final value is stored as a float type.
    val value = TypedValue()
    Utils.context.resources.getValue(dimenId, value, true)
    value.float
} catch (e: Exception) {
    null
}

/**
 * Get float from resources by id
 */
fun float(dimenId: Int): Float {
    val value = TypedValue()
    Utils.context.resources.getValue(dimenId, value, true)
    return value.float
}

/**
 * The last accepted click time is kept in this view's own tag. Rejected clicks do not refresh it:
 * with span 200, a click accepted at 1000 ms drops one at 1150 ms and accepts one at 1200 ms.
 */
fun View.setOnSingleTap(span: Long = 200L, block: (View) -> Unit) {
    setOnClickListener {
        val last = getTag(R.string.view_click_tag) as? Long
        if (last == null || System.currentTimeMillis() - last >= span) {
            setTag(R.string.view_click_tag, System.currentTimeMillis())
            block(this)
        }
    }
}

/**
 * The timestamp lives on the activity's decor view, so all views using this in one window share a
 * single window. A tap on one view at 1000 ms blocks a tap on another at 1100 ms. Clicks are
 * ignored when the context does not resolve to an activity.
 */
fun View.setOnGroupSingleTap(span: Long = 200L, block: (View) -> Unit) {
    setOnClickListener {
        val activity = context.asActivity() ?: return@setOnClickListener
        val window = activity.window ?: return@setOnClickListener
        val decorView = window.decorView ?: return@setOnClickListener

        val last = decorView.getTag(R.string.view_group_click_tag) as? Long
        if (last == null || System.currentTimeMillis() - last >= span) {
            decorView.setTag(R.string.view_group_click_tag, System.currentTimeMillis())
            block(this)
        }
    }
}

/**
 * Clearing keyListener stops typing, so the field only reacts to taps.
 */
fun EditText.makeAsButton(block: (View) -> Unit) {
    this.keyListener = null

    var job: Job? = null
    // Each call cancels the pending job before scheduling a new one 200 ms later. A tap that also
    // gives focus fires both triggers but runs block only once.
    fun tapDelay() {
        job?.cancel()
        job = (context.asActivity()?.lifecycleScope ?: GlobalScope).launchUI { delay(200); block(this@makeAsButton) }
    }

    // Returning false lets the EditText handle the touch normally, so it still gains focus.
    setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_UP) tapDelay()
        false
    }
    onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            tapDelay()
        } else {
            // Losing focus cancels a block that has not run yet.
            job?.cancel()
        }
    }
}

/**
 * Is a dark theme enabled on the device?
 */
val Context.darkThemeEnabled
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Compares only the night-mode bits of uiMode. Below Android Q this is always false,
        // whatever the configuration says.
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    } else false

/**
 * LocalBroadcastManager delivers only to receivers registered with it in this process.
 */
fun Context.sendLocalBroadcast(intent: Intent) = LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
/**
 * Builds an intent from the action, copying the bundle's extras only when a bundle is given.
 */
fun Context.sendLocalBroadcast(action: String, bundle: Bundle? = null) = sendLocalBroadcast(Intent(action).also { intent -> bundle?.let { intent.putExtras(it) } })

var View.elevationCompat: Float
    set(value) {
        ViewCompat.setElevation(this, value)
    }
    get() = ViewCompat.getElevation(this)

@Suppress("DEPRECATION")
fun Outline.setPathCompat(path: Path) {
    // From R on, any path is accepted. Between Lollipop and R, setConvexPath is used, which only
    // takes convex paths. Below Lollipop the outline is left unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        setPath(path)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        setConvexPath(path)
    }
}

var View.isForceDarkAllowedCompat: Boolean
    set(value) {
        // Below Q the setter is ignored and the getter reports false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { isForceDarkAllowed = value }
    }
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) isForceDarkAllowed else false

fun Canvas.clipOutPathCompat(path: Path) {
    // Below O, clipping with DIFFERENCE removes the path's area, the same effect clipOutPath has.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) clipOutPath(path)
    else clipPath(path, Region.Op.DIFFERENCE)
}

/**
 * Does nothing when the activity is null or no view has focus, since the window token comes from
 * the focused view.
 */
fun Activity?.hideKeyboard() = this?.let { activity ->
    val view = activity.currentFocus ?: return@let
    val inputMethodManager = activity.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun AppCompatActivity.showKeyboard(target: EditText) {
    // Focus is requested first so the keyboard attaches to target. The show request runs in a
    // coroutine in lifecycleScope, which is cancelled when the activity is destroyed.
    target.requestFocus()
    lifecycleScope.launchUI {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(target, 1)
    }
}

fun Canvas.saveLayerAlphaCompat(alpha: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // The layer covers the whole canvas from the origin to its width and height.
        saveLayerAlpha(0f, 0f, width.toFloat(), height.toFloat(), alpha)
    } else {
        saveLayerAlpha(0f, 0f, width.toFloat(), height.toFloat(), alpha, Canvas.ALL_SAVE_FLAG)
    }
}

/**
 * Attr ref to attr id
 */
@AnyRes
fun Context.attr(attr: Int): Int {
    // getResourceId returns 0 when the theme leaves the attribute unset or it is not a resource
    // reference. The TypedArray is pooled and must be recycled after reading.
    val a = obtainStyledAttributes(intArrayOf(attr))
    val ret = a.getResourceId(0, 0)
    a.recycle()
    return ret
}

/**
 * Attr ref to attr color
 */
fun Context.attrColor(attr: Int): Int {
    // The data field holds a color only when the attribute resolves to a color value. If
    // resolution fails, it keeps the fresh TypedValue's 0.
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

/**
 * For StaticLayout
 */
fun CharSequence.staticLayout(paint: TextPaint, width: Int, align: Layout.Alignment, spacingMult: Float, spacingAdd: Float, includePad: Boolean) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The builder's setLineSpacing takes the additive value first, while the legacy
            // constructor takes the multiplier first; both branches pass them in the right order.
            StaticLayout.Builder.obtain(this, 0, length, paint, width)
                    .setAlignment(align)
                    .setLineSpacing(spacingAdd, spacingMult)
                    .setIncludePad(includePad)
                    .build()
        } else {
            @Suppress("DEPRECATION")
            StaticLayout(this, paint, width, align, spacingMult, spacingAdd, includePad)
        }

fun spToPx(sp: Int): Float {
    // scaledDensity includes the user's font scale, for example 14 sp at density 3 with font scale
    // 1.15 gives 14 * 3.45 = 48.3. The result is not rounded, unlike dpToPx.
    val scaledDensity = Utils.context.resources.displayMetrics.scaledDensity
    return sp * scaledDensity
}

/**
 * Suspends until a runnable posted to the view has been run
 */
suspend fun View.awaitPost() = suspendCancellableCoroutine<Unit> { continuation ->
    post { continuation.resume(Unit) }
}

fun ViewTreeObserver.removeOnGlobalLayoutListenerCompat(listener: ViewTreeObserver.OnGlobalLayoutListener) {
    // Jelly Bean renamed the method; older versions only have the misspelled
    // removeGlobalOnLayoutListener.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        removeOnGlobalLayoutListener(listener)
    } else {
        @Suppress("DEPRECATION")
        removeGlobalOnLayoutListener(listener)
    }
}

/**
 * The listener removes itself after its first callback, so block runs once per call; if block
 * throws, removal is skipped.
 */
fun View.onGlobalLayout(block: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            block()
            // Reads the view's current observer rather than one captured when the listener was
            // added, since the captured one may no longer be alive.
            viewTreeObserver.removeOnGlobalLayoutListenerCompat(this)
        }
    })
}

/**
 * Multi-window mode exists only from Android N; earlier versions always report false.
 */
val Activity.isInMultiWindowModeCompat: Boolean
    get() = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode)
