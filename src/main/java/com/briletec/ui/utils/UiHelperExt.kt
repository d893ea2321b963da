/*
 * Extension and static forms of the UiHelper.kt helpers, plus local broadcast receiver helpers and
 * null checks. Each extension forwards to the top-level function of the same name, so the
 * behaviour lives in one place.
 */
@file:JvmName("UiHelperExtKt")

package com.briletec.ui.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.annotation.FractionRes
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.briletec.utils.Utils
import kotlin.reflect.KClass

// Receiver forms of the UiHelper.kt functions, for callers that use them as extensions.

fun Number.dpToPx(): Int = dpToPx(toFloat())

/**
 * Goes through toInt(), so 14.7 sp is converted as 14.
 */
fun Number.spToPx(): Float = spToPx(toInt())

fun Int.color() = color(this)

fun Int.colorOrNull() = colorOrNull(this)

fun Int.dimenOrNull() = dimenOrNull(this)

fun KClass<out DialogFragment>.buildTag(): String = buildTag(this)

/**
 * A fraction resource (e.g. 80%p) as a float.
 */
fun float_(@FractionRes fractionRes: Int): Float = Utils.context.resources.getFraction(fractionRes, 1, 1)

fun View.getElevationCompat(): Float = ViewCompat.getElevation(this)

fun View.setElevationCompat(elevation: Float) = ViewCompat.setElevation(this, elevation)

/**
 * Takes any Number, such as an Int, and converts it to float for the View extension.
 */
@JvmName("setElevationCompatOf")
fun setElevationCompat(view: View, elevation: Number) = view.setElevationCompat(elevation.toFloat())

/**
 * Local broadcast receivers made from a block.
 */
object UiHelper {

    // The receiver ignores the context and passes only the intent to block.
    fun createReceiver(block: (Intent) -> Unit): BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = block(intent)
    }

    fun register(receiver: BroadcastReceiver, context: Context, vararg actions: String) {
        // One filter holds all the actions, so a single registration receives each of them;
        // unregister() with the same receiver undoes it.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter().apply { actions.forEach { addAction(it) } })
    }

    fun unregister(receiver: BroadcastReceiver, context: Context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }
}

fun Any?.isNull(): Boolean = this == null

fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/**
 * Runs block with the text when it is neither null nor empty.
 */
inline fun <T : CharSequence> T?.notNullOrEmpty(block: (T) -> Unit) {
    // isNullOrEmpty carries a contract, so this is smart-cast to a non-null T inside the check.
    if (!isNullOrEmpty()) block(this)
}
