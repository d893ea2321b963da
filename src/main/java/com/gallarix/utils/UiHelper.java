/*
 * Static Android UI helpers for converting dp and sp to whole pixels, showing long snackbars on an
 * activity's content view, showing dialog fragments through a FragmentActivity's support manager,
 * hiding the soft keyboard, and starting activities from an activity or a fragment. The methods
 * share no state. Most of them quietly do nothing when the activity or context they need is null
 * or of the wrong kind, so callers get no error in those cases.
 */
package com.gallarix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;

public final class UiHelper {

	private UiHelper() {
	}

	public static int dpToPx(Context context, float dp) {
		// applyDimension multiplies dp by the display density, and the result is rounded to the
		// nearest pixel: 3 dp at density 1.5 gives 4.5, which rounds to 5.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
	}

	public static int spToPx(Context context, float sp) {
		// Works like dpToPx but in sp units, which also follow the user's font size setting, so
		// the same number can give a different pixel count than dpToPx.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
	}

	/**
	 * A long snackbar over the activity's content; nothing without an activity or text.
	 */
	public static void showSnackbar(Activity activity, String text) {
		if (activity == null || TextUtils.isEmpty(text)) return;
		// android.R.id.content is the frame that holds the activity's layout; when it is null,
		// nothing is shown.
		View content = activity.findViewById(android.R.id.content);
		if (content != null) {
			Snackbar.make(content, text, Snackbar.LENGTH_LONG).show();
		}
	}

	public static void showSnackbar(Activity activity, int textResId) {
		// Resolves the string first and then delegates, so an empty resource string is caught by
		// the text overload's check.
		if (activity != null) showSnackbar(activity, activity.getString(textResId));
	}

	/**
	 * Shows the dialog when the context is a FragmentActivity, tagged with its class name.
	 */
	public static void showDialog(Context context, DialogFragment dialog) {
		if (context instanceof FragmentActivity) {
			// Using the dialog's class name as the tag lets the fragment manager find it later by
			// that name; any other context, such as an application context, shows nothing.
			dialog.show(((FragmentActivity) context).getSupportFragmentManager(), dialog.getClass().getName());
		}
	}

	public static void hideKeyboard(Activity activity) {
		if (activity == null) return;
		View view = activity.getCurrentFocus();
		// hideSoftInputFromWindow only needs a window token, so when no view has focus the decor
		// view of the same window supplies it.
		if (view == null) view = activity.getWindow().getDecorView();
		InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void showActivity(Activity activity, Class<? extends Activity> activityClass) {
		showActivity(activity, new Intent(activity, activityClass));
	}

	public static void showActivity(Fragment fragment, Class<? extends Activity> activityClass) {
		// getContext() is null while the fragment is not attached, and then no activity is
		// started.
		if (fragment.getContext() != null) fragment.startActivity(new Intent(fragment.getContext(), activityClass));
	}

	public static void showActivity(Activity activity, Intent intent) {
		if (activity != null) activity.startActivity(intent);
	}

	public static void showActivity(Activity activity, Intent intent, int requestCode) {
		if (activity != null) activity.startActivityForResult(intent, requestCode);
	}
}
