/*
 * Collects permission names and asks for them in a single request. request() splits the list into
 * already granted and missing permissions, reports the granted ones at once through
 * requestPermissionsResult, and asks the system for the rest, first showing a rationale dialog
 * when a message is set and any missing permission needs one. The three protected hooks send calls
 * to the activity; subclasses override them to use another host. Static helpers check grants and
 * read result arrays.
 */
package com.gallarix.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.gallarix.dialogs.AlertFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class Permissions {

	/**
	 * Must be a FragmentActivity, because the default requestPermissionsResult casts it to one.
	 */
	private final Activity activity;
	/**
	 * Passed with every request and result, so the host can match callbacks to this request.
	 */
	protected final int requestCode;

	/**
	 * Keeps the order in which permissions were added and does not remove duplicates.
	 */
	private final ArrayList<String> permissions = new ArrayList<>();

	/**
	 * When null or empty, request() never shows a rationale dialog.
	 */
	private CharSequence message = null;
	public Permissions setMessage(CharSequence message) {
		this.message = message;
		return this;
	}

	public Permissions setMessage(int resId) {
		// The string is resolved right away through the activity.
		return setMessage(activity.getString(resId));
	}

	public Permissions(Activity activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}

	public Permissions addPermissions(String... permissions) {
		Collections.addAll(this.permissions, permissions);
		return this;
	}

	public Permissions addFineLocation() {
		return addPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	public Permissions addReadExternalStorage() {
		return addPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	public Permissions addWriteExternalStorage() {
		return addPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	public Permissions addReadContacts() {
		return addPermissions(Manifest.permission.READ_CONTACTS);
	}

	public Permissions addWriteContacts() {
		return addPermissions(Manifest.permission.WRITE_CONTACTS);
	}

	/**
	 * True as soon as any permission in the array needs a rationale.
	 */
	private boolean shouldShowRequestPermissionsRationale(String[] permissions) {
		for (String p : permissions) {
			if (shouldShowRequestPermissionRationale(p)) {
				return true;
			}
		}
		return false;
	}

	//region Override methods

	protected boolean shouldShowRequestPermissionRationale(String permission) {
		return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
	}

	protected void requestPermissions(String[] permissions) {
		ActivityCompat.requestPermissions(activity, permissions, requestCode);
	}

	protected void requestPermissionsResult(String[] permissions, int[] grantResults) {
		((FragmentActivity)activity).onRequestPermissionsResult(
				requestCode, permissions, grantResults);
	}

	//endregion

	public void request() {
		ArrayList<String> toRequest = new ArrayList<>();
		ArrayList<String> granted = new ArrayList<>();
		for (int i = 0; i < permissions.size(); i++) {
			if (Permissions.permissionAvailable(activity, permissions.get(i))) {
				granted.add(permissions.get(i));
			}
			else {
				toRequest.add(permissions.get(i));
			}
		}

		// If user has already allowed some permissions, call onRequestPermissionsResult
		if (!granted.isEmpty()) {
			// Granted permissions are reported synchronously, so the host's result callback can
			// run twice. Example: with FINE_LOCATION granted and READ_CONTACTS missing, it first
			// receives [FINE_LOCATION] with PERMISSION_GRANTED, and later the system result for
			// [READ_CONTACTS].
			int[] grantResults = new int[granted.size()];
			Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
			requestPermissionsResult(granted.toArray(new String[granted.size()]), grantResults);
		}

		if (toRequest.isEmpty()) { // All permissions are granted
			return;
		}

		String[] temp = toRequest.toArray(new String[toRequest.size()]);
		// With the dialog, the system request is made only from the positive button; otherwise it
		// is made directly.
		if (!TextUtils.isEmpty(message) && shouldShowRequestPermissionsRationale(temp)) {
			AlertFragment
					.create()
					.setMessage(message)
					.setPositiveListener((dialog, which) -> requestPermissions(temp))
					.show(activity);
		}
		else {
			requestPermissions(temp);
		}
	}

	public static boolean permissionAvailable(Context context, String permission) {
		return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean fineLocationAvailable(Context context) {
		return permissionAvailable(context, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	public static boolean readExternalStorageAvailable(Context context) {
		return permissionAvailable(context, Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	public static boolean writeExternalStorageAvailable(Context context) {
		return permissionAvailable(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	public static boolean readContactsAvailable(Context context) {
		return permissionAvailable(context, Manifest.permission.READ_CONTACTS);
	}

	public static boolean writeContactsAvailable(Context context) {
		return permissionAvailable(context, Manifest.permission.WRITE_CONTACTS);
	}

	public static boolean checkResult(int[] grantResults) {
		// Only the first entry is checked, so this suits single-permission requests.
		return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean checkResult(String[] permissions, int[] grantResults, String permission) {
		if (grantResults.length == 0) {
			return false;
		}
		else {
			// Stays -1 when the permission is missing from the result, which gives false.
			int p = -1;
			for (int i = 0; i < permissions.length; i++) {
				if (permissions[i].equals(permission)) {
					p = i;
					break;
				}
			}
			// Uses the first position where the name matches.
			return p != -1 && grantResults[p] == PackageManager.PERMISSION_GRANTED;
		}
	}

	public static boolean checkFineLocation(String[] permissions, int[] grantResults) {
		return checkResult(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	public static boolean checkReadExternalStorage(String[] permissions, int[] grantResults) {
		// Below API 16 the read result is taken from the write permission instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			return checkResult(permissions, grantResults, Manifest.permission.READ_EXTERNAL_STORAGE);
		}
		else { // Below API 16 write permission equals read so we have to check write permission status
			return checkWriteExternalStorage(permissions, grantResults);
		}
	}

	public static boolean checkWriteExternalStorage(String[] permissions, int[] grantResults) {
		return checkResult(permissions, grantResults, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	public static boolean checkReadContacts(String[] permissions, int[] grantResults) {
		return checkResult(permissions, grantResults, Manifest.permission.READ_CONTACTS);
	}

	public static boolean checkWriteContacts(String[] permissions, int[] grantResults) {
		return checkResult(permissions, grantResults, Manifest.permission.WRITE_CONTACTS);
	}
}
