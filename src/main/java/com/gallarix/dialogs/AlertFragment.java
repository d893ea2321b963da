/*
 * Stores every text in the fragment's arguments Bundle and the two click listeners in plain
 * fields, then builds an AlertDialog from both in onCreateDialog. The Bundle is restored with the
 * fragment and the fields are not, so setup has to happen on the instance from create() before
 * show. The setters return this, so the whole dialog can be set up in one expression.
 */
package com.gallarix.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Message dialog built fluently: AlertFragment.create().setMessage(...).setPositiveListener(...)
 * .show(activity). The positive button reads "OK" unless a text is set; the negative button shows
 * only with a text or listener. Texts survive recreation, listeners do not: a recreated dialog's
 * buttons just close it.
 */
public class AlertFragment extends DialogFragment {

	/**
	 * Argument keys; whether a key is present, not its value, decides if the title, message or
	 * negative button is used.
	 */
	private static final String KEY_TITLE = "title";
	private static final String KEY_MESSAGE = "message";
	private static final String KEY_MESSAGE_RES = "messageRes";
	private static final String KEY_POSITIVE_RES = "positiveRes";
	private static final String KEY_NEGATIVE_RES = "negativeRes";

	private DialogInterface.OnClickListener positiveListener;
	private DialogInterface.OnClickListener negativeListener;

	public static AlertFragment create() {
		AlertFragment fragment = new AlertFragment();
		// An empty Bundle up front lets every setter use requireArguments, which throws when no
		// arguments are set.
		fragment.setArguments(new Bundle());
		return fragment;
	}

	public AlertFragment setTitle(CharSequence title) {
		requireArguments().putCharSequence(KEY_TITLE, title);
		return this;
	}

	public AlertFragment setMessage(CharSequence message) {
		requireArguments().putCharSequence(KEY_MESSAGE, message);
		return this;
	}

	public AlertFragment setMessage(int messageResId) {
		requireArguments().putInt(KEY_MESSAGE_RES, messageResId);
		return this;
	}

	public AlertFragment setPositiveText(int textResId) {
		requireArguments().putInt(KEY_POSITIVE_RES, textResId);
		return this;
	}

	public AlertFragment setNegativeText(int textResId) {
		requireArguments().putInt(KEY_NEGATIVE_RES, textResId);
		return this;
	}

	public AlertFragment setPositiveListener(DialogInterface.OnClickListener listener) {
		positiveListener = listener;
		return this;
	}

	public AlertFragment setNegativeListener(DialogInterface.OnClickListener listener) {
		negativeListener = listener;
		return this;
	}

	/**
	 * Nothing is shown for an activity that isn't a FragmentActivity or is finishing.
	 */
	public void show(Activity activity) {
		if (activity instanceof FragmentActivity && !activity.isFinishing()) {
			// Every AlertFragment is shown under the same class-name tag, and unlike
			// ProgressFragment no check is made for one already showing.
			show(((FragmentActivity) activity).getSupportFragmentManager(), AlertFragment.class.getName());
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = requireArguments();
		AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
		if (args.containsKey(KEY_TITLE)) builder.setTitle(args.getCharSequence(KEY_TITLE));
		// A resource message wins over a text one when both were set.
		if (args.containsKey(KEY_MESSAGE_RES)) {
			builder.setMessage(args.getInt(KEY_MESSAGE_RES));
		} else if (args.containsKey(KEY_MESSAGE)) {
			builder.setMessage(args.getCharSequence(KEY_MESSAGE));
		}
		// A null listener still gives a working button, because AlertDialog dismisses the dialog
		// after any button click.
		builder.setPositiveButton(args.getInt(KEY_POSITIVE_RES, android.R.string.ok), positiveListener);
		// Example: setNegativeListener alone gives a Cancel button with that listener;
		// setNegativeText alone gives a button that only closes the dialog.
		if (args.containsKey(KEY_NEGATIVE_RES) || negativeListener != null) {
			builder.setNegativeButton(args.getInt(KEY_NEGATIVE_RES, android.R.string.cancel), negativeListener);
		}
		return builder.create();
	}
}
