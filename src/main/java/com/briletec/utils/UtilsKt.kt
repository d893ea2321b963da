/*
 * Small Android helpers: finding the activity behind a context, building and reading bundles and
 * intent extras, converting calendars to ages and Unix seconds, parsing dates with
 * Utils.DATE_FORMAT, and queuing work for a JobIntentService. Each helper stands alone and shares
 * no state with the others.
 */
package com.briletec.utils

import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.JobIntentService
import androidx.core.os.bundleOf
import java.io.Serializable
import java.text.ParseException
import java.util.Calendar
import java.util.Calendar.YEAR
import kotlin.reflect.KClass

fun Context.asActivity(): AppCompatActivity? {
    var curWrapper = this
    // Follows baseContext through the chain of wrappers; the first context that is not a wrapper
    // ends the loop and gives null.
    while (curWrapper is ContextWrapper) {
        if (curWrapper is AppCompatActivity) return curWrapper
        curWrapper = curWrapper.baseContext
    }
    return null
}

fun bundle(vararg params: Pair<String, Any?>): Bundle {
    // KClass values are kept out of bundleOf and added afterwards, so bundleOf only sees the other
    // values.
    val bundle = bundleOf(*params.toList().filter { it.second !is KClass<*> }.toTypedArray())

    // KClass values are stored as their Java class
    return bundle.apply {
        params.filter { it.second is KClass<*> }
            .forEach { putSerializable(it.first, (it.second as? KClass<*>)?.java) }
    }
}

// Full years passed since this date
val Calendar.age: Int
    get() {
        val age: Int
        val today = Calendar.getInstance()
        age = today.get(YEAR) - this.get(YEAR)

        // Moving today back by the year difference lets a plain comparison decide whether this
        // year's birthday has passed. Born mid-year 2000 with today early in 2024: age is 24,
        // today becomes early 2000, which is before the birth date, so 23 is returned.
        today.set(YEAR, today.get(YEAR) - age)
        return if (this.compareTo(today) > 0) age - 1 else age
    }

/**
 * A null receiver, a missing key or a value of another type all give null.
 */
inline fun <reified T : Serializable> Intent?.getObject(key: String) = this?.getSerializableExtra(key) as? T

inline fun <reified T : Serializable> Bundle?.getObject(key: String) = this?.getSerializable(key) as? T

val Calendar.unixTimeStamp
    get() = time.time / 1000

fun String.toDateOrNull(): Calendar? {
    // An empty string skips parsing, and only ParseException is turned into null.
    return if (isNotEmpty()) {
        try {
            Calendar.getInstance().apply {
                time = Utils.DATE_FORMAT.parse(this@toDateOrNull)
            }
        } catch (e: ParseException) {
            null
        }
    } else null
}

inline fun <reified T : Service> Context.enqueueWork(jobId: Int, extra: Bundle? = null) {
    val intent = Intent().apply { extra?.let { putExtras(extra) } }

    JobIntentService.enqueueWork(this, T::class.java, jobId, intent)
}
