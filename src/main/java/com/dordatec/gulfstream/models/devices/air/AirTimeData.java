/*
 * Pairs an air history record with a Unix timestamp stored as an int. isToday converts the stamp
 * with Utils.fromUnixTimeStamp and counts it as today when it is not earlier than
 * Utils.nowDate(true).
 */
package com.dordatec.gulfstream.models.devices.air;

import com.gallarix.utils.Utils;

import java.util.Calendar;

public class AirTimeData {
    private final AirHistoryInfo info;
    private final int time;

    public AirTimeData(AirHistoryInfo info, int time) {
        this.info = info;
        this.time = time;
    }

    public AirHistoryInfo getInfo() {
        return info;
    }

    public int getTime() {
        return time;
    }

    public boolean isToday() {
        Calendar date = Calendar.getInstance();
        date.setTime(Utils.fromUnixTimeStamp(getTime()));
        return !date.before(Utils.nowDate(true));
    }
}
