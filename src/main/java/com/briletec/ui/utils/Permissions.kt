/*
 * Wraps Android runtime permission requests for an Activity: callers add permissions and optional
 * rationale and denied texts, then call request. Permissions that are already granted are reported
 * at once through onRequestPermissionsResult with a granted result. Missing permissions are
 * requested directly, or, when a rationale message is set and the system advises a rationale, they
 * are first announced through an AlertFragment tagged TAG_PERMISSIONS_RATIONALE that carries them
 * under KEY_PERMISSIONS. After the result arrives, showDeniedForeverMessageIfNeeded compares the
 * rationale flag captured before the request with its current value and may offer a settings
 * dialog. The companion checks grant state and reads result arrays.
 */
package com.briletec.ui.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.briletec.ui.R
import com.briletec.ui.dialogs.AlertFragment

/**
 * Init:
 * Permissions(this, requestCode).apply {
 * ...
 * }.request()
 */
open class Permissions(private val activity: Activity, protected val requestCode: Int) {

    companion object {
        const val KEY_PERMISSIONS = "com.briletec.utils.Permissions.KEY_PERMISSIONS"
        const val TAG_PERMISSIONS_RATIONALE = "TAG_PERMISSIONS_RATIONALE"
        const val TAG_DENIED_FOREVER = "TAG_DENIED_FOREVER"

        fun fineLocationAvailable(context: Context) =
            permissionAvailable(context, Manifest.permission.ACCESS_FINE_LOCATION)

        fun checkFineLocation(permissions: Array<String>, grantResults: Array<Int>) =
            checkResult(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION)

        fun readContactsAvailable(context: Context) =
            permissionAvailable(context, Manifest.permission.READ_CONTACTS)

        fun checkReadContacts(permissions: Array<String>, grantResults: Array<Int>) =
            checkResult(permissions, grantResults, Manifest.permission.READ_CONTACTS)

        /**
         * Below Jelly Bean the write permission is checked instead; addReadExternalStorage and
         * checkReadExternalStorage fall back the same way.
         */
        fun readExternalStorageAvailable(context: Context) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            permissionAvailable(context, Manifest.permission.READ_EXTERNAL_STORAGE) else
            writeExternalStorageAvailable(context)

        fun checkReadExternalStorage(permissions: Array<String>, grantResults: Array<Int>) =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) checkResult(permissions,
                grantResults,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) else
                checkWriteExternalStorage(permissions, grantResults)

        fun writeContactsAvailable(context: Context) =
            permissionAvailable(context, Manifest.permission.WRITE_CONTACTS)

        fun checkWriteContacts(permissions: Array<String>, grantResults: Array<Int>) =
            checkResult(permissions, grantResults, Manifest.permission.WRITE_CONTACTS)

