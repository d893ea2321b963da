/*
 * Top-level helpers that sum floats, keep only the phone characters of text (used by
 * AppUtils.phoneValidate), size drawables to a height, read color lists and Class extras, and
 * convert between dp and pixels with the system display density.
 */
@file:JvmName("AppUtilsKt")

package com.dordatec.gulfstream.utils

import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.briletec.requests.ResponseInfo
import com.briletec.ui.utils.drawable
import com.briletec.utils.Utils
import com.dordatec.gulfstream.server.data.ApiResult
import kotlin.reflect.KClass

fun <T> Iterable<T>.sumByFloat(selector: (T) -> Float): Float {
    var sum: Float = 0.0f
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

/**
 * Keeps digits and every '+' wherever it appears, so "+7 (912) 345" becomes "+7912345".
 */
val CharSequence.phoneNumber: String
    get() {
        val sb = StringBuilder()
        for (i in indices) {
            if (this[i].isDigit() || this[i] == '+') sb.append(this[i])
        }
        return sb.toString()
    }

fun drawableByHeight(@DrawableRes id: Int, height: Int): Drawable =
    drawable(id).mutate().apply {
        // The width keeps the aspect ratio. For example, a 40x20 drawable asked for height 10 gets
        // bounds 0,0,20,10.
        setBounds(0, 0, (intrinsicWidth * (height.toFloat() / intrinsicHeight)).toInt(), height)
    }

fun colorStateList(@ColorRes id: Int) =
    ContextCompat.getColorStateList(Utils.context, id)

/**
 * The result is null when the extra is missing or is not a Class.
 */
@Suppress("UNCHECKED_CAST")
fun Intent.getKClass(key: String): KClass<out Any>? =
    (getSerializableExtra(key) as? Class<out Any>)?.kotlin


val ResponseInfo<*>.apiResult: ApiResult<*>?
    get() = data as? ApiResult<*>


/**
 * Truncates toward zero. At density 2.75, 10.dp gives 27 (from 27.5).
 */
val Int.dp: Int
    get() {
        val scale = Resources.getSystem().displayMetrics.density
        return (this * scale).toInt()
    }

/**
 * Divides by density. At 2.75, 100.px gives 36 (from 36.36).
 */
val Int.px: Int
    get() {
        val scale = Resources.getSystem().displayMetrics.density
        return (this / scale).toInt()
    }

/**
 * The Float versions keep the fraction instead of truncating.
 */
val Float.dp: Float
    get() {
        val scale = Resources.getSystem().displayMetrics.density
        return this * scale
    }

val Float.px: Float
    get() {
        val scale = Resources.getSystem().displayMetrics.density
        return this / scale
    }

/**
 * toInt truncates toward zero, so 2.75f gives 0.75f and -1.25f gives -0.25f.
 */
val Float.fractionPart get() = this - toInt()
