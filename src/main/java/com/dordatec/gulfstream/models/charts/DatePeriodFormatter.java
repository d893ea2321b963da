/*
 * Formats the span between two calendars as a short localized range label, with the level of
 * detail set by a Type. Each formatter builds nine SimpleDateFormat instances in the default
 * locale, all set to GMT, and two of them take standalone month names from a string array
 * resource. format picks a layout from the largest field that differs between the two ends, and
 * formatInternal writes the "start - end" part. Both methods share one reused Date, so calls on
 * one instance share state.
 */
package com.dordatec.gulfstream.models.charts;

import com.dordatec.gulfstream.ApplicationEx;
import com.dordatec.gulfstream.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DatePeriodFormatter {
    public enum Type {
        DAY_MONTH_YEAR,
        MONTH_YEAR,
        YEAR;
    }

    private final Date date = new Date();

    private final SimpleDateFormat largeDateFormatter = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());
    private final SimpleDateFormat dateFormatter = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
    private final SimpleDateFormat dayMonthFormatter = new SimpleDateFormat("d MMM", Locale.getDefault());
    private final SimpleDateFormat largeMonthYearFormatter = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
    private final SimpleDateFormat standaloneMonthYearFormatter = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
    private final SimpleDateFormat monthYearFormatter = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
    private final SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy", Locale.getDefault());
    private final SimpleDateFormat standaloneMonthFormatter = new SimpleDateFormat("MMMM", Locale.getDefault());
    private final SimpleDateFormat dayFormatter = new SimpleDateFormat("d", Locale.getDefault());

    private final Type type;

    /**
     * Package-private, so instances are created within this package, as
     * ChartPeriod.buildPeriodFormatter does.
     */
    DatePeriodFormatter(Type type) {
        largeDateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        dayMonthFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        largeMonthYearFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        standaloneMonthYearFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        monthYearFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        yearFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        standaloneMonthFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        dayFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Standalone month names from R.array.months_standalone replace the default names only in
        // the two standalone formatters, which are used where a month appears without a day.
        final DateFormatSymbols standaloneSymbols = new DateFormatSymbols();
        standaloneSymbols.setMonths(ApplicationEx.getContext().getResources().getStringArray(R.array.months_standalone));
        standaloneMonthYearFormatter.setDateFormatSymbols(standaloneSymbols);
        standaloneMonthFormatter.setDateFormatSymbols(standaloneSymbols);
        this.type = type;
    }

    public String format(Calendar startCalendar, Calendar endCalendar) {
        final StringBuilder result = new StringBuilder();
        // Different years: both ends show their full date at the type's level of detail, for
        // example "d MMM yyyy - d MMM yyyy" for DAY_MONTH_YEAR.
        if (startCalendar.get(Calendar.YEAR) != endCalendar.get(Calendar.YEAR)) {
            final SimpleDateFormat formatterLeft = type == Type.DAY_MONTH_YEAR ? dateFormatter : type == Type.MONTH_YEAR ? monthYearFormatter : yearFormatter;
            formatInternal(startCalendar, endCalendar, result, formatterLeft, null);
        } else if (startCalendar.get(Calendar.MONTH) != endCalendar.get(Calendar.MONTH) && type != Type.YEAR) {
            final SimpleDateFormat formatterLeft = type == Type.DAY_MONTH_YEAR ? dayMonthFormatter : standaloneMonthFormatter;
            formatInternal(startCalendar, endCalendar, result, formatterLeft, yearFormatter);
        } else if (startCalendar.get(Calendar.DAY_OF_MONTH) != endCalendar.get(Calendar.DAY_OF_MONTH) && type == Type.DAY_MONTH_YEAR) {
            final SimpleDateFormat formatterLeft = dayFormatter;
            formatInternal(startCalendar, endCalendar, result, formatterLeft, largeMonthYearFormatter);
        } else {
            // Otherwise only the start is shown. For YEAR this also covers ranges within one year,
            // and the localized year word follows the number.
            final SimpleDateFormat formatterLeft = type == Type.DAY_MONTH_YEAR ? largeDateFormatter : type == Type.MONTH_YEAR ? standaloneMonthYearFormatter : yearFormatter;
            date.setTime(startCalendar.getTimeInMillis());
            result.append(formatterLeft.format(date));
            if (type == Type.YEAR) {
                result.append(" ");
                result.append(ApplicationEx.getContext().getString(R.string.year));
            }
        }
        return result.toString();
    }

    private void formatInternal(Calendar startCalendar, Calendar endCalendar,
                                StringBuilder result, SimpleDateFormat leftFormatter, SimpleDateFormat rightFormatter) {
        date.setTime(startCalendar.getTimeInMillis());
        result.append(leftFormatter.format(date));
        result.append(" - ");
        date.setTime(endCalendar.getTimeInMillis());
        result.append(leftFormatter.format(date));
        // date holds the end time at this point, so the shared suffix, such as the year, comes
        // from the end calendar.
        if (rightFormatter != null) {
            result.append(" ");
            result.append(rightFormatter.format(date));
        }
    }
}
