/*
 * App-wide helpers: date building, launching URLs or apps, sharing files through FileProvider,
 * looking up content sizes and exporting the log. context must be assigned before anything that
 * reads it, such as CacheManager and ConnectionObserver, runs. The launching helpers take a
 * Context argument instead. Failures are mostly caught and then logged or turned into defaults.
 */
package com.briletec.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.URLUtil
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object Utils {

    /**
     * Application context, set by the application on start (Java assigns the static field).
     */
    @SuppressLint("StaticFieldLeak")
    @get:JvmName("requireContext")
    lateinit var context: Context

    /**
     * Day, month and four-digit year separated by dots, in the device locale.
     */
    val DATE_FORMAT = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    val TIME_FORMAT = SimpleDateFormat("HH:mm", Locale.getDefault())
    val UTC_TIMEZONE: TimeZone = TimeZone.getTimeZone("UTC")

    fun getContext(): Context = context

    /**
     * Today (or the given day), with the time of day cleared when clearTime is set.
     */
    fun date(clearTime: Boolean, year: Int? = null, month: Int? = null, day: Int? = null): Calendar = Calendar.getInstance().apply {
        // Month is zero-based as in Calendar. Fields resolve together on the next read, so under
        // the default lenient calendar a day past the month's end rolls into the next month.
        year?.let { set(Calendar.YEAR, it) }
        month?.let { set(Calendar.MONTH, it) }
        day?.let { set(Calendar.DAY_OF_MONTH, it) }
        // Clearing hour, minute, second and millisecond gives midnight at the start of that day in
        // the default time zone.
        if (clearTime) {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    /**
     * The birth date of someone who turns age today.
     */
    fun birthYear(age: Int): Calendar = date(true).apply { add(Calendar.YEAR, -age) }

    /**
     * True only for http or https URLs; null gives false.
     */
    fun isUrl(url: String?): Boolean = URLUtil.isNetworkUrl(url)

    fun openUrl(context: Context, url: String) {
        try {
            // NEW_TASK lets a context that is not an activity, such as the application context,
            // start the activity.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // When no app handles the URL, the call only logs and returns.
            e.printStackTrace()
        }
    }

    /**
     * Starts the app with this package, or opens its store page when it is not installed.
     */
    fun openApp(context: Context, packageName: String) {
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            // The market scheme asks a store app to show the package; if none handles it, openUrl
            // logs and returns.
            openUrl(context, "market://details?id=$packageName")
        }
    }

    /**
     * The authority is the package name plus ".fileprovider" and must match the provider declared
     * for the app; a file outside its configured paths makes getUriForFile throw.
     */
    fun uriFromFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)

    /**
     * Size of the content in bytes, or -1 when it is unknown.
     */
    fun contentSize(context: Context, uri: Uri): Long {
        // No scheme, or the file scheme, means a plain path read from disk; a missing file gives
        // -1.
        if (uri.scheme == null || uri.scheme == "file") {
            return uri.path?.let { File(it) }?.takeIf { it.exists() }?.length() ?: -1L
        }
        return try {
            // Asks the provider for OpenableColumns.SIZE; a null cursor, no row or a null size all
            // give -1, as does any exception.
            context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else -1L
            } ?: -1L
        } catch (e: Exception) {
            -1L
        }
    }

    fun getAppVersion(context: Context): String = try {
        // A null versionName and a failed lookup both give an empty string.
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    /**
     * Writes the app's log to a cache file and offers to share it.
     */
    fun exportLog(activity: Activity) {
        try {
            val file = File(activity.cacheDir, "log.txt")
            // -d dumps the current log and exits, so the stream ends; -v time prefixes each line
            // with its time.
            val process = Runtime.getRuntime().exec(arrayOf("logcat", "-d", "-v", "time"))
            // copyStream closes both the process output and the file once the copy ends.
            FileUtils.copyStream(process.inputStream, FileUtils.outputStream(file))
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_STREAM, uriFromFile(activity, file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(Intent.createChooser(intent, null))
        } catch (e: Exception) {
            // Any failure, from starting logcat to finding no chooser target, is only logged.
            e.printStackTrace()
        }
    }
}
