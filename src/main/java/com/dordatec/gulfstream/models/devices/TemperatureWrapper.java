/*
 * Holder for a temperature list, which Gson reads from the JSON field TemperaturesInfo.
 */
package com.dordatec.gulfstream.models.devices;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TemperatureWrapper {

    @SerializedName("TemperaturesInfo")
    private ArrayList<Temperature> data;

    public ArrayList<Temperature> getData() {
        return data;
    }

}
