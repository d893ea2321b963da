/*
 * Extension helpers for Android screens and contexts: broadcast receivers tied to a lifecycle,
 * vibration, GPS and background-location checks, explicit intents, typed extras added with +=, and
 * bottom-inset handling for a window. Each receiver helper builds its receiver through
 * UiHelper.createReceiver, registers it, and then adds a LifecycleObserver whose callback undoes
 * the registration at a later lifecycle event. The two plusAssign operators map a runtime value
 * type to the matching typed put call, and their branch order decides which call wins.
 */
package com.dordatec.gulfstream.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.briletec.ui.utils.Permissions
import com.briletec.ui.utils.UiHelper
import com.briletec.utils.Utils
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * The receiver is registered at once with this activity as context and stays registered until the
 * activity's ON_DESTROY, when the observer unregisters it with the same activity.
 */
inline fun AppCompatActivity.receiverLifeLong(
    crossinline block: (Intent?) -> Unit, vararg actions: String
) {
    val receiver = UiHelper.createReceiver { block(it) }
    UiHelper.register(receiver, this, *actions)
    lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun unregister() {
            UiHelper.unregister(receiver, this@receiverLifeLong)
        }
    })
}

/**
 * Both registration and unregistration use Utils.context rather than the fragment's own context,
 * so the pair always gets the same context even after the fragment detaches. The receiver is tied
 * to the fragment's lifecycle, not its view lifecycle.
 */
inline fun Fragment.receiverLifeLong(
    crossinline block: (Intent?) -> Unit, vararg actions: String
) {
    val receiver = UiHelper.createReceiver { block(it) }
    UiHelper.register(receiver, Utils.context, *actions)
    lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun unregister() {
            UiHelper.unregister(receiver, Utils.context)
        }
    })
}

/**
 * Registers a global (non-local) receiver, e.g. for system broadcasts.
 */
inline fun AppCompatActivity.globalReceiverLifeLong(
    crossinline block: (Intent?) -> Unit, vararg actions: String
) {
    val receiver = UiHelper.createReceiver { block(it) }
    IntentFilter().apply {
        actions.forEach(::addAction)
    }.run {
        registerReceiver(receiver, this)
    }
    // Unregistering at ON_DESTROY pairs with the registerReceiver call above; without it the
    // activity would leak the receiver.
    lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun unregister() {
            unregisterReceiver(receiver)
        }
    })
}

/**
 * Receives only while the fragment is resumed: it registers on every ON_RESUME and unregisters on
 * every ON_PAUSE. Adding the observer to a fragment that is already resumed still registers,
 * because the lifecycle replays events up to the current state. A null context skips that step.
 */
inline fun Fragment.receiver(crossinline block: (intent: Intent?) -> Unit, filter: IntentFilter) {
    val receiver = UiHelper.createReceiver { block(it) }
    lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun register() = context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(receiver, filter)
        }
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun unregister() = context?.let {
            UiHelper.unregister(receiver, it)
        }
    })
}

fun Context.vibrate(millis: Long) {
    val vibr = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    // VibrationEffect exists from API 26; older devices fall back to the millisecond overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibr.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        vibr.vibrate(millis)
    }
}

/**
 * Reads the GPS provider state on every access; network location is not considered.
 */
val Context.isGpsEnabled: Boolean
    get() {
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

/**
 * Below Android 10 there is no separate background-location permission, so the check always
 * passes; the lint suppression covers the Q-only constant.
 */
@get:SuppressLint("InlinedApi")
val Context.backgroundLocationAvailable: Boolean
    get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        true
    } else {
        Permissions.permissionAvailable(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }

/**
 * Example: intent<MainActivity>(context) gives an explicit Intent aimed at MainActivity.
 */
inline fun <reified T> intent(context: Context) = Intent(context, T::class.java)

/**
 * Example: intent += "id" to 5L reaches the Long branch and calls putExtra("id", 5L). String is
 * tested before CharSequence, and Bundle before Parcelable, so the narrower overload wins. A null
 * value always takes the first branch and is stored as a null String. Unsupported types are only
 * logged and nothing is stored.
 */
operator fun Intent.plusAssign(extra: Pair<String, Any?>) {
    when (val value = extra.second) {
        null, is String? -> putExtra(extra.first, value as String?)
        null, is CharSequence? -> putExtra(extra.first, value as CharSequence?)
        is Byte -> putExtra(extra.first, value)
        is Char -> putExtra(extra.first, value)
        is Int -> putExtra(extra.first, value)
        is Long -> putExtra(extra.first, value)
        is Float -> putExtra(extra.first, value)
        is Double -> putExtra(extra.first, value)
        is Short -> putExtra(extra.first, value)
        is Boolean -> putExtra(extra.first, value)
        null, is Bundle -> putExtra(extra.first, value as Bundle?)
        null, is Parcelable -> putExtra(extra.first, value as Parcelable?)
        null, is Serializable -> putExtra(extra.first, value as Serializable?)
        is KClass<*> -> putExtra(extra.first, value.java)
        else -> run {
            Log.w(
                Utils::class.simpleName,
                "Value type ${value?.let { it::class.simpleName } ?: "null"} of ${extra.first} key is unsupported"
            )
        }
    }
}

/**
 * Mirrors the Intent operator with Bundle's typed setters, using the same branch order and the
 * same null and fallback handling.
 */
operator fun Bundle.plusAssign(extra: Pair<String, Any?>) {
    when (val value = extra.second) {
        null, is String? -> putString(extra.first, value as String?)
        null, is CharSequence? -> putCharSequence(extra.first, value as CharSequence?)
        is Byte -> putByte(extra.first, value)
        is Char -> putChar(extra.first, value)
        is Int -> putInt(extra.first, value)
        is Long -> putLong(extra.first, value)
        is Float -> putFloat(extra.first, value)
        is Double -> putDouble(extra.first, value)
        is Short -> putShort(extra.first, value)
        is Boolean -> putBoolean(extra.first, value)
        null, is Bundle -> putBundle(extra.first, value as Bundle?)
        null, is Parcelable -> putParcelable(extra.first, value as Parcelable?)
        null, is Serializable -> putSerializable(extra.first, value as Serializable?)
        is KClass<*> -> putSerializable(extra.first, value.java)
        else -> run {
            Log.w(
                Utils::class.simpleName,
                "Value type ${value?.let { it::class.simpleName } ?: "null"} of ${extra.first} key is unsupported"
            )
        }
    }
}

/**
 * Finds the decor view's direct child above root and installs an insets listener on it. While that
 * child has a nonzero bottom margin, the listener reports the margin to the callback, sets it to
 * zero and relayouts. Once zeroed, the callback does not fire again unless the margin is set once
 * more.
 */
fun Window.removeBottomInset(root: View, onBottomInsetUpdate: (value: Int) -> Unit) {
    try {
        var parent = root as ViewGroup
        // If root is already the decor view's direct child, the loop does not run. A chain that
        // ends before reaching the decor view throws, and the catch below swallows it.
        while (parent.parent != decorView) {
            parent = (parent.parent
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup")) as ViewGroup
        }
        //we need to fetch the original margin from the xml, before we zero it out
        parent.setOnApplyWindowInsetsListener { _, insets ->
            if (((parent.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) != 0) {
                onBottomInsetUpdate((parent.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                    ?: 0)
                (parent.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
                parent.requestLayout()
            }
            // The insets pass on unchanged, so children still receive them.
            insets
        }
    } catch (t: Throwable) {}
}
