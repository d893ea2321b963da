/*
 * Fetches two server histories for one sensor and turns them into chart series per style and
 * period. load fires the hourly and the daily request together and sets running to 2. Each
 * HistoryListener hands its answer, success or error, to onResult. onResult stores the list, and
 * only when the count reaches zero does it rebuild data and lastDates from both lists and call the
 * callback. register must run before load, because request reads sensorId. getDataBy and
 * getLastDateBy return null until a pass has finished, and also where the source list was empty.
 */
package com.dordatec.gulfstream.models.devices.air;

import androidx.fragment.app.Fragment;

import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.charts.ChartPeriod;
import com.dordatec.gulfstream.models.charts.ChartStyleType;
import com.dordatec.gulfstream.serverlegacy.TransmitterService;
import com.gallarix.server.Request;
import com.gallarix.server.callbacks.CallListener;
import com.gallarix.server.data.ApiResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Loads the history of one air-quality sensor for the chart pages: hourly readings (server period
 * 1) for DAY and daily readings (period 3) for WEEK, MONTH and YEAR. Each period's series has one
 * value per step of the period (the mean of the readings in it, or the previous value when a step
 * has none) and ends at the step of the latest reading.
 */
public class AirHistoryLoader {

    /**
     * Called once per completed pass, after data and lastDates are rebuilt; it also fires when
     * both requests failed, leaving data empty.
     */
    public interface OnHistoryLoaded {
        void onLoaded();
    }

    /**
     * The hourly request covers the last 7 days, though only the DAY series is built from it.
     */
    private static final int HOURLY_DAYS = 7;
    /**
     * The daily request covers a year and feeds every period other than DAY.
     */
    private static final int DAILY_DAYS = 365;

    private final OnHistoryLoaded callback;
    private final CallListener hourlyListener;
    private final CallListener dailyListener;
    /**
     * Maps style to period to series. It is filled only in onResult once both answers are in, and
     * a style appears only if some period had readings.
     */
    private final Map<ChartStyleType, Map<ChartPeriod, List<Float>>> data = new EnumMap<>(ChartStyleType.class);
    /**
     * Per period, the step start of the newest reading; a period whose source list was empty has
     * no entry.
     */
    private final Map<ChartPeriod, Calendar> lastDates = new EnumMap<>(ChartPeriod.class);
    private List<AirTimeData> hourly;
    private List<AirTimeData> daily;
    private int sensorId;
    /**
     * Requests still outstanding: set to 2 by load and counted down in onResult.
     */
    private int running;

    public AirHistoryLoader(Fragment fragment, OnHistoryLoaded callback) {
        this.callback = callback;
        // onResult stores an answer as hourly only when this number equals
        // ChartPeriod.DAY.getServerValue(), which the hourly request in load also sends, so the
        // two values must stay in step.
        hourlyListener = new HistoryListener(fragment, 1);
        dailyListener = new HistoryListener(fragment, 3);
    }

    /**
     * Sets the sensor and reconnects a load that an earlier instance of the fragment started.
     */
    public void register(int sensorId) {
        this.sensorId = sensorId;
        hourlyListener.register();
        dailyListener.register();
    }

    public boolean hasData() {
        // Stays true while a new load is running, because data is cleared only after both of the
        // new answers arrive.
        return !data.isEmpty();
    }

    public boolean loadingInProgress() {
        // False before the first load, and again once both listeners have reported.
        return running > 0;
    }

    public void load() {
        // The count is set before either call, so whichever request answers first leaves exactly 1
        // outstanding.
        running = 2;
        request(ChartPeriod.DAY.getServerValue(), HOURLY_DAYS).call(hourlyListener);
        request(ChartPeriod.YEAR.getServerValue(), DAILY_DAYS).call(dailyListener);
    }

    public Map<ChartPeriod, List<Float>> getDataBy(ChartStyleType style) {
        // The returned map belongs to the finished pass; a later pass builds new inner maps
        // instead of changing this one.
        return data.get(style);
    }

    public Calendar getLastDateBy(ChartPeriod period) {
        // The stored Calendar itself is returned, so changing it alters what later callers see
        // until the next pass.
        return lastDates.get(period);
    }

    private Request request(int period, int days) {
        // The window ends now in the device's time zone and starts days earlier at the same time
        // of day, e.g. 7 days back from 10:00 on the 8th starts at 10:00 on the 1st.
        Calendar to = Calendar.getInstance();
        // Cloned so that moving from does not move to.
        Calendar from = (Calendar) to.clone();
        from.add(Calendar.DATE, -days);
        // The selected panel is read at call time, so switching panels between loads changes which
        // panel is asked.
        return TransmitterService.getAirHistory(Settings.INSTANCE.getSelectedPanelId(), sensorId, from, to, period);
    }

