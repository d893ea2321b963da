/*
 * Holds a chart's float values and maps each position to a GMT time counted back from a fixed last
 * date, in steps set by a ChartPeriod. The Calendars it returns come from a five-slot pool and the
 * Date from one reused field, so later calls overwrite earlier results. recycle rewinds the pool,
 * and at most five calendars can be taken between calls to it.
 */
package com.dordatec.gulfstream.models.charts;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ChartData extends ArrayList<Float> {
    private final Calendar lastDate;
    private final ChartPeriod period;
    private final Date date = new Date();
    private final Calendar[] calendarCache = new Calendar[5];
    private int cacheIndex = 0;

    public ChartData(ChartPeriod period, Calendar lastDate) {
        this.period = period;
        this.lastDate = lastDate;
        for (int i = 0; i < calendarCache.length; i++) {
            calendarCache[i] = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        }
    }

    private Calendar getCachedCalendar() {
        return calendarCache[cacheIndex++];
    }

    /**
     * The last element maps to lastDate and each earlier index lies one more step before it; with
     * DAY and 24 values, index 20 is three hours before lastDate.
     */
    private Calendar dateByIndex(int index, Calendar calendar) {
        calendar.setTimeInMillis(lastDate.getTimeInMillis());
        calendar.add(period.getStepField(), -(size() - 1 - index) * period.getStepValue());
        return calendar;
    }

    public Date dateByIndex(int index) {
        final Calendar calendar = calendarByIndex(index);
        date.setTime(calendar.getTimeInMillis());
        return date;
    }

    public Calendar calendarByIndex(int index) {
        return dateByIndex(index, getCachedCalendar());
    }

    public void recycle() {
        cacheIndex = 0;
    }

    /**
     * Uses three pool slots; factor 0 gives the left time, 1 the right and 0.5 the midpoint.
     */
    public Calendar interpolateCalendar(int indexLeft, int indexRight, float factor) {
        final Calendar calendarLeft = calendarByIndex(indexLeft);
        final Calendar calendarRight = calendarByIndex(indexRight);
        final long millis = (long) (calendarLeft.getTimeInMillis() * (1.0d - factor) + calendarRight.getTimeInMillis() * (double) factor);
        final Calendar result = getCachedCalendar();
        result.setTimeInMillis(millis);
        return result;
    }
}
