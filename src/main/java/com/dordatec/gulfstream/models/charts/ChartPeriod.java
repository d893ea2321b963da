/*
 * Defines the chart time spans. Each one gives a title resource, the Calendar field and amount of
 * one step between points, the number of points per screen, a date pattern and a label skip count,
 * along with the range formatter and server code to use for that span.
 */
package com.dordatec.gulfstream.models.charts;

import com.dordatec.gulfstream.ApplicationEx;
import com.dordatec.gulfstream.R;

import java.util.Calendar;

public enum ChartPeriod {
    /**
     * With a step of 1 on HOUR_OF_DAY and 24 points, a DAY screen covers 24 hourly values.
     */
    DAY(R.string.day, Calendar.HOUR_OF_DAY, 1, 24, "HH", 3),
    WEEK(R.string.week, Calendar.DAY_OF_WEEK, 1, 7, "EE", 0),
    MONTH(R.string.month, Calendar.DATE, 1, 28, "d", 6),
    YEAR(R.string.year, Calendar.MONTH, 1, 12, "MM", 0);

    private int titleId;
    private int stepField;
    private int stepValue;
    private int screenCount;
    private String dateFormat;
    private int labelsSkipCount;

    ChartPeriod(int titleId, int stepField, int stepValue, int screenCount, String dateFormat, int labelsSkipCount) {
        this.titleId = titleId;
        this.stepField = stepField;
        this.stepValue = stepValue;
        this.screenCount = screenCount;
        this.dateFormat = dateFormat;
        this.labelsSkipCount = labelsSkipCount;
    }

    public String getTitle() {
        return ApplicationEx.getContext().getString(titleId);
    }

    public int getStepField() {
        return stepField;
    }

    public int getStepValue() {
        return stepValue;
    }

    public int getScreenCount() {
        return screenCount;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public int getLabelsSkipCount() {
        return labelsSkipCount;
    }

    /**
     * DAY and WEEK ranges show day, month and year, MONTH shows month and year, and YEAR falls to
     * the default branch and shows only the year.
     */
    public DatePeriodFormatter buildPeriodFormatter() {
        switch (this) {
            case DAY:
            case WEEK:
                return new DatePeriodFormatter(DatePeriodFormatter.Type.DAY_MONTH_YEAR);
            case MONTH:
                return new DatePeriodFormatter(DatePeriodFormatter.Type.MONTH_YEAR);
            default:
                return new DatePeriodFormatter(DatePeriodFormatter.Type.YEAR);
        }
    }

    /**
     * DAY gives 1 and every other period gives 3.
     */
    public int getServerValue() {
        return this == DAY ? 1 : 3;
    }
}
