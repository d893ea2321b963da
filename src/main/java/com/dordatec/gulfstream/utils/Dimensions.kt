@file:JvmName("Dimensions")

package com.dordatec.gulfstream.utils

/** dp to px in the function forms that the controls call; the conversion is AppUtilsKt's `dp`. */
fun Float.getDp(): Float = dp

@JvmName("dpOf")
fun getDp(value: Float): Float = value.dp

fun getDp(value: Int): Int = value.dp
