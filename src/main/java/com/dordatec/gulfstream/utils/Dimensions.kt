@file:JvmName("Dimensions")

package com.dordatec.gulfstream.utils

import android.content.res.Resources

/**
 * dp to px in the function forms that the controls call, with the system density as AppUtilsKt's
 * `dp` properties use it (Int results truncate).
 */
fun Float.getDp(): Float = this * Resources.getSystem().displayMetrics.density

@JvmName("dpOf")
fun getDp(value: Float): Float = value.getDp()

fun getDp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).toInt()
