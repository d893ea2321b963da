/*
 * Wraps the platform time picker dialog: after the parent constructor builds the dialog, it reads
 * the parent's private picker widget by reflection, then makes the dialog cancelable with no icon.
 * Hour and minute reads use the API 23 getters, or the older current-hour and current-minute
 * getters below that level.
 */
package com.gallarix.dialogs;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Build;
import android.widget.TimePicker;

import java.lang.reflect.Field;

public class TimePickerDialogEx extends TimePickerDialog {
	private TimePicker timePicker;

	public TimePickerDialogEx(Context context, OnTimeSetListener onTimeSetListener, int hour, int minute, boolean is24HourView) {
		super(context, onTimeSetListener, hour, minute, is24HourView);
		timePicker = null;
		initPicker();
		initializePicker(context);
	}

	/**
	 * The field is looked up on TimePickerDialog because it is declared there. Any failure, such
	 * as a missing field or a bad cast, is only printed and leaves timePicker null.
	 */
	private void initPicker() {
		try {
			Field findField = TimePickerDialog.class.getDeclaredField("mTimePicker");
			findField.setAccessible(true);
			timePicker = (TimePicker) findField.get(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initializePicker(Context context) {
		setCancelable(true);
		setIcon(0);
	}

	public void onTimeChanged(TimePicker view, int hour, int minute) {

	}

	private int getHour() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?  timePicker.getHour() : timePicker.getCurrentHour().intValue();
	}

	private int getMinute() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?  timePicker.getMinute() : timePicker.getCurrentMinute().intValue();
	}
}
