/*
 * Shows one period of sensor values as a scrollable chart. The period index and the style type
 * come from the fragment arguments. onCreateView binds the views, and onActivityCreated builds the
 * period formatter and colours the min and max labels. A caller then passes values to initChart.
 * That method wraps them in a ChartData and wires the ChartView with style settings, label and
 * description callbacks, a scroll listener that refreshes the date range and the visible min, mid
 * and max, and buttons that jump to period boundaries.
 */
package com.dordatec.gulfstream.fragments.charts;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordatec.gulfstream.ApplicationEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.ChartView;
import com.dordatec.gulfstream.fragments.ToolbarFragment;
import com.dordatec.gulfstream.models.charts.ChartData;
import com.dordatec.gulfstream.models.charts.ChartPeriod;
import com.dordatec.gulfstream.models.charts.ChartStyle;
import com.dordatec.gulfstream.models.charts.ChartStyleType;
import com.dordatec.gulfstream.models.charts.DatePeriodFormatter;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * tvBottomDate, tvMin, tvMid and tvMax may be absent from a layout, so each use is null-checked;
 * the other views must exist.
 */
public class ChartFragment extends ToolbarFragment {

    private View content;
    private View btnLeft;
    private View btnRight;
    private ChartView chartView;
    private TextView tvDate;
    private TextView tvBottomDate;
    private DatePeriodFormatter datePeriodFormatter;
    private TextView tvMin;
    private TextView tvMid;
    private TextView tvMax;
    /**
     * Filled on first use by getChartStyle and reused afterwards.
     */
    private ChartStyle style;

    public ChartFragment() {
        super(R.layout.fragment_chart);
    }

    public ChartFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * The "index" argument is an ordinal into ChartPeriod; a missing key gives 0, the first
     * constant, and an index past the last constant throws.
     */
    private ChartPeriod getPeriod() {
        return ChartPeriod.values()[getArguments().getInt("index")];
    }

    /**
     * Built once from the "style" argument, then cached in style for every later call.
     */
    private ChartStyle getChartStyle() {
        if (style != null) {
            return style;
        }
        return style = ((ChartStyleType) getArguments().getSerializable("style")).buildChartStyle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        content = result.findViewById(R.id.content);
        chartView = result.findViewById(R.id.chart_view);
        tvDate = result.findViewById(R.id.tv_date);
        tvBottomDate = result.findViewById(R.id.tv_bottom_date);
        btnLeft = result.findViewById(R.id.btn_left);
        btnRight = result.findViewById(R.id.btn_right);
        tvMin = result.findViewById(R.id.tv_min);
        tvMid = result.findViewById(R.id.tv_mid);
        tvMax = result.findViewById(R.id.tv_max);
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initChart's scroll listener uses this formatter, so initChart must run after
        // onActivityCreated.
        datePeriodFormatter = getPeriod().buildPeriodFormatter();
        if (tvMin != null) {
            tvMin.setTextColor(getChartStyle().getMinColor());
        }
        if (tvMax != null) {
            tvMax.setTextColor(getChartStyle().getMaxColor());
        }
    }

