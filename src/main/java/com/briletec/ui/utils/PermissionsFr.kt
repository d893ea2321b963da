/*
 * Sends the requests, reported results and rationale checks of Permissions through a Fragment, so
 * results reach the fragment's onRequestPermissionsResult.
 */
package com.briletec.ui.utils

import androidx.fragment.app.Fragment

/**
 * The fragment must be attached at construction, because its activity is read with !!.
 */
class PermissionsFr(
    private val fragment: Fragment,
    requestCode: Int
) : Permissions(fragment.activity!!, requestCode) {

    override fun requestPermissions(permissionsNA: Array<String>) {
        fragment.requestPermissions(permissionsNA, requestCode)
    }

    override fun requestPermissionsResult(permissions: Array<String>, grantResults: Array<Int>) {
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults.toIntArray())
    }

    override fun shouldShowRequestPermissionRationale(permission: String) =
        fragment.shouldShowRequestPermissionRationale(permission)
}
