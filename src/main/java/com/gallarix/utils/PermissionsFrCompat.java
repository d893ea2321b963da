/*
 * Routes the rationale check, the permission request and the early result for already granted
 * permissions through a fragment, so results arrive at that fragment. The host activity is read
 * once, at construction, for permission checks and message resources.
 */
package com.gallarix.utils;

import androidx.fragment.app.Fragment;

public final class PermissionsFrCompat extends Permissions {

	private final Fragment fragment;

	public PermissionsFrCompat(Fragment fragment, int requestCode) {
		super(fragment.getActivity(), requestCode);
		this.fragment = fragment;
	}

	@Override
	protected boolean shouldShowRequestPermissionRationale(String permission) {
		return fragment.shouldShowRequestPermissionRationale(permission);
	}

	@Override
	protected void requestPermissions(String[] permissions) {
		fragment.requestPermissions(permissions, requestCode);
	}

	@Override
	protected void requestPermissionsResult(String[] permissions, int[] grantResults) {
		fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