    public void initChart(List<Float> values, Calendar lastDate) {
        ChartData data = new ChartData(getPeriod(), lastDate);
        data.addAll(values);
        chartView.setBoardColor(getChartStyle().getBoardColor());
        chartView.setStrokeWidth(getChartStyle().getStrokeWidthPx());
        chartView.setGridOverlay(getChartStyle().isGridOverlay());
        chartView.setDrawHorizontalLines(getChartStyle().isDrawHorizontalLines());
        chartView.setGridColorId(getChartStyle().getGridColorId());
        chartView.setBackgroundShaderProvider(getChartStyle().getBackgroundShaderProvider());
        // Tapping anywhere on the content closes the value board currently shown on the chart.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chartView.dismissCurrentBoard();
            }
        });
        // Both this formatter and descrSDF below format in GMT rather than the device time zone.
        SimpleDateFormat xlabelsSDF = new SimpleDateFormat(getPeriod().getDateFormat(), Locale.getDefault());
        xlabelsSDF.setTimeZone(TimeZone.getTimeZone("GMT"));
        chartView.setXLabelsMapping(index -> {
            Date date = data.calendarByIndex(index).getTime();
            String value = xlabelsSDF.format(date);
            // Each callback that takes a calendar from data calls recycle once it is done with it;
            // keep that pairing when adding new uses.
            data.recycle();
            return value;
        });
        // A vertical gradient from y 0 to the view height, using the style's colours and stops;
        // CLAMP repeats the edge colours beyond that range.
        chartView.setChartShaderProvider((width, height) ->
                new LinearGradient(0, 0, 0, height, getChartStyle().getColors(), getChartStyle().getColorFractions(), Shader.TileMode.CLAMP));
        chartView.setSkipXLabelsCount(getPeriod().getLabelsSkipCount());
        // The right visible index is treated as exclusive, so with left 0 and right 24 the label
        // covers indices 0 through 23.
        chartView.setScrollChangedListener((scrollX, oldScrollX, offsetWidth) -> {
            int leftVisibleIndex = chartView.getLeftVisibleIndex();
            int rightVisibleIndex = chartView.getRightVisibleIndex();
            Calendar from = data.calendarByIndex(leftVisibleIndex);
            Calendar to = data.calendarByIndex(rightVisibleIndex - 1);

            tvDate.setText(datePeriodFormatter.format(from, to));
            if (tvBottomDate != null) {
                tvBottomDate.setText(tvDate.getText());
            }
            if (tvMin != null) {
                tvMin.setText(chartView.getMinVisibleValueFormatted());
            }
            if (tvMid != null) {
                tvMid.setText(chartView.getMidVisibleValueFormatted());
            }
            if (tvMax != null) {
                tvMax.setText(chartView.getMaxVisibleValueFormatted());
            }

            data.recycle();
        });
        chartView.setValueFormatter(getChartStyle().getValueFormatter());
        // While a board is selected and an old board still exists, the controls are left
        // unchanged. Otherwise they fade out as the board fades in, and the buttons only accept
        // clicks while the board alpha is below 0.1.
        chartView.setTopBoardAlphaChangeListener((alpha, selected) -> {
            if (selected && chartView.getOldTopBoard() != null) {
                return;
            }
            
            btnLeft.setAlpha(1f - alpha);
            btnRight.setAlpha(1f - alpha);
            tvDate.setAlpha(1f - alpha);
            btnLeft.setClickable(alpha < 0.1);
            btnRight.setClickable(alpha < 0.1);
        });

        // Steps back from the leftmost visible date until the step field reaches its minimum,
        // counting steps. The equals test forces at least one step when already on a boundary.
        // With DAY_OF_MONTH and step 1, day 5 gives 4 steps; day 1 goes back through the whole
        // previous month.
        btnLeft.setOnClickListener(v -> {
            int startIndex = chartView.getLeftVisibleIndex();
            Calendar rightVisible = data.calendarByIndex(startIndex);
            Calendar calendar = (Calendar) rightVisible.clone();
            int counter = 0;
            // For DAY_OF_WEEK the minimum is 1, which getCalendarValue maps to Monday, so the loop
            // stops on a Monday.
            while (!(getCalendarValue(calendar, getPeriod().getStepField()) == calendar.getActualMinimum(getPeriod().getStepField())) || calendar.equals(rightVisible)) {
                calendar.add(getPeriod().getStepField(), -getPeriod().getStepValue());
                counter++;
            }
            chartView.addScroll(-counter, -chartView.getLeftAlignScrollOffset());
            data.recycle();
        });
        // Steps forward from the leftmost visible date until the step field reaches
        // getMaxCalendarValue, counting steps. The count starts at 1 for every field except
        // HOUR_OF_DAY. With DAY_OF_MONTH in a 30-day month, day 28 takes 2 steps, giving counter
        // 3.
        btnRight.setOnClickListener(v -> {
            int startIndex = chartView.getLeftVisibleIndex();
            Calendar rightVisible = data.calendarByIndex(startIndex);
            Calendar calendar = (Calendar) rightVisible.clone();

            int counter = getPeriod().getStepField() != Calendar.HOUR_OF_DAY ? 1 : 0;

            while (!(getCalendarValue(calendar, getPeriod().getStepField()) == getMaxCalendarValue(calendar, getPeriod().getStepField())) || calendar.equals(rightVisible)) {
                calendar.add(getPeriod().getStepField(), getPeriod().getStepValue());
                counter++;
            }

            // When a partial right-align offset remains, one whole step is dropped, because that
            // offset is passed to addScroll as well.
            if (chartView.getRightAlignScrollOffset() > 0.0001) {
                counter -= 1;
            }

            chartView.addScroll(counter, chartView.getRightAlignScrollOffset());
            data.recycle();
        });

        // The year view uses the standalone month names from resources for MMMM; other periods use
        // day, short month and time.
        SimpleDateFormat descrSDF = new SimpleDateFormat(getPeriod() == ChartPeriod.YEAR ? "MMMM yyyy" : "d MMM HH:mm", Locale.getDefault());
        if (getPeriod() == ChartPeriod.YEAR) {
            DateFormatSymbols symbols = new DateFormatSymbols();
            String[] months = ApplicationEx.getContext().getResources().getStringArray(R.array.months_standalone);
            symbols.setMonths(months);
            descrSDF.setDateFormatSymbols(symbols);
        }
        descrSDF.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The board text is built from a calendar that ChartData interpolates from the date index,
        // value index and offset.
        chartView.setBoardDescrProvider((dateIndex, valueIndex, offset) -> {
            Calendar calendar = data.interpolateCalendar(dateIndex, valueIndex, offset);
            Date date = calendar.getTime();
            String value = descrSDF.format(date);
            data.recycle();
            return value;
        });

        // Called last, after every setter and provider above, with the style's Y range and segment
        // count and the period's screen count.
        chartView.setValues(data, getChartStyle().getMinY(), getChartStyle().getMaxY(), getPeriod().getScreenCount(), getChartStyle().getYSegmentsCount());
    }

    // Hour stepping stops at midnight
    private int getMaxCalendarValue(Calendar calendar, int field) {
        // For other fields this is the largest value for the calendar's current date, for example
        // 28 or 29 for DAY_OF_MONTH in February.
        return field == Calendar.HOUR_OF_DAY ? 0 : calendar.getActualMaximum(field);
    }

    // Day of week is shifted so that Monday is 1 and Sunday is 7
    private int getCalendarValue(Calendar calendar, int field) {
        int value = calendar.get(field);
        // The decrement only happens for DAY_OF_WEEK because of the short-circuit. Sunday (1)
        // becomes 0 and then 7, and Monday (2) becomes 1.
        return field == Calendar.DAY_OF_WEEK && --value == 0 ? 7 : value;
    }

}
