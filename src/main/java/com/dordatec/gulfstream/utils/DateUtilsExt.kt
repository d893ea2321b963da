package com.dordatec.gulfstream.utils

// Receiver forms of the DateUtils formatters, for Kotlin callers that use them as extensions.

fun Long.toShortFormat(): String = DateUtils.toShortFormat(this)

fun Long.toTimeFormat(): String = DateUtils.toTimeFormat(this)
