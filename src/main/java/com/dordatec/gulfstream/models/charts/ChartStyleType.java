/*
 * Lists the chart kinds that can be shown, pairing each with a title string resource and a builder
 * that calls the matching ChartStyle factory.
 */
package com.dordatec.gulfstream.models.charts;

import com.dordatec.gulfstream.ApplicationEx;
import com.dordatec.gulfstream.R;

import java.io.Serializable;

public enum ChartStyleType implements Serializable {
    HUMIDITY(R.string.humidity, new ChartStyleBuilder() {
        @Override
        public ChartStyle build() {
            return ChartStyle.createHumidity();
        }
    }),
    PRESSURE(R.string.atmospheric_pressure, new ChartStyleBuilder() {
        @Override
        public ChartStyle build() {
            return ChartStyle.createPressure();
        }
    }),
    TEMPERATURE(R.string.temperature, new ChartStyleBuilder() {
        @Override
        public ChartStyle build() {
            return ChartStyle.createTemperature();
        }
    }),
    QUALITY(R.string.air_quality, new ChartStyleBuilder() {
        @Override
        public ChartStyle build() {
            return ChartStyle.createQuality();
        }
    });

    private int titleId;
    private ChartStyleBuilder builder;

    ChartStyleType(int titleId, ChartStyleBuilder builder) {
        this.titleId = titleId;
        this.builder = builder;
    }

    public String getTitle() {
        return ApplicationEx.getContext().getString(titleId);
    }

    /**
     * Runs the builder on every call, so each call returns a new ChartStyle whose colors are
     * resolved against the current context.
     */
    public ChartStyle buildChartStyle() {
        return builder.build();
    }

    /**
     * Lets each constant supply its own factory call without a switch over the constants.
     */
    private interface ChartStyleBuilder {
        ChartStyle build();
    }
}
