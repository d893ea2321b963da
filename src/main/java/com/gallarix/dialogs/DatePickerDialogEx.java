/*
 * Provides a DatePickerDialog subclass plus static helpers that turn an EditText into a date field
 * opened by touch. The dialog constructor first pulls the base class's private picker and calendar
 * through reflection. It then customizes the picker, re-initializes it with the given date and
 * registers itself as its change listener. In initView, each touch release builds a dialog seeded
 * from the field's text or the options' default date. The chosen date is either written back in
 * Utils.DATE_FORMAT or rejected with an alert built by DatePickerOptions, which holds the
 * validation rules, the error resource and the default date.
 */
package com.gallarix.dialogs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.gallarix.utils.Utils;
import com.dordatec.gulfstream.R;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A {@link DatePickerDialog} that, on pre-Lollipop versions of Android, shows a dialog title
 * and replaces the month names of the picker with the short month names from resources.
 */
public class DatePickerDialogEx extends DatePickerDialog {
    private final int mTitleId;
    /**
     * The initial date is kept so the picker can be re-initialized after initializePicker has
     * changed it.
     */
    private final int mInitialYear;
    private final int mInitialMonth;
    private final int mInitialDay;
    /**
     * Copies of internal DatePickerDialog fields.
     */
    protected Calendar mCalendar;
    protected DatePicker mDatePicker;

