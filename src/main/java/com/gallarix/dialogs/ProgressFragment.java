/*
 * Puts a spinner in a transparent, non-cancelable dialog over a FragmentActivity. The dialog is
 * found again by a fixed tag, so show and dismiss are paired through the FragmentManager rather
 * than through a kept reference. show does nothing while a fragment with the tag exists; dismiss
 * does nothing when none does.
 */
package com.gallarix.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gallarix.controls.ProgressBar;

/**
 * A modal, not cancelable spinner over the activity; one per activity.
 */
public class ProgressFragment extends DialogFragment {
	private static final String TAG = ProgressFragment.class.getName();

	public static void show(Activity activity) {
		if (!(activity instanceof FragmentActivity) || activity.isFinishing()) return;
		FragmentActivity fragmentActivity = (FragmentActivity) activity;
		if (fragmentActivity.getSupportFragmentManager().findFragmentByTag(TAG) == null) {
			new ProgressFragment().show(fragmentActivity.getSupportFragmentManager(), TAG);
		}
	}

	public static void dismiss(Activity activity) {
		if (!(activity instanceof FragmentActivity)) return;
		Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(TAG);
		// dismissAllowingStateLoss lets this run even after the activity has saved its state,
		// where plain dismiss would throw.
		if (fragment instanceof ProgressFragment) {
			((ProgressFragment) fragment).dismissAllowingStateLoss();
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Set on the fragment, so back presses and outside touches don't close it; only dismiss
		// does.
		setCancelable(false);
		Dialog dialog = new Dialog(requireContext());
		ProgressBar progressBar = new ProgressBar(requireContext());
		FrameLayout layout = new FrameLayout(requireContext());
		layout.addView(progressBar);
		dialog.setContentView(layout);
		// The transparent background leaves only the spinner visible.
		if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Started here, so the spin runs from the moment the dialog is created; the drawable keeps
		// it going by posting frames itself.
		progressBar.getDrawable().start();
		return dialog;
	}
}
