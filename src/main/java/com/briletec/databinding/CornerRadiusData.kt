/*
 * Holds four per-corner radius values as floats, with value equality.
 */
package com.briletec.databinding

data class CornerRadiusData(
    val leftTop: Float,
    val leftBottom: Float,
    val rightTop: Float,
    val rightBottom: Float
)
