/*
 * Turns the server's time-keyed readings into a list in time order for AirHistoryLoader.
 */
package com.dordatec.gulfstream.models.devices.air;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The air history answer: readings keyed by their Unix time in seconds.
 */
public class AirHistoryMap extends HashMap<String, AirHistoryInfo> {

    /**
     * The readings oldest first; keys that are not a number are skipped.
     */
    public List<AirTimeData> toSortedList() {
        List<AirTimeData> result = new ArrayList<>();
        for (Map.Entry<String, AirHistoryInfo> entry : entrySet()) {
            try {
                // Keys are trimmed before parsing, so surrounding spaces are accepted; a number
                // beyond int range also throws NumberFormatException and is dropped like text.
                result.add(new AirTimeData(entry.getValue(), Integer.parseInt(entry.getKey().trim())));
            } catch (NumberFormatException ignored) {
            }
        }
        // Sorting is needed because HashMap iteration has no order; the sort is stable, but equal
        // times arrive in arbitrary order.
        result.sort((a, b) -> Integer.compare(a.getTime(), b.getTime()));
        return result;
    }
}
