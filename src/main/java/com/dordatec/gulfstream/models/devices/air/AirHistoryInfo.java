/*
 * Holds the four readings of one air-quality sample and picks one by chart style.
 * AirHistoryLoader.series calls getValue for each sample and skips the nulls.
 */
package com.dordatec.gulfstream.models.devices.air;

import com.dordatec.gulfstream.models.charts.ChartStyleType;

/**
 * One air-quality history reading; each value is null when the sensor did not report it.
 */
public class AirHistoryInfo {
    private Float airQuality;
    private Float humidity;
    private Float temperature;
    private Float airPressure;

    /**
     * The reading that the chart of this style shows.
     */
    public Float getValue(ChartStyleType style) {
        switch (style) {
            case HUMIDITY:
                return humidity;
            case PRESSURE:
                return airPressure;
            case TEMPERATURE:
                return temperature;
            // Every style not named above gets airQuality; a null style throws a
            // NullPointerException at the switch.
            default:
                return airQuality;
        }
    }
}
