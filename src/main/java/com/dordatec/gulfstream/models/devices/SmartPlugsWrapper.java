/*
 * Holder for a list of smart plugs, exposed through getPlugs.
 */
package com.dordatec.gulfstream.models.devices;

import java.util.ArrayList;

public class SmartPlugsWrapper {

    private ArrayList<SmartPlug> plugs;

    public ArrayList<SmartPlug> getPlugs() {
        return plugs;
    }

}
