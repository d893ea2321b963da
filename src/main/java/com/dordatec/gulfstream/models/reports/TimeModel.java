/*
 * Describes one visit time slot as UTC start and end values, with display helpers and grid layout
 * data. The calendar-day form of each end is computed once and then cached. computeSpanCounts uses
 * those days to set how many grid columns each slot spans, so that a slot ending on a new day
 * starts a fresh row. The checked flag and the view width are plain UI state kept on the slot.
 */
package com.dordatec.gulfstream.models.reports;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.gallarix.controls.TypefaceSpanEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.utils.DateUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class TimeModel implements Serializable {
    private long utcFrom;
    private long utcTo;
    private boolean isChecked;
    private int spanCount = 1;
    private Calendar calendarFrom;
    private Calendar calendarTo;
    private int viewWidth;

    public TimeModel(long utcFrom, long utcTo) {
        this.utcFrom = utcFrom;
        this.utcTo = utcTo;
    }

    public long getUtcFrom() {
        return utcFrom;
    }

    public void setUtcFrom(long utcFrom) {
        this.utcFrom = utcFrom;
    }

    public long getUtcTo() {
        return utcTo;
    }

    public void setUtcTo(long utcTo) {
        this.utcTo = utcTo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Joins the formatted start and end times with an en dash.
     */
    public String getTimePeriod() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DateUtils.toTimeFormat(getUtcFrom()));
        stringBuilder.append("\u2013");
        stringBuilder.append(DateUtils.toTimeFormat(getUtcTo()));

        return stringBuilder.toString();
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Clears the time-of-day fields so only the day remains; the result is cached on the first
     * call and reused afterwards.
     */
    public Calendar getFromDateOnly() {
        if (calendarFrom != null) {
            return calendarFrom;
        }
        return calendarFrom = DateUtils.clearFields(DateUtils.toCalendar(getUtcFrom()),
                Calendar.MILLISECOND,
                Calendar.SECOND,
                Calendar.MINUTE,
                Calendar.HOUR_OF_DAY
        );
    }

    public Calendar getToDateOnly() {
        if (calendarTo != null) {
            return calendarTo;
        }
        return calendarTo = DateUtils.clearFields(DateUtils.toCalendar(getUtcTo()),
                Calendar.MILLISECOND,
                Calendar.SECOND,
                Calendar.MINUTE,
                Calendar.HOUR_OF_DAY
        );
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    /**
     * Builds styled text: the intro, a blank line, then "from" and "to" at size 16 with both times
     * at 24, and last the date of the slot's end at 24.
     */
    public CharSequence getDescription(Context context) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();

        TypefaceSpanEx.append(context, spannable, R.font.roboto_regular, 16, R.color.gray1, context.getString(R.string.you_have_an_engineer_visit));
        spannable.append("\n\n");
        TypefaceSpanEx.append(context, spannable, R.font.roboto_regular, 16, R.color.gray1, context.getString(R.string.from).toLowerCase());
        spannable.append(" ");
        TypefaceSpanEx.append(context, spannable, R.font.roboto_regular, 24, R.color.gray1, DateUtils.toTimeFormat(getUtcFrom()));
        spannable.append(" ");
        TypefaceSpanEx.append(context, spannable, R.font.roboto_regular, 16, R.color.gray1, context.getString(R.string.to).toLowerCase());
        spannable.append(" ");
        TypefaceSpanEx.append(context, spannable, R.font.roboto_regular, 24, R.color.gray1, DateUtils.toTimeFormat(getUtcTo()));
        spannable.append("\n");
        TypefaceSpanEx.append(context, spannable, R.font.roboto_regular, 24, R.color.gray1, DateUtils.toDateOnlyFormat(getUtcTo()));

        return spannable;
    }

    /**
     * column is the 1-based position in the current grid row. When the next slot ends on a later
     * day, this slot spans the rest of the row (columns - column + 1); otherwise it spans 1.
     * column then advances once per spanned cell, wrapping from columns back to 1. With 3 columns
     * and ends on days A, A, B: slot 0 gets 1 (column becomes 2), slot 1 gets 2 (column wraps to
     * 1), and the last slot always gets 1.
     */
    public static void computeSpanCounts(List<TimeModel> list, int columns) {
        int column = 1; //don't use 0, because of modulo
        for (int i = 0; i < list.size(); i++) {
            TimeModel current = list.get(i);

            if (i == list.size() - 1) {
                current.setSpanCount(1);
            } else {
                TimeModel next = list.get(i + 1);
                Calendar curTo = current.getToDateOnly();
                Calendar nextTo = next.getToDateOnly();

                current.setSpanCount(nextTo.after(curTo) ? columns - column + 1 : 1);

                for (int j = 0; j < current.getSpanCount(); j++) {
                    column = column % columns + 1;
                }
            }
        }
    }

    /**
     * Gives every slot the same width.
     */
    public static void setViewWidth(List<TimeModel> items, int width) {
        for (TimeModel item : items) {
            item.setViewWidth(width);
        }
    }
}
