/*
 * Converts between epoch timestamps, Calendar objects and text, for display and for exchange with
 * the server. Each formatter builds a new SimpleDateFormat with the default locale. Its zone is
 * either GMT or the offset held by ObjectManager's time zone, which getTimeZone turns into the
 * first zone ID with that raw offset. The smart-format overloads all funnel into the
 * eight-argument utcToSmartFormat, which picks a pattern by whether the instant falls today,
 * yesterday, this year or earlier in the target zone. String parsing goes through the private
 * toCalendar(String, SimpleDateFormat), which falls back to the current minute when parsing fails.
 */
package com.dordatec.gulfstream.utils;

import android.content.Context;
import android.text.TextUtils;

import com.gallarix.utils.Utils;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.ObjectManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * The trailing 'Z' is quoted, so it is matched as literal text and not read as a zone; the GMT
     * formatters set the zone themselves.
     */
    private static final String FULL_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String DATE_ONLY_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String SUSPENSION_FULL_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    private static final String APP_DATE_FORMAT_FULL = "HH:mm, dd MMMM yyyy";
    private static final String APP_DATE_FORMAT = "dd MMMM yyyy";
    private static final String APP_DATE_FORMAT_SHORT = "dd.MM.yy HH:mm";
    private static final String APP_DATE_ONLY_FORMAT = "dd.MM.yyyy";
    private static final String APP_DATE_ONLY_FORMAT_SHORT = "dd.MM.yy";
    private static final String APP_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String TIME_FORMAT = "H:mm";
    private static final String TIME_FORMAT_EX = "HH:mm:ss";

    /**
     * Returns a new instance on each call, as do the three formatters below, because
     * SimpleDateFormat holds mutable parse state and is not thread-safe to share.
     */
    public static SimpleDateFormat appDateTimeFormatter() {
        final SimpleDateFormat serverDateTimeFormat = new SimpleDateFormat(APP_DATE_TIME_FORMAT, Locale.getDefault());
        serverDateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return serverDateTimeFormat;
    }

    public static SimpleDateFormat fullDateFormatter() {
        final SimpleDateFormat serverDateTimeFormat = new SimpleDateFormat(FULL_DATE_FORMAT, Locale.getDefault());
        serverDateTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return serverDateTimeFormat;
    }

    public static SimpleDateFormat dateOnlyFormatter() {
        final SimpleDateFormat dateOnlyFormat = new SimpleDateFormat(DATE_ONLY_FORMAT, Locale.getDefault());
        dateOnlyFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dateOnlyFormat;
    }

    public static SimpleDateFormat timeFormatter() {
        final SimpleDateFormat timeOnlyFormat = new SimpleDateFormat(TIME_FORMAT_EX, Locale.getDefault());
        timeOnlyFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return timeOnlyFormat;
    }

    /**
     * timeZoneOffset is in seconds and getTimeZone expects milliseconds, hence the * 1000; for
     * example 10800 becomes 10800000 ms, which selects a +03:00 zone.
     */
    public static Calendar buildCalender(long epochSec, int timeZoneOffset) {
        final Calendar calendar = Calendar.getInstance(getTimeZone(timeZoneOffset * 1000));
        calendar.setTime(Utils.fromUnixTimeStamp(epochSec));
        return calendar;
    }

    /**
     * TimeZone.getAvailableIDs(int) lists the zones whose raw offset (DST excluded) equals offset
     * in milliseconds, and the first one is taken. If no zone has that offset, the device default
     * zone is used instead.
     */
    public static TimeZone getTimeZone(int offset) {
        final String[] ids = TimeZone.getAvailableIDs(offset);
        final String id = ids != null && ids.length > 0 ? ids[0] : TimeZone.getDefault().getID();
        return TimeZone.getTimeZone(id);
    }

    public static TimeZone getObjectTimeZone() {
        // getOffsetMillis is already in milliseconds, so no scaling is done here, unlike
        // buildCalender and utcToSmartFormat.
        return getTimeZone(ObjectManager.getInstance().getTimeZone().getOffsetMillis());
    }

    public static String millisToTimeExFormat(long time) {
        final SimpleDateFormat timeFormat = new SimpleDateFormat(TIME_FORMAT_EX, Locale.getDefault());
        timeFormat.setTimeZone(getObjectTimeZone());

        return timeFormat.format(new Date(time));

    }

    //time arrive in millis utc
    public static String millisToSmartFormat(Context context, long time) {
        // Millis are truncated to whole seconds, so 1500 becomes 1. Any negative input becomes -1,
        // which utcToSmartFormat turns into an empty string.
        long timeSec = time >= 0 ? time / 1000 : -1;
        return utcToSmartFormat(context, timeSec, ObjectManager.getInstance().getTimeZone().getOffsetSeconds());
    }

    public static String millisToSmartFormat(Context context, long time, String fullFormat) {
        return millisToSmartFormat(context, time, fullFormat, ObjectManager.getInstance().getTimeZone().getOffsetSeconds());
    }

    public static String millisToSmartFormat(Context context, long time, String fullFormat, int offset) {
        long timeSec = time >= 0 ? time / 1000 : -1;
        // Goes through the six-argument overload with yearFullFormat null, so any date other than
        // today or yesterday uses fullFormat, or the full_date_format resource if fullFormat is
        // empty.
        return utcToSmartFormat(context, timeSec, offset, fullFormat, null, false);
    }

    //time arrive in sec utc
    public static String secondsToSmartFormat(Context context, long time) {
        return secondsToSmartFormat(context, time, null, null);
    }

    public static String secondsToSmartFormat(Context context, long timeSec, String fullFormat, String yearFullFormat) {
        return utcToSmartFormat(context, timeSec, ObjectManager.getInstance().getTimeZone().getOffsetSeconds(), fullFormat, yearFullFormat);
    }

    public static String utcToSmartFormat(Context context, long time, int timeZoneSec) {
        return utcToSmartFormat(context, time, timeZoneSec, null, null);
    }

    public static String utcToSmartFormat(Context context, long time, int timeZoneSec, boolean filterToday) {
        // Uses HH:mm for today and yesterday and the full_date_format resource otherwise. When
        // filterToday is false, today's times show without the today prefix.
        return utcToSmartFormat(context, time, timeZoneSec, null, "HH:mm", null, false, filterToday);
    }

    public static String utcToSmartFormat(Context context, long time, int timeZoneSec, String fullFormat, String yearFullFormat) {
        return utcToSmartFormat(context, time, timeZoneSec, fullFormat, yearFullFormat, false);
    }

    public static String utcToSmartFormat(Context context, long time, int timeZoneSec, String fullFormat, String yearFullFormat, boolean hideDate) {
        return utcToSmartFormat(context, time, timeZoneSec, fullFormat, "HH:mm", yearFullFormat, hideDate);
    }

    public static String utcToSmartFormat(Context context, long time, int timeZoneSec, String fullFormat, String timeFormat, String yearFullFormat, boolean hideDate) {
        return utcToSmartFormat(context, time, timeZoneSec, fullFormat, timeFormat, yearFullFormat, hideDate, true);
    }

    /**
     * time and timeZoneSec are both in seconds. For today and yesterday the result is a localized
     * prefix plus timeFormat. Otherwise yearFullFormat is used when it is non-empty and the year
     * matches the current one, and fullFormat or the resource default in any other case.
     */
    public static String utcToSmartFormat(Context context, long time, int timeZoneSec, String fullFormat, String timeFormat, String yearFullFormat, boolean hideDate, boolean filterToday) {

        // Negative times, including the -1 that the millis overloads map from negative input,
        // yield an empty string.
        if (time < 0) return "";

        String unDated = "";
        SimpleDateFormat sdf = null;

        Calendar calendar = buildCalender(time, timeZoneSec);

        // The now and yesterday calendars use the same zone as the target, so the day comparisons
        // below all happen in one zone.
        Calendar cNow = Calendar.getInstance(getTimeZone(timeZoneSec * 1000));
        Calendar yesterday = Calendar.getInstance(getTimeZone(timeZoneSec * 1000));
        // Adding -1 to DAY_OF_MONTH rolls over month and year, so on the 1st of a month yesterday
        // lands on the last day of the previous month.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);

        if (dateEquals(calendar, cNow)) {
            sdf = new SimpleDateFormat(timeFormat, Locale.getDefault());
            unDated = filterToday ? context.getString(R.string.today) + " " : "";
        } else {
            if (dateEquals(calendar, yesterday)) {
                sdf = new SimpleDateFormat(timeFormat, Locale.getDefault());
                unDated = context.getString(R.string.yesterday) + " ";
            } else if (!TextUtils.isEmpty(yearFullFormat) && calendar.get(Calendar.YEAR) == cNow.get(Calendar.YEAR)) {
                sdf = new SimpleDateFormat(yearFullFormat, Locale.getDefault());
            } else {
                sdf = new SimpleDateFormat(TextUtils.isEmpty(fullFormat) ? context.getString(R.string.full_date_format) : fullFormat, Locale.getDefault());
            }
        }
        // Formats in the calendar's zone so the printed fields agree with the day comparison
        // above.
        sdf.setTimeZone(calendar.getTimeZone());

        // With hideDate set and a non-empty prefix, only the prefix is kept. For example,
        // yesterday at 09:05 gives the yesterday string alone, or the yesterday string, a space
        // and 09:05 without hideDate. trim removes the trailing space when only the prefix
        // remains, and for today with filterToday false the prefix is empty, so only the time is
        // printed.
        unDated = !TextUtils.isEmpty(unDated) && hideDate ? unDated : unDated + sdf.format(calendar.getTime());
        return unDated.trim();
    }

    /**
     * Compares day, month and year as each calendar sees them in its own zone, ignoring time of
     * day.
     */
    public static boolean dateEquals(Calendar c1, Calendar c2) {
        return c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH) &&
                c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) &&
                c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
    }

    /**
     * time is epoch seconds, passed to utcFormat; toAppFullFormatMillis divides by 1000 before
     * calling the seconds variant, which shows the unit these expect.
     */
    public static String toShortFormat(long time) {

        SimpleDateFormat sdf = new SimpleDateFormat(APP_DATE_FORMAT_SHORT, Locale.getDefault());
        sdf.setTimeZone(getObjectTimeZone());

        return utcFormat(time, sdf);
    }

    public static String toAppFullFormatMillis(long timeMills) {
        return toAppFullFormat(timeMills / 1000);
    }

    public static String toAppFullFormat(long time) {

        SimpleDateFormat sdf = new SimpleDateFormat(APP_DATE_FORMAT_FULL, Locale.getDefault());
        sdf.setTimeZone(getObjectTimeZone());

        return utcFormat(time, sdf);
    }

    /**
     * The Calendar's own zone is ignored; its instant is rendered in the object's zone.
     */
    public static String toShortFormat(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat(APP_DATE_FORMAT_SHORT, Locale.getDefault());
        sdf.setTimeZone(getObjectTimeZone());

        return sdf.format(calendar.getTime());
    }

    public static String toDateFormat(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat(APP_DATE_TIME_FORMAT, Locale.getDefault());
        sdf.setTimeZone(getObjectTimeZone());

        return sdf.format(calendar.getTime());
    }

    public static String toDateOnlyFormat(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat(APP_DATE_ONLY_FORMAT, Locale.getDefault());
        sdf.setTimeZone(getObjectTimeZone());

        return sdf.format(calendar.getTime());
    }

    public static String toBaseFormat(long time) {

        SimpleDateFormat sdf = new SimpleDateFormat(APP_DATE_FORMAT, Locale.getDefault());
        sdf.setTimeZone(getObjectTimeZone());

        return utcFormat(time, sdf);
    }

    public static String toDateOnlyFormat(long time) {

        SimpleDateFormat sdf = new SimpleDateFormat(APP_DATE_ONLY_FORMAT_SHORT, Locale.getDefault());
        sdf.setTimeZone(getObjectTimeZone());

        return utcFormat(time, sdf);
    }

    public static String toTimeFormat(long time) {

        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
        sdf.setTimeZone(getObjectTimeZone());

        return utcFormat(time, sdf);
    }

    public static Calendar toCalendar(long time) {
        // setTime replaces the whole instant, so the seconds and milliseconds zeroed by
        // nowDateObject do not survive; only its zone is kept.
        Calendar nowObj = nowDateObject();
        nowObj.setTime(Utils.fromUnixTimeStamp(time));
        return nowObj;
    }

    public static Calendar toCalendar(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat(APP_DATE_FORMAT_SHORT, Locale.getDefault());
        sdf.setTimeZone(getObjectTimeZone());

        return toCalendar(time, sdf);
    }

    public static Calendar appDateOnlyToCalendar(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat(APP_DATE_ONLY_FORMAT, Locale.getDefault());
        sdf.setTimeZone(getObjectTimeZone());

        return toCalendar(time, sdf);
    }

    public static Calendar dateOnlyToCalendar(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_ONLY_FORMAT, Locale.getDefault());
        sdf.setTimeZone(getObjectTimeZone());

        return toCalendar(time, sdf);
    }

    /**
     * When parsing fails, returns the current time with seconds and milliseconds zeroed rather
     * than throwing, so callers always get a Calendar but cannot tell a failed parse from a parsed
     * value.
     */
    private static Calendar toCalendar(String time, SimpleDateFormat sdf) {

        Date date = null;
        Calendar nowObj = nowDateObject();

        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return nowObj;
        }
        nowObj.setTime(date);
        return nowObj;
    }

    /**
     * On a parse failure, returns the timestamp for the current moment instead.
     */
    public static long toUnixTimeStamp(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat(APP_DATE_FORMAT_SHORT, Locale.getDefault());
        sdf.setTimeZone(getObjectTimeZone());

        Date date;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return com.gallarix.utils.Utils.toUnixTimeStamp(new Date());
        }

        return com.gallarix.utils.Utils.toUnixTimeStamp(date);
    }

    /**
     * time goes straight to Utils.fromUnixTimeStamp; the callers in this class pass epoch seconds.
     */
    public static String utcFormat(long time, SimpleDateFormat sdf) {
        return sdf.format(com.gallarix.utils.Utils.fromUnixTimeStamp(time));
    }

    /**
     * Current time in the object's zone, truncated to the whole minute.
     */
    public static Calendar nowDateObject() {
        Calendar nowObj = Calendar.getInstance(getObjectTimeZone());
        nowObj.set(Calendar.SECOND, 0);
        nowObj.set(Calendar.MILLISECOND, 0);
        return nowObj;
    }

    //type , COMBINATION of Calendar.HOUR, Calendar.DAY_OF_MONTH and etc...
    public static Calendar clearFields(Calendar calendar, int... fields) {
        for (int field : fields) {
            calendar.set(field, calendar.getActualMinimum(field));
        }
        return calendar;
    }

    public static String convertFullDateFormatTo(String stringDate, String format) {
        return convertDateFormat(stringDate, FULL_DATE_FORMAT, format);
    }

    public static String convertSuspensionFullDateFormatTo(String stringDate, String format) {
        return convertDateFormat(stringDate, SUSPENSION_FULL_DATE_FORMAT, format);
    }

    public static String convertDateFormatTo(String stringDate, String format) {
        return convertDateFormat(stringDate, DATE_ONLY_FORMAT, format);
    }

    /**
     * Neither formatter sets a zone, so both parse and output use the device default zone and the
     * wall-clock fields carry over unchanged. If the input cannot be parsed, the result is the
     * current minute in the object's zone, printed in the device zone.
     */
    public static String convertDateFormat(String stringDate, String inputFormat, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(inputFormat, Locale.getDefault());
        Calendar calendar = toCalendar(stringDate, sdf);

        sdf = new SimpleDateFormat(format, Locale.getDefault());
        // DateFormat.format(Object) accepts a Number and treats it as epoch milliseconds, so the
        // Long from getTimeInMillis works here.
        return sdf.format(calendar.getTimeInMillis());
    }

    public static Integer getDaysDifference(Calendar firstDateObject, Calendar secondDateObject) {
        // Integer division truncates toward zero, then 1 is added, so the count includes both
        // ends. For example, 0 h gives 1, 24 h gives 2, and 47 h gives 2. A span of -12 h
        // truncates to 0 and also gives 1.
        return (int) ((secondDateObject.getTimeInMillis() - firstDateObject.getTimeInMillis()) / (1000 * 60 * 60 * 24)) + 1;
    }
}