    private void onResult(int period, ApiResult result) {
        // A failed or null result, or data that gives no map, becomes an empty list, so an error
        // still counts down.
        AirHistoryMap map = result != null && result.isSuccess() ? result.getData(AirHistoryMap.class) : null;
        List<AirTimeData> items = map != null ? map.toSortedList() : new ArrayList<>();
        // Any period other than DAY's server value is taken as the daily answer.
        if (period == ChartPeriod.DAY.getServerValue()) hourly = items;
        else daily = items;
        // The first answer only stores its list; the build below runs once, on the last answer.
        if (--running > 0) return;
        // Cleared here rather than in load, so the previous series stay readable while requests
        // run.
        data.clear();
        lastDates.clear();
        for (ChartPeriod chartPeriod : ChartPeriod.values()) {
            // WEEK, MONTH and YEAR share the daily list and differ in how stepStart truncates: to
            // the day for WEEK and MONTH, to the month for YEAR; DAY truncates to the hour.
            List<AirTimeData> source = chartPeriod == ChartPeriod.DAY ? hourly : daily;
            // A period without readings gets neither a last date nor a series.
            if (source == null || source.isEmpty()) continue;
            // The list is sorted oldest first, so its last item is the newest reading.
            lastDates.put(chartPeriod, stepStart(chartPeriod, source.get(source.size() - 1).getTime()));
            for (ChartStyleType style : ChartStyleType.values()) {
                Map<ChartPeriod, List<Float>> byPeriod = data.get(style);
                // The inner map is created the first time each style is seen.
                if (byPeriod == null) data.put(style, byPeriod = new EnumMap<>(ChartPeriod.class));
                // A style with no value in any item still gets an entry, an empty list.
                byPeriod.put(chartPeriod, series(chartPeriod, style, source));
            }
        }
        callback.onLoaded();
    }

    /**
     * The start, in GMT as ChartData counts, of the step of the period that holds the time.
     */
    private static Calendar stepStart(ChartPeriod period, long seconds) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.setTimeInMillis(seconds * 1000L);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        // Example: 14:37:12 on the 5th becomes 00:00:00 on the 5th for WEEK, and 00:00:00 on the
        // 1st of that month for YEAR.
        if (period != ChartPeriod.DAY) calendar.set(Calendar.HOUR_OF_DAY, 0);
        if (period == ChartPeriod.YEAR) calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    /**
     * Walks the readings oldest first, summing the values of the current step. When a reading
     * falls in a later step, the finished step's mean is emitted, and that mean is repeated for
     * each empty step in between. With hourly steps, 2 at 10:05, 4 at 10:40 and 6 at 12:10 give
     * [3, 3, 6].
     */
    private static List<Float> series(ChartPeriod period, ChartStyleType style, List<AirTimeData> items) {
        List<Float> result = new ArrayList<>();
        // step starts at the first reading that has a value, so leading items without one do not
        // start the series.
        Calendar step = null;
        float sum = 0;
        int count = 0;
        Float last = null;
        for (AirTimeData item : items) {
            Float value = item.getInfo() != null ? item.getInfo().getValue(style) : null;
            if (value == null) continue;
            Calendar itemStep = stepStart(period, item.getTime());
            if (step == null) {
                // stepStart returns a new Calendar on each call, so advancing step in place
                // touches no other date.
                step = itemStep;
            }
            // Closes the current step, and repeats the last value over steps that had no reading.
            while (step.before(itemStep)) {
                if (count > 0) last = sum / count;
                if (last != null) result.add(last);
                sum = 0;
                count = 0;
                step.add(period.getStepField(), period.getStepValue());
            }
            sum += value;
            count++;
        }
        // The last step is emitted here because no later reading closes it; input with no values
        // gives an empty list.
        if (count > 0) result.add(sum / count);
        return result;
    }

    /**
     * Sends both outcomes of a call to onResult after CallListener's own handling, so a failed
     * request still counts down running.
     */
    private class HistoryListener extends CallListener {
        private final int period;

        HistoryListener(Fragment fragment, int period) {
            super(fragment, period);
            this.period = period;
        }

        @Override
        public void onSuccess(Request request, ApiResult result) {
            super.onSuccess(request, result);
            onResult(period, result);
        }

        @Override
        public void onError(Request request, ApiResult result) {
            super.onError(request, result);
            onResult(period, result);
        }
    }
}