        fun writeExternalStorageAvailable(context: Context) =
            permissionAvailable(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        fun checkWriteExternalStorage(permissions: Array<String>, grantResults: Array<Int>) =
            checkResult(permissions, grantResults, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        /**
         * An empty result array counts as not granted. Otherwise the permission's index in
         * permissions selects its result: for [A, B] with results [0, -1], checking B reads index
         * 1 and gives false, and a permission absent from the array also gives false.
         */
        fun checkResult(
            permissions: Array<String>,
            grantResults: Array<Int>,
            permission: String
        ) = if (grantResults.isEmpty())
            false
        else {
            val index = permissions.indexOf(permission)
            index != -1 && grantResults[index] == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Only the first result is read, which suits a request for a single permission.
         */
        fun checkResult(grantResults: Array<Int>) =
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED

        fun permissionAvailable(context: Context, permission: String) =
            ActivityCompat.checkSelfPermission(context, permission) ==
            PackageManager.PERMISSION_GRANTED
    }

    val permissions = mutableListOf<String>()
    var message: CharSequence? = null
    var deniedMessage: CharSequence? = null
    /**
     * Set by request before the system prompt appears, and read later by
     * showDeniedForeverMessageIfNeeded.
     */
    var preShouldShowPermissionsRational = false
        private set

    private fun shouldShowRequestPermissionsRationale(permissions: Array<String>) =
        permissions.any(this::shouldShowRequestPermissionRationale)

    protected open fun shouldShowRequestPermissionRationale(permission: String) =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    fun addFineLocation() = permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)

    fun addReadContacts() = permissions.add(Manifest.permission.READ_CONTACTS)

    fun addReadExternalStorage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE) else
            addWriteExternalStorage()
    }

    fun addWriteContacts() = permissions.add(Manifest.permission.WRITE_CONTACTS)

    fun addWriteExternalStorage() = permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Request only needed permissions.
     */
    fun request() {
        val needPermissions = ArrayList<String>()
        val available = ArrayList<String>()
        for (permission in permissions)
            if (permissionAvailable(activity, permission))
                available.add(permission)
            else
                needPermissions.add(permission)
        if (available.isNotEmpty())
            // Granted permissions are reported as if a request had succeeded, 0 being
            // PERMISSION_GRANTED, so the caller's result handler runs for them as well.
            requestPermissionsResult(available.toTypedArray(), Array(available.size) { 0 })
        if (needPermissions.isEmpty())
            return
        val permissionsNA = needPermissions.toTypedArray()
        // Captured before asking, because the system's advice can change after a denial. The
        // denied dialog is offered only when neither this value nor the one after the result
        // advises a rationale.
        preShouldShowPermissionsRational = shouldShowRequestPermissionsRationale(permissionsNA)
        message.let { message ->
            if (message.isNotNullOrEmpty() &&
                shouldShowRequestPermissionsRationale(permissionsNA)
            )
                activity.showDialog(AlertFragment::class, AlertFragment.args(message = message)
                    .apply {
                        putStringArray(KEY_PERMISSIONS, permissionsNA)
                    }, TAG_PERMISSIONS_RATIONALE)
            else
                requestPermissions(permissionsNA)
        }
    }

    /**
     * Overridable so that a fragment-based subclass can send the request through its fragment.
     */
    protected open fun requestPermissions(permissionsNA: Array<String>) {
        activity.requestPermissionsCompat(permissionsNA, requestCode)
    }

    /**
     * Requires the activity to be a FragmentActivity, since the cast throws otherwise.
     */
    protected open fun requestPermissionsResult(
        permissions: Array<String>,
        grantResults: Array<Int>
    ) {
        (activity as FragmentActivity)
            .onRequestPermissionsResult(requestCode, permissions, grantResults.toIntArray())
    }

    fun setDeniedMessage(@StringRes messageResId: Int) {
        deniedMessage = activity.getString(messageResId)
    }

    fun setMessage(@StringRes messageResId: Int) {
        message = activity.getString(messageResId)
    }

    /**
     * Reads state set by request, so call it after the result arrives. It shows a dialog tagged
     * TAG_DENIED_FOREVER with a settings button when some permission is still missing and the
     * system advised no rationale either before or after the request. The dialog's args carry
     * every added permission, granted or not.
     */
    fun showDeniedForeverMessageIfNeeded() {
        deniedMessage.notNullOrEmpty { message ->
            val permissionsNA = permissions
                .filter { !permissionAvailable(activity, it) }
                .toTypedArray()
            if (permissionsNA.isNotEmpty() &&
                !shouldShowRequestPermissionsRationale(permissionsNA) &&
                !preShouldShowPermissionsRational
            )
                activity.showDialog(AlertFragment::class, AlertFragment.args(message = message,
                    positiveTitleResId = R.string.settings,
                    negativeResId = true)
                    .apply {
                        putStringArray(KEY_PERMISSIONS, permissions.toTypedArray())
                    }, TAG_DENIED_FOREVER)
        }
    }
}