    /**
     * @param context The context the dialog is to run in.
     * @param callback How the parent is notified that the date is set.
     * @param titleId The resource ID of the title string.
     * @param year The initial year of the dialog.
     * @param monthOfYear The initial month of the dialog.
     * @param dayOfMonth The initial day of the dialog.
     */
    public DatePickerDialogEx(Context context, OnDateSetListener callback, int titleId, int year, int monthOfYear, int dayOfMonth) {
        super(context, callback, year, monthOfYear, dayOfMonth);
        mTitleId = titleId;
        mInitialYear = year;
        mInitialMonth = monthOfYear;
        mInitialDay = dayOfMonth;
        // Created here so mCalendar has a value even when the reflection below finds no matching
        // field in the base class.
        mCalendar = Calendar.getInstance();

        // Must run before initializePicker, which dereferences mDatePicker.
        pullDatePickerRefFromSuper();
        initializePicker(context);

        //reset the initial date to the dialog constructor settings
        mDatePicker.init(mInitialYear, mInitialMonth, mInitialDay, this);

        //store the initial date in the calendar
        updateTitle(mInitialYear, mInitialMonth, mInitialDay);
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The title is applied on each show as well as in initializePicker.
                setTitle();
            }
        });
    }

    /**
     * Makes the dialog cancelable, sets the title and icon and, before Lollipop, replaces the
     * month names of the picker with the short_months resource.
     *
     * @param context The context this is created in.
     */
    private void initializePicker(Context context) {
        context.getResources();
        this.setCancelable(true);
        setTitle();
        // Icon resource 0 leaves the dialog without an icon.
        this.setIcon(0);

        // only the pre-Lollipop spinners are customized
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            String[] mMonthArray = context.getResources().getStringArray(R.array.short_months);
            // The private month field's name differs by API level. The name picked here is matched
            // against the picker's declared fields below.
            String monthPickerName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ?
                    "mMonthSpinner" :
                    "mMonthPicker";
            try {
                // Fields are matched by name: mShortMonths receives the resource array directly,
                // and the month spinner gets it as its displayed values.
                for (Field datePickerDialogField : mDatePicker.getClass().getDeclaredFields()) {
                    if (datePickerDialogField.getName().equals("mShortMonths")) {
                        datePickerDialogField.setAccessible(true);
                        datePickerDialogField.set(mDatePicker, mMonthArray);
                    } else if (datePickerDialogField.getName().equals(monthPickerName)) {
                        datePickerDialogField.setAccessible(true);
                        Object monthSpinner = datePickerDialogField.get(mDatePicker);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            // From Ice Cream Sandwich on, the spinner's setDisplayedValues takes
                            // the array. Earlier pickers use setRange, which maps the values 1 to
                            // 12 onto the names.
                            java.lang.reflect.Method method = monthSpinner.getClass().getDeclaredMethod("setDisplayedValues", new Class[]{String[].class});
                            method.setAccessible(true);
                            method.invoke(monthSpinner, (Object) mMonthArray);
                        } else {
                            java.lang.reflect.Method method = monthSpinner.getClass().getDeclaredMethod("setRange", int.class, int.class, String[].class);
                            method.setAccessible(true);
                            method.invoke(monthSpinner, 1, 12, mMonthArray);
                        }
                    }
                }

                // updateSpinners is invoked so the picker redraws with the replaced month names.
                java.lang.reflect.Method m = mDatePicker.getClass().getDeclaredMethod("updateSpinners");
                m.setAccessible(true);
                m.invoke(mDatePicker);
                m.setAccessible(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The constructor registers this dialog as the picker's listener, so this empty override means
     * the base class's handling never runs for picker changes.
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        // date changes are ignored
    }

    private void setTitle() {
        // the title is only set before Lollipop
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setTitle(mTitleId);
        }
    }

    /**
     * Stores the given date in the calendar.
     *
     * @param year The current year.
     * @param month The current month.
     * @param day The current day of the month.
     */
    private void updateTitle(int year, int month, int day) {
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, month);
        mCalendar.set(Calendar.DAY_OF_MONTH, day);
    }

    /**
     * Takes the picker and calendar references directly from the super class DatePickerDialog.
     * These are private, so we wouldn't be able to access them otherwise.
     */
    private void pullDatePickerRefFromSuper() {
        // getSuperclass is DatePickerDialog, and fields are found by name. A missing name leaves
        // mDatePicker null and mCalendar as created in the constructor.
        for (Field datePickerDialogField : DatePickerDialogEx.class.getSuperclass().getDeclaredFields()) {
            if (datePickerDialogField.getName().equals("mDatePicker")) {
                datePickerDialogField.setAccessible(true);
                try {
                    mDatePicker = (DatePicker) datePickerDialogField.get(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (datePickerDialogField.getName().equals("mCalendar")) {
                datePickerDialogField.setAccessible(true);
                try {
                    mCalendar = (Calendar) datePickerDialogField.get(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * context must be an Activity, because a rejected date is shown with AlertFragment on it cast
     * to Activity.
     */
    public static void initView(final Context context, final EditText editText, final DatePickerOptions options) {
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the release of a touch opens the dialog. Returning false below lets the
                // EditText keep its normal touch handling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker view, int year, int month, int day) {
                            // Utils.utcDate takes a year counted from 1900, as java.util.Date
                            // does, so picking 1990 passes 90. The dialog is seeded with getYear()
                            // + 1900 for the reverse.
                            Date dateOfBirth = Utils.utcDate(year - 1900, month, day);
                            if (options.checkDate(dateOfBirth))
                                editText.setText(Utils.DATE_FORMAT.format(dateOfBirth));
                            else {
                                String msg = options.buildError(context);
                                AlertFragment.create().setMessage(msg).show((Activity) context);
                            }
                        }
                    };

                    Date date = getDate(editText);
                    // A field that is empty or fails to parse starts the dialog at the options'
                    // default date.
                    if (date == null)
                        date = options.getDefDate();
                    new DatePickerDialogEx(context, listener, options.getTitle(), date.getYear() + 1900, date.getMonth(), date.getDate()).show();
                }
                return false;
            }
        };
        // With no key listener the text cannot be typed, so the dialog is the only way to enter a
        // date.
        editText.setKeyListener(null);
        editText.setOnTouchListener(onTouchListener);

    }

    public static Date getDate(EditText editText) {
        String value = editText.getText().toString();
        // Passes null as the second argument of Utils.parseDate; initView treats a null result as
        // no date.
        return Utils.parseDate(value, null);
    }

    public static void setDate(EditText editText, Date date) {
        // A null date clears the field.
        String text = date != null ? Utils.DATE_FORMAT.format(date) : "";
        editText.setText(text);
    }


    /**
     * Values of -1 and null mean unset. When both ages are set, the age interval takes precedence
     * over the date interval in checkDate and buildError.
     */
    public static class DatePickerOptions {
        private int titleId = -1;
        private int errorResId = -1;
        private int minAge = -1;
        private int maxAge = -1;
        private Date minDate = null;
        private Date maxDate = null;

        private int defAge = -1;
        private Date defDate = null;

        private SimpleDateFormat dateFormat = null;


        public int getTitle() {
            return titleId;
        }

        public DatePickerOptions setTitle(int titleResId) {
            this.titleId = titleResId;
            return this;
        }

        public DatePickerOptions setAgeInterval(int minAge, int maxAge, int errorResId) {
            this.minAge = minAge;
            this.maxAge = maxAge;
            this.errorResId = errorResId;
            return this;
        }

        public DatePickerOptions setDefAge(int age) {
            this.defAge = age;
            return this;
        }

        public DatePickerOptions setDefDate(Date date) {
            this.defDate = date;
            return this;
        }


        public DatePickerOptions setDateInterval(Date minDate, Date maxDate, int errorResId) {
            // Without a format, buildError shows the error string without arguments.
            return setDateInterval(minDate, maxDate, errorResId, null);
        }

        public DatePickerOptions setDateInterval(Date minDate, Date maxDate, int errorResId, SimpleDateFormat dateFormat) {
            this.minDate = minDate;
            this.maxDate = maxDate;
            this.errorResId = errorResId;
            this.dateFormat = dateFormat;
            return this;
        }

        /**
         * Age mode is inclusive at both ends: with minAge 18 and maxAge 65, ages 18 and 65 pass
         * and 17 fails. In date mode a null bound is open, and a date equal to a bound passes.
         */
        public boolean checkDate(Date date) {
            if (minAge >= 0 && maxAge >= 0) {
                int age = Utils.getAge(date);
                return (age >= minAge && age <= maxAge);
            } else {
                return (minDate == null || date.compareTo(minDate) >= 0)
                        && (maxDate == null || date.compareTo(maxDate) <= 0);
            }
        }

        /**
         * In date mode with a format, both minDate and maxDate are formatted into the message, so
         * both must be set.
         */
        public String buildError(Context context) {
            if (minAge >= 0 && maxAge >= 0)
                return context.getResources().getString(errorResId, minAge, maxAge);
            else if (dateFormat == null)
                return context.getResources().getString(errorResId);
            else
                return context.getResources().getString(errorResId, dateFormat.format(minDate), dateFormat.format(maxDate));
        }

        public Date getDefDate() {
            // defAge wins only when it is greater than zero; with defAge 30 the result is now
            // minus 30 years. Otherwise defDate is used, then the current date.
            if (defAge > 0) {
                Calendar calendar = Utils.nowDate();
                calendar.add(Calendar.YEAR, -defAge);
                return calendar.getTime();
            }
            if (defDate != null) {
                return defDate;
            }
            return Utils.nowDate().getTime();
        }
    }
}
