/*
 * Requests the given permissions for an Activity through ActivityCompat, using the caller's
 * request code.
 */
@file:JvmName("PermissionsKt")

package com.briletec.ui.utils

import android.app.Activity
import androidx.core.app.ActivityCompat

fun Activity.requestPermissionsCompat(permissionsNA: Array<String>, requestCode: Int) {
    ActivityCompat.requestPermissions(this, permissionsNA, requestCode)
}
