/*
 * Lets the user pick a FROM or TO date-time in two steps and writes the result back through a
 * DataProvider. show() seeds the working Calendar with DateUtils.nowDateObject() and opens a date
 * dialog pre-filled from the provider's text for the selected side. The date callback runs
 * pickDate, which checks the day against the opposite bound and then opens a time dialog; that
 * dialog's callback runs pickTime. pickTime checks the full instant and, only if it passes, stores
 * both the short text and the timestamp. A failed check shows an alert and ends the flow with the
 * provider unchanged, and show() must run before either callback because both use newDate and
 * oldDate.
 */
package com.dordatec.gulfstream.controls;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import com.gallarix.dialogs.AlertFragment;
import com.gallarix.dialogs.DatePickerDialogEx;
import com.gallarix.dialogs.TimePickerDialogEx;
import com.gallarix.utils.Utils;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.utils.DateUtils;

import java.util.Calendar;

public class AppDatePicker {

    private final Activity activity;
    private final Context themeWrapper;
    private final DateType selectedDateType;
    private final DataProvider data;
    /**
     * Parsed from the provider's text for the selected side; it only pre-fills the date and time
     * dialogs.
     */
    private Calendar oldDate = null;
    /**
     * Working value that the two callbacks fill in step by step; fields the dialogs never set,
     * such as seconds and milliseconds, keep the value from DateUtils.nowDateObject().
     */
    private Calendar newDate = null;
    private DatePickerDialog.OnDateSetListener dateSetListener = (view, year, month, dayOfMonth) -> pickDate(year, month, dayOfMonth);
    private TimePickerDialog.OnTimeSetListener timeSetListener = (view, hourOfDay, minute) -> pickTime(hourOfDay, minute);

    public AppDatePicker(Activity activity, Context themeWrapper, DateType selectedDateType, DataProvider data) {
        this.activity = activity;
        this.themeWrapper = themeWrapper;
        this.selectedDateType = selectedDateType;
        this.data = data;
    }

    public final void show() {
        newDate = DateUtils.nowDateObject();
        oldDate = DateUtils.toCalendar(selectedDateType == DateType.FROM ? data.getTextFrom() : data.getTextTo());
        DatePickerDialogEx dlg = new DatePickerDialogEx(themeWrapper, dateSetListener,
                selectedDateType == DateType.FROM ? R.string.from : R.string.to,
                oldDate.get(Calendar.YEAR), oldDate.get(Calendar.MONTH),
                oldDate.get(Calendar.DAY_OF_MONTH));
        dlg.show();
    }

    private void pickDate(int year, int month, int dayOfMonth) {
        newDate.set(Calendar.YEAR, year);
        newDate.set(Calendar.MONTH, month);
        newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        Calendar date = (Calendar) newDate.clone();
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        // Only the day is compared here, so picking the same day as the opposite bound passes and
        // the time step decides.
        if(!validate(true))return;

        new TimePickerDialogEx(themeWrapper, timeSetListener,
                oldDate.get(Calendar.HOUR_OF_DAY), oldDate.get(Calendar.MINUTE), true)
                .show();
    }

    private void pickTime(int hourOfDay, int minute) {
        newDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
        newDate.set(Calendar.MINUTE, minute);
        // Now the full instant is compared, including the hour and minute just picked.
        if(!validate(false))return;

        if(selectedDateType == DateType.FROM){
            data.setTextFrom(DateUtils.toShortFormat(newDate));
            data.setFrom(Utils.toUnixTimeStamp(newDate.getTime()));
        } else {
            data.setTextTo(DateUtils.toShortFormat(newDate));
            data.setTo(Utils.toUnixTimeStamp(newDate.getTime()));
        }
    }

    /**
     * Returns true when the opposite bound is unset (-1) or the order holds, and has already shown
     * the error alert when it returns false. Example for FROM: newDate 10 May and a stored TO of 9
     * May give compareTo 1, which equals FROM's compareValue, so the FROM error shows.
     */
    private boolean validate(boolean onlyDate){
        Calendar d1 = (Calendar)newDate.clone();
        // Hour, minute, second and millisecond are zeroed, so only the date takes part in the
        // compare.
        if(onlyDate)makeDateOnly(d1);

        long d2ms = getDateByType(selectedDateType.invert());
        if(d2ms == -1)return true;
        Calendar d2 = DateUtils.toCalendar(d2ms);
        // The opposite bound is truncated too, otherwise its time of day would make the same day
        // count as later.
        if(onlyDate)makeDateOnly(d2);

        if(!selectedDateType.validate(d1, d2)){
            AlertFragment.create().setMessage(selectedDateType.errorResId).show(activity);
            return false;
        }
        return true;
    }

    private void makeDateOnly(Calendar calendar){
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private long getDateByType(DateType dateType){
        // A value of -1 from the provider is read by validate as "bound not set yet".
        return dateType == DateType.FROM ? data.getFrom() : data.getTo();
    }

    /**
     * Each side carries the compareTo result that marks a wrong order and the error string for it.
     * FROM rejects a value later than TO, TO rejects a value earlier than FROM, and equal instants
     * pass.
     */
    public enum DateType {
        FROM(1, R.string.date_from_after_date_to_error),
        TO(-1, R.string.date_to_before_date_from_error);

        int compareValue;
        int errorResId;

        DateType(int compareValue, int errorResId){
            this.compareValue = compareValue;
            this.errorResId = errorResId;
        }

        public DateType invert(){
            return this == FROM ? TO : FROM;
        }

        public boolean validate(Calendar c1, Calendar c2){
            return c1.compareTo(c2) != compareValue;
        }
    }

    /**
     * Holds each bound twice, as display text and as a timestamp: the text pre-fills the dialogs,
     * while the timestamp is what validation reads.
     */
    public interface DataProvider {
        String getTextTo();
        String getTextFrom();
        long getTo();
        long getFrom();
        void setTextFrom(String value);
        void setTextTo(String value);
        void setFrom(long value);
        void setTo(long value);
    }
}
